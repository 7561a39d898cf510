/*
 * Adapts a list of word entries for an Android list view, and each row can carry a picture and a
 * scientific name. The picture is a raw resource found by name from the entry's image location.
 * The list shown is the caller's own list object, while the constructor keeps a separate copy of
 * every entry. filter rebuilds the shown list from that copy, and getView and the click handlers
 * read the shown list when they run. Each row has a share icon, a speak icon and a picture that
 * opens an enlarged view in a dialog.
 */
package mobi.zentalia.engamhdictionary.Adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import mobi.zentalia.engamhdictionary.Database.DataModel;
import mobi.zentalia.engamhdictionary.Database.DbBackEnd;
import mobi.zentalia.engamhdictionary.R;
import mobi.zentalia.engamhdictionary.Utility.TextToVoice;

public class ListViewAdapterWbPic extends BaseAdapter {
    Context mContext;
    LayoutInflater inflater;
    /**
     * The caller's own list object, shown by the list view; filter clears and refills it in place,
     * so the caller sees the filtered contents.
     */
    private List<DataModel> arrayObjectlist = null;
    /**
     * Copy of every entry taken in the constructor. filter always rebuilds from it, so clearing
     * the search brings back the full set.
     */
    private ArrayList<DataModel> arraylist;
    DbBackEnd dbHelper;
    private boolean yesNoPic;
    TextToVoice textToVoice = null;
    ListViewAdapterWbPic listViewAdapter;

    /**
     * Speech output is initialised once here and shared by every row's speak icon.
     */
    public ListViewAdapterWbPic(Context context, List<DataModel> cList, boolean yesNoPic) {
        mContext = context;
        arrayObjectlist = cList;
        inflater = LayoutInflater.from(mContext);
        this.arraylist = new ArrayList<DataModel>();
        this.arraylist.addAll(arrayObjectlist);
        this.listViewAdapter = this;
        this.yesNoPic = yesNoPic;
        textToVoice = new TextToVoice();
        textToVoice.init(mContext);
        dbHelper = new DbBackEnd(context);
    }

    /**
     * Caches each row's child views in the row's tag, so a recycled row is rebound without
     * searching its views again.
     */
    private static class ViewHolder {
        TextView tvMeaningOfWord;
        TextView tvEnglishWord;
        TextView tvScientificName;
        ImageView btnShare;
        ImageView btnSpeak;
        ImageView wbPicture;
        LinearLayout linearLayout;
    }

    public int getCount() {
        return arrayObjectlist.size();
    }

    @Override
    public DataModel getItem(int position) {
        return arrayObjectlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A new row is inflated only when no recycled view is given. Every bind sets the text, the
     * picture's visibility, the scientific name and the listeners again, so nothing from a
     * previous entry stays on a reused row.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.listview_item_model_wb_pic, null);
            holder.tvMeaningOfWord = convertView.findViewById(R.id.textViewVerbMeaning);
            holder.tvEnglishWord = convertView.findViewById(R.id.textViewEnglishVerb);
            holder.tvScientificName = convertView.findViewById(R.id.textViewSFcName);
            holder.btnShare = convertView.findViewById(R.id.imageViewMoreInfo);
            holder.btnSpeak = convertView.findViewById(R.id.imageViewSay);
            holder.wbPicture = convertView.findViewById(R.id.imageViewWB);
            holder.linearLayout = convertView.findViewById(R.id.linearLayoutBack);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvMeaningOfWord.setText(arrayObjectlist.get(position).getMeaning());
        holder.tvEnglishWord.setText(arrayObjectlist.get(position).getWord());

