/*
 * Loads every favourite row from DbBackEnd once in onCreate and hands that list to
 * ListViewAdapterBookmark. After that, each change to the search field passes the lowercased text
 * to the adapter's filter. The delete-all icon opens a yes/no dialog, and only Yes touches the
 * table. Back and the Up arrow both leave through the back dispatcher, which counts no exits for
 * ads.
 */
package mobi.zentalia.engamhdictionary;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Locale;

import mobi.zentalia.engamhdictionary.Adapter.ListViewAdapterBookmark;
import mobi.zentalia.engamhdictionary.Database.DataModelDict;
import mobi.zentalia.engamhdictionary.Database.DbBackEnd;

/**
 * Lists the favourite words, newest first, with a live search filter, a delete icon on each row
 * and a delete-all action.
 */
public class ActivityBookmark extends AppCompatActivity {
    /**
     * Created in onCreate and reused by the delete-all dialog, so the dialog must only open after
     * onCreate.
     */
    private DbBackEnd dbHelper;
    /**
     * The empty list here is replaced in onCreate by the list DbBackEnd returns. That same object
     * is the one the dialog later clears.
     */
    ArrayList<DataModelDict> arraylist = new ArrayList<>();
    private EditText filterText;
    Context mContext;
    ListViewAdapterBookmark adapterBookmark;
    ListView listView;
    ImageView ivDeleteAll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listview_bookmark);
        // Kept as a field so the anonymous listeners and the dialog can reach the activity as a
        // Context.
        this.mContext = this;
        // Must run before the adapter, filter and delete-all wiring below, since those use the
        // views it looks up.
        init();

        dbHelper = new DbBackEnd(mContext);

        // Rows come back newest first: a word saved after another one is listed above it.
        arraylist = dbHelper.getAllBookMark();
        adapterBookmark = new ListViewAdapterBookmark(mContext, arraylist);
        // The empty view replaces the list whenever the adapter reports zero rows, both at start
        // and after delete-all.
        listView.setEmptyView(findViewById(R.id.empty));
        listView.setAdapter(adapterBookmark);

        //SearchFunction
        filterText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field rather than the Editable so the same path serves every edit.
                // Lowercasing lets "BOO" match "book", and an empty string brings back the whole
                // list.
                String text = filterText.getText().toString().toLowerCase(Locale.getDefault());
                adapterBookmark.filter(text);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        ivDeleteAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the activity itself, because an AlertDialog needs a window-bound context.
                myDialog(mContext);
            }
        });
    }

    private void init() {
        listView = findViewById(R.id.listView);
        filterText = findViewById(R.id.editText);
        ivDeleteAll = findViewById(R.id.imageViewDeleteAll);
    }

    /**
     * The table is cleared before the in-memory list, and a fresh adapter lets the empty view take
     * over.
     */
    protected void myDialog(final Context mContext) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(mContext.getString(R.string.string_bookmark_dialog_message));
        builder.setCancelable(true)
                .setPositiveButton(mContext.getString(R.string.string_yes),
                        new DialogInterface.OnClickListener() {
                            // Runs only when Yes is tapped, so dismissing the dialog or tapping No
                            // leaves the table untouched.
                            public void onClick(DialogInterface dialog, int id) {
                                dbHelper.clearTableBookMark();
                                arraylist.clear();
                                adapterBookmark = new ListViewAdapterBookmark(mContext, arraylist);
                                listView.setAdapter(adapterBookmark);
                            }
                        }).setNegativeButton(mContext.getString(R.string.string_no),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        builder.create().show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow is sent through the same back dispatcher as the Back key, so both ways of
        // leaving behave alike.
        if (item.getItemId() == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        // Any other item goes to the framework, which returns false for items it does not handle.
        return super.onOptionsItemSelected(item);
    }
}
