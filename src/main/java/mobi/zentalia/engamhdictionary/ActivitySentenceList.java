/*
 * Shows every sentence returned by DbBackEnd.getAllSentence in a ListView and narrows the list as
 * the user types into a search box. It also shows a banner and an interstitial ad from the
 * LevelPlay SDK. onCreate wires things in a fixed order: window insets, view lookup through init,
 * the data adapter, the ads, then a filtering text watcher, a clear-icon watcher and a touch
 * listener that empties the box. Leaving the screen, by system back or the toolbar home button,
 * goes through one back callback. That callback reads and updates the counter and flag held by
 * PrefManager to decide whether to show the interstitial first, and the ad listener then finishes
 * the back action.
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
import android.view.ViewGroup;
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

import mobi.zentalia.engamhdictionary.Adapter.ListViewAdapterSentence;
import mobi.zentalia.engamhdictionary.Database.DataModel;
import mobi.zentalia.engamhdictionary.Database.DbBackEnd;
import mobi.zentalia.engamhdictionary.Database.PrefManager;

public class ActivitySentenceList extends AppCompatActivity {

    Context mContext;
    PrefManager prefManager;

    private EditText filterText;
    private Drawable clearIcon;
    private ArrayAdapter<String> listAdapter;

    private DbBackEnd dbHelper;
    ArrayList<DataModel> arraylist = new ArrayList<>();
    ListViewAdapterSentence adapterSearch;

    /**
     * Created and loading from onCreate; the back callback checks it for null and readiness before
     * showing it.
     */
    private LevelPlayInterstitialAd mInterstitialAd;
    public static final String BANNER_AD_UNIT_ID = "YOUR_BANNER_AD_UNIT_ID";
    public static final String INTERSTITIAL_AD_UNIT_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static final String APP_KEY = "YOUR_APP_KEY";

    /**
     * Checked for null in each lifecycle method below before pause, resume or destroy is called on
     * it.
     */
    private LevelPlayBannerAdView levelPlayBannerAdView;
    private FrameLayout mBannerParentLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_listview);
        // Apply insets to the root layout
        final View rootLayout = findViewById(R.id.containerAcListView);
        // Edge-to-edge lets content draw under the status and navigation bars; padding the root by
        // the system bar insets keeps the search box and list clear of them, and returning the
        // insets unchanged leaves them available to children.
        ViewCompat.setOnApplyWindowInsetsListener(rootLayout, (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom); // Apply padding
            return insets;
        });

        mContext = ActivitySentenceList.this;
        prefManager = new PrefManager(mContext);
        // init assigns filterText, which the watchers and touch listener below dereference, so it
        // has to run before them.
        init();
        dbHelper = new DbBackEnd(mContext);
        // The field is replaced with the database result, and the adapter built on the next line
        // works on that list.
        arraylist = dbHelper.getAllSentence();
        adapterSearch = new ListViewAdapterSentence(mContext, arraylist);

        ListView listView = findViewById(R.id.listView);
        View empty = findViewById(R.id.empty);
        // ListView shows this view whenever the adapter reports no rows, for example when a query
        // matches nothing.
        listView.setEmptyView(empty);
        listView.setAdapter(adapterSearch);

        mBannerParentLayout = findViewById(R.id.bannerContainer);
        // mBannerParentLayout must be looked up first because createAndLoadBanner adds the banner
        // view into it.
        createAndLoadBanner();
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
                // The query is lower-cased with the device locale, so typing "Hello" passes
                // "hello" to the adapter; every edit, including clearing the box, refilters the
                // list.
                String text = filterText.getText().toString().toLowerCase(Locale.getDefault());
                adapterSearch.filter(text);
            }
        });

        // The filtering watcher is already registered at this point, so setting the empty text
        // runs the filter once with an empty query.
        filterText.setText("");
        clearIcon = ContextCompat.getDrawable(mContext, R.mipmap.clear);
        // These intrinsic bounds are overwritten two lines below by a fixed 35 by 35 box, which is
        // the size the icon is drawn at.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        // The box starts without the clear icon; the second watcher adds it once text is present.
        filterText.setCompoundDrawables(null, null, null, null);
        clearIcon.setBounds(0, 0, 35, 35);

        filterText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 is the right-hand compound drawable; when no icon is showing there is
                // nothing to tap, so the touch passes through.
                if (filterText.getCompoundDrawables()[2] == null) {
                    return false;
                }
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }
                // A release counts as a tap on the icon when it lands in the rightmost strip, past
                // width minus right padding minus the icon's intrinsic width; for width 600,
                // padding 20 and icon width 48, x must exceed 532. The listener returns false in
                // every case, so the EditText still handles the touch itself.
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
                // The icon is placed in the right slot only while the text is non-empty, and its
                // bounds are set again each time.
                filterText.setCompoundDrawables(null, null, filterText
                        .getText().toString().equals("") ? null : clearIcon, null);
                clearIcon.setBounds(0, 0, 35, 35);
            }

        });


        // Add back button press callback
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // With the callback disabled, the dispatcher calls below fall through to the
                // activity's default back handling, which closes the screen instead of re-entering
                // this method.
                setEnabled(false); // Disable the callback to prevent recursion
                // The ad is due when the flag in prefManager is set or more than three ad-free
                // exits have been counted; at counter 4 a ready ad resets the counter to 1 and the
                // flag to false before it is shown.
                if (prefManager.getTf() || prefManager.getCounter() > 3) {
                    if (mInterstitialAd != null && mInterstitialAd.isAdReady()) {
                        prefManager.setCounter(1);
                        prefManager.setTf(false);
                        // The screen is not closed here; onAdClosed or onAdDisplayFailed
                        // dispatches back again once the ad is over.
                        mInterstitialAd.showAd((Activity) mContext);
                    } else {
                        // If no ad is ready the user leaves without one, and neither the counter
                        // nor the flag is reset, so the next exit tries again.
                        getOnBackPressedDispatcher().onBackPressed(); // Use dispatcher to prevent recursion
                    }
                } else {
                    getOnBackPressedDispatcher().onBackPressed(); // Use dispatcher to prevent recursion
                    // Each ad-free exit adds one: from 1, three such exits reach 4, and the exit
                    // after that qualifies for the ad.
                    prefManager.setCounter((prefManager.getCounter() + 1));
                }
            }
          };

        // Registering with this activity as the lifecycle owner ties the callback to the
        // activity's lifecycle.
        getOnBackPressedDispatcher().addCallback(this, callback);

    }

    private void init() {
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
                // The callback is already disabled, so dispatching back here closes the screen
                // even though the ad could not be shown.
                getOnBackPressedDispatcher().onBackPressed();
            }

            @Override
            public void onAdClicked(LevelPlayAdInfo levelPlayAdInfo) {

            }

            @Override
            public void onAdClosed(LevelPlayAdInfo levelPlayAdInfo) {
                // Closing the ad completes the back action that showed it.
                getOnBackPressedDispatcher().onBackPressed();
            }

            @Override
            public void onAdInfoChanged(LevelPlayAdInfo levelPlayAdInfo) {
            }
        });

        // Loading starts as soon as the screen opens so the ad may be ready by the time the user
        // leaves; isAdReady guards the case where it is not.
        mInterstitialAd.loadAd();
    }

    /**
     * Builds a standard-size banner and inserts it at index 0 of the container, so it is drawn
     * beneath any other children, then starts loading; the container is made visible only on a
     * successful load.
     */
    public void createAndLoadBanner() {
        // Create a banner ad view instance
        LevelPlayAdSize adSize = LevelPlayAdSize.BANNER;
        LevelPlayBannerAdView.Config config = new LevelPlayBannerAdView.Config.Builder()
                .setAdSize(adSize)
                .build();

        levelPlayBannerAdView = new LevelPlayBannerAdView(this, BANNER_AD_UNIT_ID, config);

        // Create layout params for the banner view
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );

        // Add the banner view to the parent layout
        mBannerParentLayout.addView(levelPlayBannerAdView, 0, layoutParams);

        // Set up listener if banner ad view was created successfully
        if (levelPlayBannerAdView != null) {
            levelPlayBannerAdView.setBannerListener(new LevelPlayBannerAdViewListener() {
                @Override
                public void onAdLoaded(LevelPlayAdInfo levelPlayAdInfo) {
                    // Show the banner when it's loaded
                    mBannerParentLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdLoadFailed(LevelPlayAdError levelPlayAdError) {
                }

                @Override
                public void onAdDisplayed(LevelPlayAdInfo levelPlayAdInfo) {
                }

                @Override
                public void onAdDisplayFailed(LevelPlayAdInfo levelPlayAdInfo, LevelPlayAdError levelPlayAdError) {
                }

                @Override
                public void onAdClicked(LevelPlayAdInfo levelPlayAdInfo) {
                }

                @Override
                public void onAdExpanded(LevelPlayAdInfo levelPlayAdInfo) {
                }

                @Override
                public void onAdCollapsed(LevelPlayAdInfo levelPlayAdInfo) {
                }

                @Override
                public void onAdLeftApplication(LevelPlayAdInfo levelPlayAdInfo) {
                }
            });

            // Load the banner ad
            levelPlayBannerAdView.loadAd();
        }
    }

    //---- Options Menu start ----
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar home button takes the same route as system back, so it goes through the same
        // ad logic.
        if (id == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    //---- Options Menu end ----

    @Override
    public void onPause() {
        super.onPause();
        if (levelPlayBannerAdView != null) {
            // Auto refresh stops while the screen is in the background and restarts in onResume.
            levelPlayBannerAdView.pauseAutoRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (levelPlayBannerAdView != null) {
            levelPlayBannerAdView.resumeAutoRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (levelPlayBannerAdView != null) {
            // Releases the banner view along with the activity.
            levelPlayBannerAdView.destroy();
        }
    }
}
