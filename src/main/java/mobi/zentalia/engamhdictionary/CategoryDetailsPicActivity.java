/*
 * Lists the dictionary rows for the category stored in PrefManager and filters them as the user
 * types. The stored picture flag is passed through to the adapter. onCreate looks up the views,
 * loads the category's rows from DbBackEnd and titles the action bar with the two stored category
 * values. It then loads an interstitial ad and wires the search box's filter watcher, clear-icon
 * watcher and touch listener. The back callback uses the counter and flag kept by PrefManager to
 * decide whether to show the interstitial before leaving, and the ad listener then completes the
 * back action and adds one to the counter.
 */
package mobi.zentalia.engamhdictionary;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.banner.LevelPlayBannerAdView;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAd;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAdListener;

import java.util.ArrayList;
import java.util.Locale;

import mobi.zentalia.engamhdictionary.Adapter.ListViewAdapterWbPic;
import mobi.zentalia.engamhdictionary.Database.DataModel;
import mobi.zentalia.engamhdictionary.Database.DbBackEnd;
import mobi.zentalia.engamhdictionary.Database.PrefManager;

public class CategoryDetailsPicActivity extends AppCompatActivity {

    Context mContext;
    PrefManager prefManager;
    private EditText filterText;
    private Drawable clearIcon;
    private ArrayAdapter<String> listAdapter;
    private DbBackEnd dbHelper;
    RelativeLayout relativeLayoutFooter;
    ArrayList<DataModel> arraylist = new ArrayList<>();
    ListViewAdapterWbPic adapterSearch;

    private LevelPlayInterstitialAd mInterstitialAd;
    public static final String BANNER_AD_UNIT_ID = "YOUR_BANNER_AD_UNIT_ID";
    public static final String INTERSTITIAL_AD_UNIT_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static final String APP_KEY = "YOUR_APP_KEY";

