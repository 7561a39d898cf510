/*
 * Holds the SQLiteDatabase connection that DbBackEnd queries. The constructor builds a MyDatabase
 * helper from the context and opens the database, getDbConnection hands that connection out, and
 * closeDbConnection closes it.
 */
package mobi.zentalia.engamhdictionary.Database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DbObject {

    private SQLiteDatabase db;
    private static MyDatabase dbHelper;

    public DbObject(Context ctx) {

        dbHelper = new MyDatabase(ctx);
        db = dbHelper.getWritableDatabase();
        db = dbHelper.getReadableDatabase();
    }

    public SQLiteDatabase getDbConnection() {
        return db;
    }


    public void closeDbConnection() {
        if (db != null) {
            db.close();
        }
    }

}