        // Picture is looked up by name among the raw resources; 0 means none exists
        Integer imageIdentifierInt = mContext.getResources().getIdentifier(arrayObjectlist.get(position).getImgLocation(), "raw", mContext.getPackageName());
        if (imageIdentifierInt > 1) {
            // The picture is made visible again here because a recycled row may have had it set to
            // GONE for an earlier entry without an image.
            holder.wbPicture.setVisibility(View.VISIBLE);
            holder.wbPicture.setScaleType(ImageView.ScaleType.FIT_XY);
            holder.wbPicture.setImageResource(imageIdentifierInt);
        } else {
            holder.wbPicture.setVisibility(View.GONE);
        }
        // "NA" marks an entry without a scientific name, and hides the label a recycled row may
        // still show. Otherwise the label is made visible and prefixed "SF name: ".
        if (!arrayObjectlist.get(position).getScientificName().equals("NA")) {
            holder.tvScientificName.setVisibility(View.VISIBLE);
            holder.tvScientificName.setText("SF name: " + arrayObjectlist.get(position).getScientificName());
        } else {
            holder.tvScientificName.setVisibility(View.GONE);
        }

        // Even positions in the shown list get the first colour and odd positions the second. The
        // pattern is recomputed after each filter.
        if (position % 2 == 0) {
            holder.linearLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorrOne));
        } else {
            holder.linearLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorTwo));
        }

        // The shared text is the word, a newline, then the meaning, with the app name as subject.
        // The new-task flag lets the chooser start from a context that may not be an Activity.
        holder.btnShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String strOfWordMeaning = arrayObjectlist.get(position).getWord().toString()+"\n"+arrayObjectlist.get(position).getMeaning().toString();
                Intent shareIntent = new Intent(Intent.ACTION_SEND)
                        .setType("text/plain")
                        .putExtra(Intent.EXTRA_SUBJECT, mContext.getString(R.string.app_name))
                        .putExtra(Intent.EXTRA_TEXT, strOfWordMeaning)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(Intent.createChooser(shareIntent, "Share via"));
            }

        });

        holder.btnSpeak.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
                textToVoice.initQueue(arrayObjectlist.get(position).getWord().toString());
            }
        });

        // The identifier is looked up again when the picture is tapped, and the dialog opens only
        // if a raw resource with that name is found, with the same test as when the row was bound.
        holder.wbPicture.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Integer imageIdentifierInt = mContext.getResources().getIdentifier(arrayObjectlist.get(position).getImgLocation(), "raw", mContext.getPackageName());
                if (imageIdentifierInt > 1) {
                    final Dialog dialog = new Dialog(mContext);
                    dialog.setContentView(R.layout.listview_item_dialog_wb);
                    dialog.setTitle(arrayObjectlist.get(position).getWord() + ": " + arrayObjectlist.get(position).getMeaning());

                    ImageView image = dialog.findViewById(R.id.imageView);
                    Button dialogButton = dialog.findViewById(R.id.buttonClose);

                    image.setImageResource(mContext.getResources().getIdentifier(arrayObjectlist.get(position).getImgLocation(), "raw", mContext.getPackageName()));
                    dialogButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            }
        });
        return convertView;
    }

    /**
     * The text and each entry's word and meaning are lowercased in the default locale and compared
     * as substrings. For example, "Oak" becomes "oak" and matches the word "oak tree" or any
     * meaning that contains "oak".
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        // Clearing first makes the result hold only the matches for this search. The else-if below
        // keeps an entry that matches on both fields from being added twice.
        arrayObjectlist.clear();
        if (charText.length() == 0) {
            arrayObjectlist.addAll(arraylist);
        } else {
            for (DataModel dataModel : arraylist) {
                if (dataModel.getWord().toLowerCase(Locale.getDefault()).contains(charText)) {
                    arrayObjectlist.add(dataModel);
                }else if(dataModel.getMeaning().toLowerCase(Locale.getDefault()).contains(charText))
                {
                    arrayObjectlist.add(dataModel);
                }
            }
        }
        // Prompts the list view to re-query the count and rebind its visible rows from the rebuilt
        // list.
        notifyDataSetChanged();
    }
}
