/*
 * Lists verbs from DbBackEnd in a ListView, with a search box that filters them as the user types,
 * plus a banner and an interstitial ad. onCreate sets up window insets, preferences, the search
 * view, the database, the adapter and the ads in that order, then attaches the search and
 * back-press listeners. Back presses, including the toolbar home button, go through one
 * OnBackPressedCallback. It reads the counter and flag kept by PrefManager to decide whether to
 * show the interstitial before leaving, and the interstitial's close or display-failure callback
 * completes the back navigation.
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

import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.LevelPlayAdSize;
import com.unity3d.mediation.banner.LevelPlayBannerAdView;
import com.unity3d.mediation.banner.LevelPlayBannerAdViewListener;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAd;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAdListener;

import java.util.ArrayList;
import java.util.Locale;

import mobi.zentalia.engamhdictionary.Adapter.ListViewAdapterVerb;
import mobi.zentalia.engamhdictionary.Database.DataModelVerb;
import mobi.zentalia.engamhdictionary.Database.DbBackEnd;
import mobi.zentalia.engamhdictionary.Database.PrefManager;

public class ActivityListVerb extends AppCompatActivity {
    private DbBackEnd dbHelper;
    /**
     * Replaced by getAllVerbs in onCreate and handed to the adapter, which filters over it.
     */
    ArrayList<DataModelVerb> arraylist = new ArrayList<>();
    private EditText filterText;
    private Drawable clearIcon;
    private ArrayAdapter<String> listAdapter;
    Context mContext;
    PrefManager prefManager;
    ListViewAdapterVerb adapterSearch;

    public static final String APP_KEY = "YOUR_LEVELPLAY_APP_KEY";
    // Ad unit cho Banner
    public static final String BANNER_AD_UNIT_ID = "YOUR_BANNER_AD_UNIT_ID";
    // Ad unit cho Interstitial
    public static final String INTERSTITIAL_AD_UNIT_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    private FrameLayout mBannerParentLayout;
    private LevelPlayBannerAdView levelPlayBannerAdView;
    /**
     * Loaded once in onCreate and checked for readiness on each back press.
     */
    private LevelPlayInterstitialAd mInterstitialAd;

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_listview);
        // EdgeToEdge draws the content under the system bars, so the root container is padded by
        // their insets to keep the list, the search box and the banner visible.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.containerAcListView), (v, insets) -> {
            Insets inBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(inBars.left, inBars.top, inBars.right, inBars.bottom);
            return insets;
        });
        this.mContext = this;
        prefManager = new PrefManager(mContext);
        // init must run before the listeners below use filterText, which is null until it is
        // looked up.
        init();
        dbHelper = new DbBackEnd(mContext);
        arraylist = dbHelper.getAllVerbs();
        adapterSearch = new ListViewAdapterVerb(mContext, arraylist);
        // Kept local because nothing after onCreate needs the list view again.
        ListView listView = findViewById(R.id.listView);

        // With no verbs, or none matching, the ListView shows the empty view instead of a blank
        // list.
        listView.setEmptyView(findViewById(R.id.empty));
        listView.setAdapter(adapterSearch);
        mBannerParentLayout =  findViewById(R.id.bannerContainer);
        createAndLoadBanner();
        LoadInterstitalAd();

        //SearchFunction
        filterText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Lowercased with the device locale before filtering, e.g. "Run" filters by "run";
                // runs after every edit, including the setText("") below.
                String text = filterText.getText().toString().toLowerCase(Locale.getDefault());
                adapterSearch.filter(text);

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }

        });

        //==== Set Icon to EdittText Search
        filterText.setText("");
        // The setText above runs only the filter watcher, because the icon watcher is registered
        // later, so the empty text never touches the icon.
        clearIcon = ContextCompat.getDrawable(mContext, R.mipmap.clear);
        filterText.setCompoundDrawables(null, null, null, null);
        clearIcon.setBounds(0, 0,
                clearIcon.getIntrinsicWidth(),
                clearIcon.getIntrinsicHeight());
        // setCompoundDrawables draws only within the drawable's bounds, so they must be set; this
        // call overrides the intrinsic size and leaves the icon 35 by 35 pixels.
        clearIcon.setBounds(0, 0, 35, 35);


        //Handle Search Icon onCLick
        filterText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 is the right-hand drawable; with no icon showing, the touch is ignored.
                if (filterText.getCompoundDrawables()[2] == null) {
                    return false;
                }
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }
                // The tap hits the icon when x is past width minus right padding minus the icon's
                // intrinsic width; e.g. 500 minus 16 minus 48 gives a threshold of x > 436.
                if (event.getX() > filterText.getWidth() - filterText.getPaddingRight() - clearIcon.getIntrinsicWidth()) {
                    filterText.setText("");
                    filterText.setCompoundDrawables(null, null, null, null);
                }
                // Returning false lets the EditText still process the touch for cursor placement
                // and the keyboard.
                return false;
            }
        });
        //Handle Search Icon viza onTyping
        filterText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The icon is shown only while there is text; an empty box removes it.
                filterText.setCompoundDrawables(null, null,
                        filterText.getText().toString().equals("") ? null : clearIcon,
                        null);
                // depends on conditionRe-set the Bounds.
                clearIcon.setBounds(0, 0, 35, 35);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        OnBackPressedCallback listener = new OnBackPressedCallback(true /* enabled by default */) {
            @Override
            public void handleOnBackPressed() {
                // Handle the back button event
                setEnabled(false);
                // The ad is due when the flag is set or the counter exceeds 3; e.g. at counter 2
                // the press leaves directly and stores 3, at 3 it stores 4, and at 4 the ad is
                // shown if ready, with the counter reset to 1 and the flag cleared. The callback
                // disabled itself just before, so dispatcher calls reach the default back
                // handling.
                if(prefManager.getTf() || prefManager.getCounter() > 3) {
                    if(mInterstitialAd != null && mInterstitialAd.isAdReady()) {
                        //change the counter to one
                        prefManager.setCounter(1);
                        //show interstitial ad
                        prefManager.setTf(false);
                        // mContext is this activity, so the cast holds; leaving happens later, in
                        // the interstitial listener.
                        mInterstitialAd.showAd( (Activity) mContext);
                    } else {
                        // No ad is ready: leave without touching the counter or the flag, so the
                        // next back press tries again.
                        getOnBackPressedDispatcher().onBackPressed();
                    }
                } else {
                    getOnBackPressedDispatcher().onBackPressed();
                    //update the counter by one
                    prefManager.setCounter(prefManager.getCounter()+1);}
            }
        } ;
        // Tied to this activity's lifecycle, so the dispatcher uses the callback only while the
        // activity is at least started.
        getOnBackPressedDispatcher().addCallback(this, listener);

    }

    private void init() {
        filterText = findViewById(R.id.editText);
    }


    /**
     * Creates the interstitial and starts loading it; the back handler shows it only once
     * isAdReady reports true.
     */
    private void LoadInterstitalAd() {
        // Tạo LevelPlayInterstitialAd instance từ ad unit riêng
        mInterstitialAd = new LevelPlayInterstitialAd(INTERSTITIAL_AD_UNIT_ID);

        // Gán Listener to Ad
        mInterstitialAd.setListener(new LevelPlayInterstitialAdListener() {
            @Override
            public void onAdDisplayFailed(LevelPlayAdError error, LevelPlayAdInfo adInfo) {
                // Completes the user's back press even when the ad cannot be shown.
                getOnBackPressedDispatcher().onBackPressed();
            }

            @Override
            public void onAdLoadFailed(LevelPlayAdError error) {
            }

            @Override
            public void onAdClosed(LevelPlayAdInfo adInfo) {
                // Completes the back press that was deferred while the ad was on screen.
                getOnBackPressedDispatcher().onBackPressed();
            }

            @Override
            public void onAdLoaded(LevelPlayAdInfo adInfo) {

            }

            @Override
            public void onAdDisplayed(LevelPlayAdInfo adInfo) {

            }

            @Override
            public void onAdClicked(LevelPlayAdInfo adInfo) {

            }

            @Override
            public void onAdInfoChanged(LevelPlayAdInfo adInfo) {

            }
        });

        // Start loading ad
        mInterstitialAd.loadAd();

    }
    /**
     * Builds a standard-size banner, places it in the container and starts loading it; the
     * container is made visible only from onAdLoaded.
     */
    public void createAndLoadBanner() {
        // Tạo LevelPlayBannerAdView với AdSize BANNER
        LevelPlayAdSize levelPlayAdSize = LevelPlayAdSize.BANNER;
        LevelPlayBannerAdView.Config config =
                new LevelPlayBannerAdView.Config.Builder().setAdSize(levelPlayAdSize).build();

        // Tạo instance bằng ad unit ID riêng cho Banner
        levelPlayBannerAdView = new LevelPlayBannerAdView(mContext, BANNER_AD_UNIT_ID, config);

        // Thêm banner vào container layout
        FrameLayout.LayoutParams bannerLayoutParams =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // Index 0 places the banner beneath any other children of the container, filling it
        // through MATCH_PARENT.
        mBannerParentLayout.addView(levelPlayBannerAdView, 0, bannerLayoutParams);

        // Set listener cho banner
        if (levelPlayBannerAdView != null)
            levelPlayBannerAdView.setBannerListener(new LevelPlayBannerAdViewListener() {
                @Override
                public void onAdLoaded(LevelPlayAdInfo adInfo) {
                    // Banner đã load xong, hiển thị container
                    mBannerParentLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdLoadFailed(LevelPlayAdError error) {
                }

                @Override
                public void onAdDisplayed(LevelPlayAdInfo adInfo) {
                }

                @Override
                public void onAdDisplayFailed(LevelPlayAdInfo adInfo, LevelPlayAdError error) {
                }

                @Override
                public void onAdClicked(LevelPlayAdInfo adInfo) {
                }

                @Override
                public void onAdExpanded(LevelPlayAdInfo adInfo) {
                }

                @Override
                public void onAdCollapsed(LevelPlayAdInfo adInfo) {
                }

                @Override
                public void onAdLeftApplication(LevelPlayAdInfo adInfo) {
                }
            });

        // Load banner
        if (levelPlayBannerAdView != null) {
            levelPlayBannerAdView.loadAd();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // Routes the toolbar home button through the dispatcher, so it gets the same ad and
            // counter handling as the system back button.
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Tạm dừng auto-refresh khi activity bị pause
        if (levelPlayBannerAdView != null) {
            // Auto-refresh is paused off screen and resumed in onResume.
            levelPlayBannerAdView.pauseAutoRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tiếp tục auto-refresh khi activity được resume
        if (levelPlayBannerAdView != null) {
            levelPlayBannerAdView.resumeAutoRefresh();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroy banner
        if (levelPlayBannerAdView != null) {
            // Releases the banner view together with the activity.
            levelPlayBannerAdView.destroy();
        }
    }

}
