/*
 * Keeps a copy of a database shipped in the app's assets inside the database directory, in step
 * with DATABASE_VERSION. The constructor compares PrefManager's stored version with that constant.
 * When they differ, initialize deletes an outdated file and createDatabase copies the asset in
 * 1024-byte chunks. A finished copy records the version both under db_ver in the default
 * preferences and through PrefManager. A failed copy records nothing, so the check repeats on the
 * next construction.
 */
package mobi.zentalia.engamhdictionary.Database;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.preference.PreferenceManager;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class MyDatabase extends SQLiteAssetHelper {
    private static final String TAG = "";

    /**
     * Used as both the asset name and the file name in the database directory, so the two must
     * match.
     */
    private static final String DATABASE_NAME = "Arial.ttf";
    private static final int DATABASE_VERSION = 12;
    private static final String SP_KEY_DB_VER = "db_ver";
    PrefManager prefManager;

    private final Context mContext;

    public MyDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        mContext = context;
        prefManager = new PrefManager(context);
        // On a fresh install getVersion returns its default of 1, which differs from 12, so
        // initialize runs and copies the asset.
        if (prefManager.getVersion() != DATABASE_VERSION) {
            initialize();
        }
    }

    private void initialize() {
        boolean dbExist = databaseExists();
        // The db_ver record wins, and PrefManager's value is used only when db_ver was never
        // written. Example: a file copied at version 11 gives 11, which differs from 12, so that
        // file is deleted and copied anew.
        int currentDbVersion = PreferenceManager.getDefaultSharedPreferences(mContext)
                .getInt(SP_KEY_DB_VER, prefManager.getVersion());

        if (dbExist) {
            if (DATABASE_VERSION != currentDbVersion) {
                File dbFile = mContext.getDatabasePath(DATABASE_NAME);
                // The version is recorded only by a full copy, so a failed delete is retried on
                // the next launch.
                if (!dbFile.delete()) {
                    Log.w(TAG, "Unable to update database");
                }
            }
        }

        // Checked again rather than reusing dbExist, because the delete above may have just
        // removed the file.
        if (!databaseExists()) {
            createDatabase();
        }
    }

    private boolean databaseExists() {
        File dbFile = mContext.getDatabasePath(DATABASE_NAME);
        return dbFile.exists();
    }

    // Copies the bundled database from the assets into the app's database directory.
    private void createDatabase() {
        String dbPath = mContext.getDatabasePath(DATABASE_NAME).getParent();
        String dbFilePath = mContext.getDatabasePath(DATABASE_NAME).getPath();
        File f = new File(dbPath);
        if (!f.exists()) {
            // mkdir creates only the last directory, so its parent must already exist.
            if (!f.mkdir()) {
                Log.w(TAG, "Unable to create database directory");
                return;
            }
        }

        InputStream is = null;
        OutputStream os = null;
        try {
            is = this.mContext.getAssets().open(DATABASE_NAME);
            os = new FileOutputStream(dbFilePath);

            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at the end of the asset, ending the loop; a 2500-byte asset is
            // written as 1024, 1024 and 452 bytes.
            while ((length = is.read(buffer)) > 0) {
                os.write(buffer, 0, length);
            }
            os.flush();

            SharedPreferences pm = PreferenceManager.getDefaultSharedPreferences(mContext);
            SharedPreferences.Editor edit = pm.edit();
            edit.putInt(SP_KEY_DB_VER, DATABASE_VERSION);
            edit.commit();
        } catch (IOException e) {
            e.printStackTrace();
            // A partial copy is removed and no version is recorded, so the next launch copies again.
            new File(dbFilePath).delete();
            return;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
        // Reached only when the whole asset was copied.
        prefManager.setVersion(DATABASE_VERSION);

    }

    /**
     * Does nothing, because a version change is handled by replacing the whole file in initialize.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
    }

}
