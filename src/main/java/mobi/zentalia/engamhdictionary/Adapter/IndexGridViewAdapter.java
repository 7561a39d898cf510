/*
 * Fills a grid of category tiles from a list of DataModel entries, each cell showing a drawable
 * found by the entry's image name and the entry's category text. Tapping a cell writes the entry's
 * category, second category and a yes/no image flag into PrefManager, then starts
 * CategoryDetailsPicActivity. The intent carries no extras, so the selection reaches the next
 * screen only through those preference values, and they must be written before the activity is
 * started.
 */
package mobi.zentalia.engamhdictionary.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

import mobi.zentalia.engamhdictionary.CategoryDetailsPicActivity;
import mobi.zentalia.engamhdictionary.Database.DataModel;
import mobi.zentalia.engamhdictionary.Database.DbBackEnd;
import mobi.zentalia.engamhdictionary.Database.PrefManager;
import mobi.zentalia.engamhdictionary.R;

public class IndexGridViewAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<DataModel> indexList;
    private ArrayList<DataModel> filterList;
    DbBackEnd db;
    FragmentTransaction fragmentTransaction;
    PrefManager prefManager;

    public IndexGridViewAdapter(Context c, ArrayList<DataModel> indexList, FragmentTransaction fragmentTransaction) {
        mContext = c;
        this.indexList = indexList;
        filterList = indexList;
        db = new DbBackEnd(mContext);
        this.fragmentTransaction = fragmentTransaction;
        prefManager = new PrefManager(mContext);
    }

    @Override
    public int getCount() {
        return indexList.size();
    }

    @Override
    public Object getItem(int position) {
        return indexList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        // A recycled cell is reused as is, so only a null convertView costs an inflate; every
        // field below is reset on each bind because a reused cell still holds the previous entry's
        // image and text.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.single_item_gird_view, null);
        }

        ImageView imageView = convertView.findViewById(R.id.imageView);
        TextView tvIndexText = convertView.findViewById(R.id.textViewTitleText);

        // The image is found by resource name among this package's drawables; getIdentifier
        // returns 0 when no drawable has that name.
        int id = mContext.getResources().getIdentifier(indexList.get(position).getImgLocation(), "drawable", mContext.getPackageName());
        imageView.setImageResource(id);
        tvIndexText.setText(indexList.get(position).getCategory());

        // The listener is replaced on every bind so a recycled cell opens the entry at its current
        // position, not the one it first showed.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passDataToDetail(mContext, position);
            }
        });

        return convertView;
    }

    private void passDataToDetail(Context context, int position) {
        prefManager.setCatagory(indexList.get(position).getCategory().toString());
        prefManager.setCatagoryTwo(indexList.get(position).getCategoryTwo().toString());

        // Only the exact lowercase text "yes" turns the flag on; "Yes", "no" or an empty string
        // all store false.
        if (indexList.get(position).getHaveImage().toString().equals("yes")) {
            prefManager.setYesNoPic(true);
        } else {
            prefManager.setYesNoPic(false);
        }

        // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the context passed in is not an
        // Activity.
        Intent intent = new Intent(context, CategoryDetailsPicActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
