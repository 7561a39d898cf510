/*
 * Shows the user's lookup history from DbBackEnd in a ListView, with a search box that filters it
 * as the user types, a button that clears all history after a Yes/No dialog, and a banner plus an
 * interstitial ad. onCreate wires everything in order: views from init, then PrefManager and the
 * database, then the adapter, the ads and the listeners. Back presses, including the toolbar home
 * button, go through one OnBackPressedCallback. It reads the counter and flag kept by PrefManager
 * to decide whether to leave directly or show the interstitial first, and the interstitial's close
 * or display-failure callback then finishes the back navigation.
 */
package mobi.zentalia.engamhdictionary;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

import mobi.zentalia.engamhdictionary.Adapter.ListViewAdapterHistory;
import mobi.zentalia.engamhdictionary.Database.DataModelDict;
import mobi.zentalia.engamhdictionary.Database.DbBackEnd;
import mobi.zentalia.engamhdictionary.Database.PrefManager;

public class ActivityHistory extends AppCompatActivity {
    private DbBackEnd dbHelper;
    /**
     * Backs adapterSearch; replaced by the database result in onCreate and emptied in place when
     * the history is cleared.
     */
    ArrayList<DataModelDict> arraylist = new ArrayList<>();
    private EditText filterText;
    private Drawable clearIcon;
    private ArrayAdapter<String> listAdapter;
    Context mContext;
    PrefManager prefManager;
    ListViewAdapterHistory adapterSearch;
    ListView listView;
    ImageView ivDeleteAll;

