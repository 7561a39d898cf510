/*
 * Binds browsing history entries to rows of word, meaning and part of speech; tapping a row opens
 * a dialog that can add the entry to bookmarks or delete it from history. As with the bookmark
 * list, the caller's list is the shown one and is changed in place, while a separate copy taken in
 * the constructor is what filter rebuilds from. Adding a bookmark first checks the stored bookmark
 * count against a cap, then reports duplicate or failure through the insert's return value.
 * Deleting removes the row from the database, the copy and the shown list before refreshing.
 */
package mobi.zentalia.engamhdictionary.Adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import mobi.zentalia.engamhdictionary.Database.DataModelDict;
import mobi.zentalia.engamhdictionary.Database.DbBackEnd;
import mobi.zentalia.engamhdictionary.Database.PrefManager;
import mobi.zentalia.engamhdictionary.R;
import mobi.zentalia.engamhdictionary.Utility.TextToVoice;

public class ListViewAdapterHistory extends BaseAdapter {
    Context mContext;
    LayoutInflater inflater;
    private List<DataModelDict> arrayHistoryList;
    TextToVoice textToVoice;
    private PrefManager prefManager;

    private ArrayList<DataModelDict> arraylist;
    ListViewAdapterHistory listViewAdapterHistory;
    DbBackEnd dbHelper;


    /**
     * userList becomes the shown list and is cleared and refilled by filter and shrunk by delete;
     * arraylist is an independent copy of its entries at construction.
     */
    public ListViewAdapterHistory(Context context, List<DataModelDict> userList) {
        mContext = context;
        arrayHistoryList = userList;
        inflater = LayoutInflater.from(mContext);
        this.arraylist = new ArrayList<DataModelDict>();
        this.arraylist.addAll(arrayHistoryList);
        listViewAdapterHistory = this;
        textToVoice = new TextToVoice();
        prefManager = new PrefManager(mContext);

        textToVoice.init(mContext);
        dbHelper = new DbBackEnd(context);
    }

    @Override
    public int getCount() {
        return arrayHistoryList.size();
    }

    @Override
    public DataModelDict getItem(int i) {
        return arrayHistoryList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        View rowView = view;

        if (view == null) {
            holder = new ViewHolder();
            rowView = inflater.inflate(R.layout.listview_single_item_history, null);

            holder.tvWord = rowView.findViewById(R.id.textViewWord);
            holder.tvMeaning = rowView.findViewById(R.id.textViewMeaning);
            holder.tvPos = rowView.findViewById(R.id.textViewPos);

            rowView.setTag(holder);

        } else {
            holder = (ViewHolder) rowView.getTag();
        }

        holder.tvWord.setText(arrayHistoryList.get(position).getWord());
        holder.tvMeaning.setText(arrayHistoryList.get(position).getMeaning());
        holder.tvPos.setText(arrayHistoryList.get(position).getPos());
        // Rebound on each bind so a recycled row opens the dialog for its current position.
        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDialog(mContext, position);
            }
        });
        return rowView;
    }

    // Keeps only entries whose word or meaning contains the text
    public void filter(String charText) {
        // Case-insensitive match with the default locale; an empty query restores the whole copy,
        // and an entry matching on word is not checked again on meaning, so it is added once.
        charText = charText.toLowerCase(Locale.getDefault());
        arrayHistoryList.clear();
        if (charText.length() == 0) {
            arrayHistoryList.addAll(arraylist);
        } else {
            for (DataModelDict dataModel : arraylist) {
                if (dataModel.getWord().toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                    arrayHistoryList.add(dataModel);
                } else if (dataModel.getMeaning().toLowerCase(Locale.getDefault()).contains(charText)) {
                    arrayHistoryList.add(dataModel);
                }

            }
        }
        notifyDataSetChanged();
    }

    private static class ViewHolder {
        TextView tvWord, tvMeaning, tvPos;
        LinearLayout linearLayoutBack;
    }

    protected void myDialog(final Context mContext, final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(mContext.getString(R.string.string_sortlist_dialog));

        // set positive button: Yes message
        builder.setCancelable(true).setPositiveButton(mContext.getString(R.string.string_yes),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The cap test is count greater than 500, so inserting is still allowed at
                        // exactly 500 and the table can reach 501 bookmarks.
                        long count = dbHelper.getBookmarkCount();
                        if (count > 500) {
                            Toast.makeText(mContext, mContext.getString(R.string.string_bookmark_limit), Toast.LENGTH_LONG).show();
                            return;
                        }
                        // Word, meaning and part of speech are copied from the history entry at
                        // this position into a new DataModelDict for the bookmark table.
                        DataModelDict objectClass = new DataModelDict(1, arrayHistoryList.get(position).getWord(),
                                arrayHistoryList.get(position).getMeaning(), arrayHistoryList.get(position).getPos(), "NA");

                        long isExecute = dbHelper.insertBookmark(objectClass);
                        // Any result other than -1 is reported as success; -1 is reported as the
                        // entry already being in the favorite list.
                        if (isExecute != -1) {
                            Toast.makeText(mContext, "Added to favorite successfully.", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(mContext, "Already exists favorite list", Toast.LENGTH_SHORT).show();
                        }
                    }
                }).setNegativeButton(mContext.getString(R.string.string_no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        }).setNeutralButton(" Delete ", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // The database row goes first, then the entry in the filter's copy and at this
                // position in the shown list, then the list is refreshed.
                dbHelper.deleteSingalHistory(arrayHistoryList.get(position).get_id());
                // The entry is read by position before the shown list drops it; after
                // remove(position), get(position) would return the next entry instead.
                arraylist.remove(arrayHistoryList.get(position));
                arrayHistoryList.remove(position);
                listViewAdapterHistory.notifyDataSetChanged();
            }
        });


        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

}
