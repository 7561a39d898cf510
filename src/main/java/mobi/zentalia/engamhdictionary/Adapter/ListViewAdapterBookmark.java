/*
 * Binds saved bookmark entries to list rows showing word, meaning, part of speech and, when long
 * enough, an example sentence, each row with a delete icon. getCount, getItem and getView all read
 * the shown list, while filter rebuilds that list from a full copy held alongside it. Deleting a
 * row removes the entry from the database, from the copy and from the shown list, so a later
 * filter cannot bring it back. Each adapter creates its own DbBackEnd and TextToVoice in the
 * constructor.
 */
package mobi.zentalia.engamhdictionary.Adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import mobi.zentalia.engamhdictionary.Database.DataModelDict;
import mobi.zentalia.engamhdictionary.Database.DbBackEnd;
import mobi.zentalia.engamhdictionary.R;
import mobi.zentalia.engamhdictionary.Utility.TextToVoice;

public class ListViewAdapterBookmark extends BaseAdapter {
    Context mContext;
    LayoutInflater inflater;
    private List<DataModelDict> arrayBookmarkList;
    TextToVoice textToVoice;
    /**
     * Holds this adapter so the anonymous click listeners can refresh it after a delete.
     */
    ListViewAdapterBookmark listViewAdapterBookmark;
    DbBackEnd dbHelper;

    private ArrayList<DataModelDict> arraylist;


    /**
     * arrayBookmarkList is the caller's list and is changed in place by filter and delete.
     * arraylist is a separate copy taken here, and every filter call rebuilds from it.
     */
    public ListViewAdapterBookmark(Context context, List<DataModelDict> userList) {
        mContext = context;
        arrayBookmarkList = userList;
        inflater = LayoutInflater.from(mContext);
        this.arraylist = new ArrayList<DataModelDict>();
        this.arraylist.addAll(arrayBookmarkList);
        listViewAdapterBookmark = this;
        textToVoice = new TextToVoice();
        textToVoice.init(mContext);
        dbHelper = new DbBackEnd(context);
    }

    @Override
    public int getCount() {
        return arrayBookmarkList.size();
    }

    @Override
    public DataModelDict getItem(int i) {
        return arrayBookmarkList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        View rowView = view;


        // Holder pattern: a new row is inflated and its child views are cached in the tag once; a
        // recycled row gets them back from the tag instead of looking them up again.
        if (view == null) {
            holder = new ViewHolder();
            rowView = inflater.inflate(R.layout.listview_single_item_bookmark, null);

            holder.tvWord = rowView.findViewById(R.id.textViewWord);
            holder.tvMeaning = rowView.findViewById(R.id.textViewMeaning);
            holder.tvPos = rowView.findViewById(R.id.textViewPos);
            holder.tvSentence = rowView.findViewById(R.id.textViewSentence);
            holder.ivDelete = rowView.findViewById(R.id.imageViewDelete);

            rowView.setTag(holder);

        } else {

            holder = (ViewHolder) rowView.getTag();
        }

        holder.tvWord.setText(arrayBookmarkList.get(position).getWord());
        holder.tvMeaning.setText(arrayBookmarkList.get(position).getMeaning());
        holder.tvPos.setText(arrayBookmarkList.get(position).getPos());

        // Sentences shorter than three characters hide the view, so a two-character value such as
        // "NA" shows no sentence line.
        if (arrayBookmarkList.get(position).getSentence().toString().length() < 3) {
            holder.tvSentence.setVisibility(View.GONE);
        } else {
            // Visibility is set back to VISIBLE explicitly because a recycled row may have been
            // hidden for an earlier short sentence.
            holder.tvSentence.setVisibility(View.VISIBLE);
            holder.tvSentence.setText(arrayBookmarkList.get(position).getSentence());
        }
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The database row is deleted first, then the entry in the filter's copy and in
                // the shown list, then the list is refreshed.
                dbHelper.deleteSingalBookmark(arrayBookmarkList.get(position).get_id());
                // The copy was filled with the same object references as the shown list, so
                // removal by object finds the entry there; it must run before the removal by
                // position, after which that position names a different entry.
                arraylist.remove(arrayBookmarkList.get(position));
                arrayBookmarkList.remove(position);
                listViewAdapterBookmark.notifyDataSetChanged();
            }
        });

        return rowView;
    }

    // Keeps only entries whose word or meaning contains the text
    public void filter(String charText) {
        // Both the query and each field are lowercased with the default locale, so "App" matches a
        // word "apple".
        charText = charText.toLowerCase(Locale.getDefault());
        arrayBookmarkList.clear();
        // An empty query restores every entry from the copy.
        if (charText.length() == 0) {
            arrayBookmarkList.addAll(arraylist);
        } else {
            for (DataModelDict dataModel : arraylist) {
                // The meaning is checked only when the word fails, so an entry matching both is
                // added once, not twice.
                if (dataModel.getWord().toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                    arrayBookmarkList.add(dataModel);
                } else if (dataModel.getMeaning().toLowerCase(Locale.getDefault()).contains(charText)) {
                    arrayBookmarkList.add(dataModel);
                }

            }
        }
        notifyDataSetChanged();
    }

    private static class ViewHolder {
        TextView tvWord, tvMeaning, tvPos, tvSentence;
        ImageView ivDelete;
    }

    /**
     * Builds a cancelable dialog titled with the bookmark message, with yes and no buttons; no
     * just cancels the dialog.
     */
    protected void myDialog(final Context mContext, final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(mContext.getString(R.string.string_bookmark_dialog_message));

        // set positive button: Yes message
        builder.setCancelable(true).setPositiveButton(mContext.getString(R.string.string_yes),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                }).setNegativeButton(mContext.getString(R.string.string_no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });


        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
}
