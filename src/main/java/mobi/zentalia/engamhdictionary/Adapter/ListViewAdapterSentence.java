/*
 * Binds DataModel entries to rows that show a sentence and its meaning on alternating background
 * colours. The share button sends the sentence and meaning as plain text through a chooser, and
 * the speak button queues only the sentence on the adapter's own TextToVoice, which the
 * constructor initialises. filter narrows the shown list, which is the caller's list changed in
 * place, by rebuilding it from a full copy taken at construction. Every listener is reattached on
 * each bind so a recycled row acts on its current position.
 */
package mobi.zentalia.engamhdictionary.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import mobi.zentalia.engamhdictionary.Database.DataModel;
import mobi.zentalia.engamhdictionary.Database.DbBackEnd;
import mobi.zentalia.engamhdictionary.Database.PrefManager;
import mobi.zentalia.engamhdictionary.R;
import mobi.zentalia.engamhdictionary.Utility.TextToVoice;

/**
 * List adapter showing sentences with their meanings, with share and speak buttons.
 */

public class ListViewAdapterSentence extends BaseAdapter {
    Context mContext;
    LayoutInflater inflater;
    private List<DataModel> arrayObjectlist;
    TextToVoice textToVoice;
    private PrefManager prefManager;

    private ArrayList<DataModel> arraylist;
    ListViewAdapterSentence listViewAdapterSentence;
    DbBackEnd dbHelper;


    /**
     * arrayObjectlist is the caller's list and is cleared and refilled by filter; arraylist is a
     * separate copy of its entries, taken here, that each filter call starts from.
     */
    public ListViewAdapterSentence(Context context, List<DataModel> userList) {
        mContext = context;
        arrayObjectlist = userList;
        inflater = LayoutInflater.from(mContext);
        this.arraylist = new ArrayList<DataModel>();
        this.arraylist.addAll(arrayObjectlist);
        listViewAdapterSentence = this;
        textToVoice = new TextToVoice();
        prefManager = new PrefManager(mContext);

        textToVoice.init(mContext);
        dbHelper = new DbBackEnd(context);
    }

    @Override
    public int getCount() {
        return arrayObjectlist.size();
    }

    @Override
    public DataModel getItem(int i) {
        return arrayObjectlist.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        View rowView = view;

        // A new row is inflated and its views cached in the tag once; a recycled row reuses the
        // cached holder.
        if (view == null) {
            holder = new ViewHolder();
            rowView = inflater.inflate(R.layout.listview_item_model_sentence, null);

            holder.tvAmharicSentence = rowView.findViewById(R.id.textViewVerbMeaning);
            holder.tvEnglishSentence = rowView.findViewById(R.id.textViewEnglishVerb);
            holder.btnShare = rowView.findViewById(R.id.imageViewShare);
            holder.btnSpeak = rowView.findViewById(R.id.imageViewSay);
            holder.linearLayoutBack = rowView.findViewById(R.id.linearLayoutBack);

            rowView.setTag(holder);

        } else {
            holder = (ViewHolder) rowView.getTag();
        }

        // getMeaning fills tvAmharicSentence and getSentence fills tvEnglishSentence. The share
        // text below uses the same two fields, with the sentence first.
        holder.tvAmharicSentence.setText(arrayObjectlist.get(position).getMeaning());
        holder.tvEnglishSentence.setText(arrayObjectlist.get(position).getSentence());


        // The colour depends on the row position, not on the entry: positions 0, 2, 4 get
        // colorrOne and 1, 3, 5 get colorTwo, so after filtering an entry can change colour.
        if (position % 2 == 0) {
            holder.linearLayoutBack.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorrOne));
        } else {
            holder.linearLayoutBack.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorTwo));
        }

        holder.btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The shared text puts the sentence on the first line and its meaning on the
                // second, joined by a single newline.
                String share = arrayObjectlist.get(position).getSentence().toString() + "\n" + arrayObjectlist.get(position).getMeaning().toString();
                // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a context that is not an
                // Activity.
                Intent shareIntent = new Intent(Intent.ACTION_SEND)
                        .setType("text/plain")
                        .putExtra(Intent.EXTRA_SUBJECT, mContext.getString(R.string.app_name))
                        .putExtra(Intent.EXTRA_TEXT, share)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                // createChooser makes the app picker appear on every share rather than using a
                // remembered default.
                mContext.startActivity(Intent.createChooser(shareIntent, "Share via"));
            }
        });

        holder.btnSpeak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the sentence is spoken, not its meaning.
                textToVoice.initQueue(arrayObjectlist.get(position).getSentence().toString());
            }
        });


        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return rowView;
    }

    // Keeps only entries whose sentence or meaning contains the text
    public void filter(String charText) {
        // Both sides are lowercased with the default locale so the match ignores case, e.g. "GOOD"
        // matches "good morning".
        charText = charText.toLowerCase(Locale.getDefault());
        arrayObjectlist.clear();
        // An empty query restores every entry from the copy.
        if (charText.length() == 0) {
            arrayObjectlist.addAll(arraylist);
        } else {
            for (DataModel dataModel : arraylist) {
                // The meaning is tested only when the sentence fails, so an entry matching both is
                // added once.
                if (dataModel.getSentence().toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                    arrayObjectlist.add(dataModel);
                } else if (dataModel.getMeaning().toLowerCase(Locale.getDefault()).contains(charText)) {
                    arrayObjectlist.add(dataModel);
                }

            }
        }
        notifyDataSetChanged();
    }

    private static class ViewHolder {
        TextView tvEnglishSentence, tvAmharicSentence;
        LinearLayout linearLayoutBack;
        ImageView btnShare, btnSpeak;
    }


}
