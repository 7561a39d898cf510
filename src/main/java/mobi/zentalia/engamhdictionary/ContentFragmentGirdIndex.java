/*
 * Shows the word-book index as a grid: onCreateView loads all categories from DbBackEnd, hands
 * them to IndexGridViewAdapter together with the application context and a fragment transaction
 * begun here, and sets the toolbar title. Once the activity is created, any open soft keyboard is
 * dismissed.
 */
package mobi.zentalia.engamhdictionary;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

import mobi.zentalia.engamhdictionary.Adapter.IndexGridViewAdapter;
import mobi.zentalia.engamhdictionary.Database.DataModel;
import mobi.zentalia.engamhdictionary.Database.DbBackEnd;
import mobi.zentalia.engamhdictionary.Database.PrefManager;

public class ContentFragmentGirdIndex extends Fragment {

    private DbBackEnd mDBHelper;
    FragmentTransaction fragmentTransaction;
    IndexGridViewAdapter gridAdapter;
    /**
     * This starting empty list is replaced by the category query result in onCreateView.
     */
    ArrayList<DataModel> indexList = new ArrayList<DataModel>();
    GridView gridView;
    private MainActivity mainActivity;
    Context mContext;
    PrefManager prefManager;

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fragment_girdview_wb_index, container, false);
        mContext = view.getContext().getApplicationContext();
        mDBHelper = new DbBackEnd(mContext);
        prefManager = new PrefManager(mContext);
        mainActivity = new MainActivity();


        //Set title for toolbar
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.title_wordbook));


        //Load index
        indexList = mDBHelper.getAllCategory();


        gridView = view.findViewById(R.id.grid_view);
        // The transaction is begun on the activity's fragment manager and passed to the adapter
        // uncommitted.
        fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();

        gridAdapter = new IndexGridViewAdapter(mContext, indexList, fragmentTransaction);

        gridView.setAdapter(gridAdapter);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // getView is non-null here because onCreateView has already returned the inflated view.
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

}