    private LevelPlayBannerAdView levelPlayBannerAdView;
    private FrameLayout mBannerParentLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_listview_wb);
        // Apply insets to the root layout
        final View rootLayout = findViewById(R.id.containerWBDetails);
        ViewCompat.setOnApplyWindowInsetsListener(rootLayout, (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom); // Apply padding
            return insets;
        });

        mContext = CategoryDetailsPicActivity.this;
        prefManager = new PrefManager(mContext);
        init();
        dbHelper = new DbBackEnd(mContext);
        // The category is read once here; changing it in prefManager later does not reload this
        // list.
        String catagory = prefManager.getCatagory().toString();
        boolean yesNoPic = prefManager.getYesNoPic();
        arraylist = dbHelper.getByCategory(catagory);
        // yesNoPic is handed to ListViewAdapterWbPic as it was read, and the adapter decides how
        // rows use it.
        adapterSearch = new ListViewAdapterWbPic(CategoryDetailsPicActivity.this, arraylist, yesNoPic);

        ListView listView = findViewById(R.id.listView);
        View empty = findViewById(R.id.empty);
        listView.setEmptyView(empty);
        listView.setAdapter(adapterSearch);

        // The title joins the two stored values with " : ", so "Animals" and "Birds" give "Animals
        // : Birds".
        setTitle(prefManager.getCatagory().toString() + " : " + prefManager.getCatagoryTwo().toString());
        LoadInterstitalAd();

        filterText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The query is lower-cased with the device locale before each refilter, so "Dog"
                // and "dog" give the same result.
                String text = filterText.getText().toString().toLowerCase(Locale.getDefault());
                adapterSearch.filter(text);
            }
        });

        // The filtering watcher is already attached, so this empty text runs the filter once with
        // an empty query.
        filterText.setText("");
        clearIcon = ContextCompat.getDrawable(mContext, R.mipmap.clear);
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        filterText.setCompoundDrawables(null, null, null, null);
        clearIcon.setBounds(0, 0, 35, 35);

        filterText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Without a right-hand icon, index 2, there is nothing to tap, so the touch passes
                // through untouched.
                if (filterText.getCompoundDrawables()[2] == null) {
                    return false;
                }
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }
                // A release right of width minus right padding minus the icon's intrinsic width
                // clears the box; width 600, padding 20 and icon 48 means x above 532. Returning
                // false keeps normal EditText touch handling.
                if (event.getX() > filterText.getWidth() - filterText.getPaddingRight()
                        - clearIcon.getIntrinsicWidth()) {
                    filterText.setText("");
                    filterText.setCompoundDrawables(null, null, null, null);
                }
                return false;
            }

        });
        filterText.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The icon appears only while text is present, and is drawn at the fixed 35 by 35
                // bounds.
                filterText.setCompoundDrawables(null, null, filterText
                        .getText().toString().equals("") ? null : clearIcon, null);
                clearIcon.setBounds(0, 0, 35, 35);
            }

        });

        // Add back button press callback
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Disabling first makes the later dispatcher calls close the screen rather than
                // return to this callback.
                setEnabled(false); // Disable the callback to prevent recursion
                // The ad is due when the stored flag is set or the counter is above three; a ready
                // ad resets them to 1 and false, otherwise the user leaves and the counter goes up
                // by one.
                if (prefManager.getTf() || prefManager.getCounter() > 3) {
                    if (mInterstitialAd != null && mInterstitialAd.isAdReady()) {
                        prefManager.setCounter(1);
                        prefManager.setTf(false);
                        // The screen stays open until the ad listener dispatches back.
                        mInterstitialAd.showAd((Activity) mContext);
                    } else {
                        getOnBackPressedDispatcher().onBackPressed(); // Use dispatcher to prevent recursion
                    }
                } else {
                    getOnBackPressedDispatcher().onBackPressed(); // Use dispatcher to prevent recursion
                    prefManager.setCounter((prefManager.getCounter() + 1));
                }
            }
        };

        getOnBackPressedDispatcher().addCallback(this, callback);

    }

    private void init() {
        relativeLayoutFooter = findViewById(R.id.footer);
        filterText = findViewById(R.id.editText);
    }

    private void LoadInterstitalAd() {
        mInterstitialAd = new LevelPlayInterstitialAd(INTERSTITIAL_AD_UNIT_ID);
        mInterstitialAd.setListener(new LevelPlayInterstitialAdListener() {
            @Override
            public void onAdLoaded(LevelPlayAdInfo levelPlayAdInfo) {
            }

            @Override
            public void onAdLoadFailed(LevelPlayAdError levelPlayAdError) {

            }

            @Override
            public void onAdDisplayed(LevelPlayAdInfo levelPlayAdInfo) {

            }

            @Override
            public void onAdDisplayFailed(LevelPlayAdError levelPlayAdError, LevelPlayAdInfo levelPlayAdInfo) {

                // The ad could not be shown, so the back action finishes through the already
                // disabled callback.
                getOnBackPressedDispatcher().onBackPressed();
            }

            @Override
            public void onAdClicked(LevelPlayAdInfo levelPlayAdInfo) {

            }

            @Override
            public void onAdClosed(LevelPlayAdInfo levelPlayAdInfo) {
                // The screen closes through the disabled callback and the counter then goes up by
                // one, so after the reset to 1 it stands at 2.
                getOnBackPressedDispatcher().onBackPressed();
                prefManager.setCounter((prefManager.getCounter() + 1));
            }

            @Override
            public void onAdInfoChanged(LevelPlayAdInfo levelPlayAdInfo) {
            }
        });

        // Loading begins on open; isAdReady in the back callback covers the case where it has not
        // finished.
        mInterstitialAd.loadAd();
    }

    private void setTitle(String title) {
        // Within this class, calls with a String argument resolve to this overload, which writes
        // straight to the support action bar.
        getSupportActionBar().setTitle(title);
    }

    //---- Options Menu start ----
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The toolbar home button goes through the same back callback and ad logic as system
            // back.
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    //---- Options Menu end ----

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