    public static final String APP_KEY = "YOUR_LEVELPLAY_APP_KEY";
    // Ad unit cho Banner
    public static final String BANNER_AD_UNIT_ID = "YOUR_BANNER_AD_UNIT_ID";
    // Ad unit cho Interstitial
    public static final String INTERSTITIAL_AD_UNIT_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    /**
     * Holds the banner view; it is made visible only once a banner has loaded.
     */
    private FrameLayout mBannerParentLayout;
    private LevelPlayBannerAdView levelPlayBannerAdView;
    /**
     * Loaded once in onCreate and checked for readiness on each back press; its listener completes
     * the pending back navigation.
     */
    private LevelPlayInterstitialAd mInterstitialAd;

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_listview_history);
        // EdgeToEdge lets content draw under the status and navigation bars, so the root container
        // is padded by their insets to keep the list and the ad clear of them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.containerAcHistory), (v, insets) -> {
            Insets inBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(inBars.left, inBars.top, inBars.right, inBars.bottom);
            return insets;
        });
        this.mContext = this;
        // init must run before anything below, because the list, search box and delete button
        // fields stay null until it looks them up.
        init();

        prefManager = new PrefManager(mContext);

        dbHelper = new DbBackEnd(mContext);

        // The adapter wraps this same list instance, which myDialog later clears in place.
        arraylist = dbHelper.getAllHistory();
        adapterSearch = new ListViewAdapterHistory(mContext, arraylist);
        // ListView shows the empty view whenever the adapter reports no rows, so an empty history
        // displays it instead of a blank list.
        listView.setEmptyView(findViewById(R.id.empty));
        listView.setAdapter(adapterSearch);

        mBannerParentLayout =  findViewById(R.id.bannerContainer);
        createAndLoadBanner();
        LoadInterstitalAd();
        //SearchFunction
        filterText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Lowercased with the device locale before filtering, e.g. typing "Book" filters
                // by "book"; runs after every edit, including the setText("") below and a tap on
                // the clear icon.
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
        // The setText above fires only the filter watcher, because the icon watcher is added
        // further down; the icon is loaded here and starts hidden.
        clearIcon = ContextCompat.getDrawable(mContext, R.mipmap.clear);
        filterText.setCompoundDrawables(null, null, null, null);
        clearIcon.setBounds(0, 0,
                clearIcon.getIntrinsicWidth(),
                clearIcon.getIntrinsicHeight());
        // setCompoundDrawables draws a drawable only within its bounds, so they must be set; this
        // second call overrides the intrinsic size and leaves the icon 40 by 40 pixels.
        clearIcon.setBounds(0, 0, 40, 40);


        //Handle Search Icon onCLick
        filterText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 is the right-hand drawable; with no icon showing there is nothing to
                // hit-test.
                if (filterText.getCompoundDrawables()[2] == null) {
                    return false;
                }
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }
                // The tap counts when it lands right of the icon's left edge, measured with the
                // icon's intrinsic width; e.g. width 600, right padding 20 and intrinsic width 48
                // give a threshold of x > 532.
                if (event.getX() > filterText.getWidth() - filterText.getPaddingRight() - clearIcon.getIntrinsicWidth()) {
                    filterText.setText("");
                    filterText.setCompoundDrawables(null, null, null, null);
                }
                // Always false, so the EditText still handles the touch itself, such as moving the
                // cursor or opening the keyboard.
                return false;
            }
        });
        //Handle Search Icon viza onTyping
        filterText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the clear icon only while the box has text, so deleting the last character
                // or tapping the icon hides it again.
                filterText.setCompoundDrawables(null, null, filterText.getText().toString().equals("") ? null : clearIcon, null);
                // depends on conditionRe-set the Bounds.
                clearIcon.setBounds(0, 0, 40, 40);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        ivDeleteAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDialog(mContext,view);
            }
        });
        OnBackPressedCallback listener = new OnBackPressedCallback(true /* enabled by default */) {
            @Override
            public void handleOnBackPressed() {
                // Handle the back button event
                setEnabled(false);
                // The callback has just disabled itself, so later dispatcher calls here and in the
                // ad listener skip it and reach the default back handling, which leaves the
                // activity. The ad is due when the flag is set or the counter exceeds 3; e.g. with
                // counter 3 a back press leaves directly and stores 4, and the next one shows the
                // ad if it is ready.
                if(prefManager.getTf() || prefManager.getCounter() > 3) {
                    if(mInterstitialAd != null && mInterstitialAd.isAdReady()) {
                        //change the counter to one
                        prefManager.setCounter(1);
                        //show interstitial ad
                        prefManager.setTf(false);
                        // Leaving is deferred to the interstitial listener, which calls the
                        // dispatcher when the ad closes or fails to display.
                        mInterstitialAd.showAd((Activity) mContext);
                    } else {
                        // No ad is ready: leave without touching the counter or the flag, so the
                        // next back press tries the ad again.
                        getOnBackPressedDispatcher().onBackPressed();
                    }
                } else {
                    getOnBackPressedDispatcher().onBackPressed();
                    //update the counter by one
                    prefManager.setCounter(prefManager.getCounter()+1);
                }
            }
        };
        // Registered with this activity as lifecycle owner, so the dispatcher uses it only while
        // the activity is at least started.
        getOnBackPressedDispatcher().addCallback(this, listener);
    }

    /**
     * Looks up the view fields that onCreate wires; the layout must already be set.
     */
    private void init() {
        listView = findViewById(R.id.listView);
        filterText = findViewById(R.id.editText);
        ivDeleteAll = findViewById(R.id.imageViewDeleteAll);
    }


    /**
     * Creates the single interstitial and starts loading it; isAdReady in the back handler reports
     * whether this load has succeeded.
     */
    private void LoadInterstitalAd() {
        // Tạo LevelPlayInterstitialAd instance từ Interstitial ID riêng
        mInterstitialAd = new LevelPlayInterstitialAd(INTERSTITIAL_AD_UNIT_ID);

        // Gán Listener to Ad
        mInterstitialAd.setListener(new LevelPlayInterstitialAdListener() {
            @Override
            public void onAdDisplayFailed(LevelPlayAdError error, LevelPlayAdInfo adInfo) {
                // A failed display must still complete the back press the user started, otherwise
                // the activity would stay open.
                getOnBackPressedDispatcher().onBackPressed();
            }

            // No retry is started here; while isAdReady stays false, back presses take the branch
            // without an ad.
            @Override
            public void onAdLoadFailed(LevelPlayAdError error) {
            }

            @Override
            public void onAdClosed(LevelPlayAdInfo adInfo) {
                // Finishes the back navigation that showed the ad; the callback is disabled, so
                // this reaches the default handler.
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

        // Bắt đầu load quảng cáo
        mInterstitialAd.loadAd();

    }

    /**
     * Builds a standard-size banner, places it in the banner container and starts loading it.
     */
    public void createAndLoadBanner() {
        // Tạo LevelPlayBannerAdView với AdSize BANNER
        LevelPlayAdSize levelPlayAdSize = LevelPlayAdSize.BANNER;

        // Tạo config cho banner
        LevelPlayBannerAdView.Config config = new LevelPlayBannerAdView.Config.Builder()
                .setAdSize(levelPlayAdSize)
                .build();

        // Tạo instance bằng Ad unit ID riêng cho Banner
        levelPlayBannerAdView = new LevelPlayBannerAdView(mContext, BANNER_AD_UNIT_ID, config);

        // Thêm banner vào container layout
        FrameLayout.LayoutParams bannerLayoutParams =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // Index 0 puts the banner beneath any other children of the container, and MATCH_PARENT
        // makes it fill the container.
        mBannerParentLayout.addView(levelPlayBannerAdView, 0, bannerLayoutParams);

        // Set listener cho banner - khi quảng cáo load thành công, make banner visible
        if (levelPlayBannerAdView != null)
            levelPlayBannerAdView.setBannerListener(new LevelPlayBannerAdViewListener() {
                @Override
                public void onAdLoaded(LevelPlayAdInfo adInfo) {
                    // Make the banner container visible once the banner has loaded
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

        // Load banner quảng cáo
        if (levelPlayBannerAdView != null) {
            levelPlayBannerAdView.loadAd();
        }
    }

    /**
     * Asks for confirmation before deleting all history: Yes wipes the table and the in-memory
     * list, No only dismisses. The mContext parameter shadows the field of the same name.
     */
    protected void myDialog(final Context mContext, View view){
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(mContext.getString(R.string.string_history_dialog_message));
        builder.setCancelable(true)
                .setPositiveButton(mContext.getString(R.string.string_yes),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // The database is cleared as well as the list; clearing the list
                                // alone would bring the rows back the next time onCreate reads the
                                // history.
                                dbHelper.clearTableHistory();
                                arraylist.clear();
                                // A fresh adapter over the now-empty list makes the ListView show
                                // the empty view.
                                adapterSearch = new ListViewAdapterHistory(mContext, arraylist);
                                listView.setEmptyView(findViewById(R.id.empty));
                                listView.setAdapter(adapterSearch);
                            }
                        }).setNegativeButton(mContext.getString(R.string.string_no),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // Toolbar home goes through the dispatcher, so it follows the same ad and counter
            // logic as the system back button.
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }

        if (id == R.id.action_about) {
            startActivity(new Intent(this, AboutActivity.class));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Starts the intent, returning false instead of throwing when no activity can handle it.
     */
    private boolean MyStartActivity(Intent intent) {
        try {
            startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Tạm dừng auto-refresh khi activity bị pause
        if (levelPlayBannerAdView != null) {
            // Stops the banner from refreshing while the screen is not in the foreground; onResume
            // resumes it.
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
