/*
 * Adapts a list of verb entries for an Android list view, showing each verb's word and meaning in
 * rows that alternate between two background colours. The list it shows is the caller's own list
 * object, while the constructor keeps a separate copy of every entry. filter rebuilds the shown
 * list from that copy, and getView and the click handlers read whatever the shown list holds at
 * that moment. Tapping the speak icon queues the word for speech, and tapping a row opens a dialog
 * listing the verb's other forms.
 */
package mobi.zentalia.engamhdictionary.Adapter;

import android.app.Dialog;
import android.content.Context;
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

import mobi.zentalia.engamhdictionary.Database.DataModelVerb;
import mobi.zentalia.engamhdictionary.Database.DbBackEnd;
import mobi.zentalia.engamhdictionary.R;
import mobi.zentalia.engamhdictionary.Utility.TextToVoice;

public class ListViewAdapterVerb  extends BaseAdapter {
    Context mContext;
    LayoutInflater inflater;
    /**
     * Holds the caller's own list object, which is what the list view shows; filter clears and
     * refills it in place, so the caller's list changes too.
     */
    private List<DataModelVerb> arrayObjectlist = null;
    /**
     * Full copy of the entries as passed to the constructor, and the only source filter draws
     * from, so an emptied search restores every original entry.
     */
    private ArrayList<DataModelVerb> arraylist;
    DbBackEnd dbHelper;
    TextToVoice textToVoice = null;
    ListViewAdapterVerb listViewAdapter;

    /**
     * The copy is taken here, so entries added to the caller's list later are not in the filter
     * source. Speech output and a database helper are also set up once for the adapter.
     */
    public ListViewAdapterVerb(Context context, List<DataModelVerb> cList) {
        mContext = context;
        arrayObjectlist = cList;
        inflater = LayoutInflater.from(mContext);
        this.arraylist = new ArrayList<>();
        this.arraylist.addAll(arrayObjectlist);
        listViewAdapter = this;
        textToVoice = new TextToVoice();
        textToVoice.init(mContext);
        dbHelper = new DbBackEnd(context);
    }

    /**
     * Caches a row's child views in the row's tag so that recycled rows skip the findViewById
     * lookups.
     */
    private static class ViewHolder {
        TextView tvVerbMeaning;
        TextView tvEnglishVerb;
        ImageView btnSpeak;
        LinearLayout linearLayout;
    }

    public int getCount() {
        return arrayObjectlist.size();
    }

    @Override
    public DataModelVerb getItem(int position) {
        return arrayObjectlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A row is inflated only when the list view offers none to recycle; otherwise the cached
     * holder is reused and every field is rebound for the new position.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.listview_item_model_verb, null);
            holder.tvVerbMeaning = convertView.findViewById(R.id.textViewVerbMeaning);
            holder.tvEnglishVerb = convertView.findViewById(R.id.textViewEnglishVerb);
            holder.btnSpeak = convertView.findViewById(R.id.imageViewSay);
            holder.linearLayout = convertView.findViewById(R.id.linearLayoutBack);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvVerbMeaning.setText(arrayObjectlist.get(position).getMeaning());
        holder.tvEnglishVerb.setText(arrayObjectlist.get(position).getWord());

        // Colour follows the position in the shown list, so after filtering, neighbouring rows
        // still alternate. For example, positions 0, 2 and 4 get the first colour and 1, 3 and 5
        // the second.
        if (position % 2 == 0) { //even odd
            holder.linearLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorrOne));
        } else {
            holder.linearLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorTwo));
        }

        // Listeners are set on every bind, so a recycled row acts on its current position. The
        // entry is read from the shown list when the icon is tapped.
        holder.btnSpeak.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
                textToVoice.initQueue(arrayObjectlist.get(position).getWord().toString());
            }
        });

        // Tapping anywhere on the row opens the detail dialog for this position.
        convertView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                moreInfo(mContext, position);
            }

        });
        return convertView;

    }

   /**
    * position indexes the filtered list, not the full snapshot.
    */
   private void moreInfo(Context context, final int position) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.listview_item_dialog_verb);
        dialog.setTitle("Base Form : " + arrayObjectlist.get(position).getWord());

        TextView tvMeaning      = dialog.findViewById(R.id.textViewMeaning);
        TextView tvPastForm     = dialog.findViewById(R.id.textViewPastForm);
        TextView tvPastParticiple   = dialog.findViewById(R.id.textViewPastParticipleForm);
        TextView tvSEsIes   = dialog.findViewById(R.id.textViewSEsIesForm);
        TextView tvIng   = dialog.findViewById(R.id.textViewIngForm);
        Button dialogButton     = dialog.findViewById(R.id.buttonClose);

        tvMeaning.setText("Meaning : "+arrayObjectlist.get(position).getMeaning());

        // Past form "NA" means the entry has no verb forms. The four form labels are then left as
        // the layout sets them, and only the meaning is filled in.
        if (!arrayObjectlist.get(position).getPastForm().equals("NA")) {
            tvPastForm.setVisibility(View.VISIBLE);
            tvPastParticiple.setVisibility(View.VISIBLE);
            tvSEsIes.setVisibility(View.VISIBLE);
            tvIng.setVisibility(View.VISIBLE);

            tvPastForm.setText("Past Form  : "+arrayObjectlist.get(position).getPastForm());
            tvPastParticiple.setText("Past Participle: "+arrayObjectlist.get(position).getPastParticiple());
            tvSEsIes.setText("s / es/ ies  : "+arrayObjectlist.get(position).getsEsIes());
            tvIng.setText("Present Participle : "+arrayObjectlist.get(position).getIngForm());
        }

        dialogButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }



    /**
     * Matching ignores case in the default locale, and the search text is tested as a substring.
     * For example, "RUN" becomes "run" and matches "running" or any meaning that contains "run".
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        // The shown list is emptied first, so the entries that match the search replace the
        // previous result rather than being added to it.
        arrayObjectlist.clear();
        if (charText.length() == 0) {
            arrayObjectlist.addAll(arraylist);
        } else {
            for (DataModelVerb vb : arraylist) {
                if (vb.getWord().toLowerCase(Locale.getDefault()).contains(charText)) {
                    arrayObjectlist.add(vb);
                }else if(vb.getMeaning().toLowerCase(Locale.getDefault()).contains(charText))
                {
                    arrayObjectlist.add(vb);
                }
            }
        }
        // Makes the list view call getCount and getView again, so the rows show the rebuilt list.
        notifyDataSetChanged();
    }


}
