/*
 * Runs a second-language dictionary lookup screen. All words from DbBackEnd.getAllWordsLng2 feed
 * an autocomplete box. Picking a suggestion loads the meaning, fetches an example sentence for the
 * first comma-separated meaning, highlights that word in the sentence, shows a matching
 * raw-resource picture if one exists and saves a history entry. The speak, copy, share and
 * bookmark buttons read back whatever the TextViews currently show rather than any stored lookup
 * state. The search icon swaps in ContentFragmentEn, sometimes after a LevelPlay interstitial
 * whose close or display-failure callback performs the swap, with a PrefManager counter and flag
 * deciding when an ad is tried.
 */
package mobi.zentalia.engamhdictionary;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAd;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAdListener;

import mobi.zentalia.engamhdictionary.Database.DataModelDict;
import mobi.zentalia.engamhdictionary.Database.DbBackEnd;
import mobi.zentalia.engamhdictionary.Database.PrefManager;
import mobi.zentalia.engamhdictionary.Utility.ConnectionDetector;
import mobi.zentalia.engamhdictionary.Utility.TextToVoice;

public class ContentFragmentL2 extends Fragment {
    private AutoCompleteTextView tvAutoComplete;
    private TextView tvMeaning, tvSentence, tvPos;
    private ImageView btnPronunciation;
    private ImageView btnCopy;
    private ImageView btnBookmark;
    private ImageView ivCopySentence;
    private ImageView ivShareSentence;
    private ImageView ivPronSentence;
    private ImageView ivPicture;
    private LinearLayout rlTitle;
    private RelativeLayout rlSentence;
    private DbBackEnd dbBackEnd;
    /**
     * Suggestion list loaded once in onCreateView; the adapter is built from this array and never
     * refreshed, so it reflects the database at view creation.
     */
    private String[] allWords;
    Context mContext;
    /**
     * Context of the parent container, kept apart from the application context in mContext because
     * it is cast to Activity when an interstitial is shown.
     */
    Context mContextAd;
    /**
     * Set to the history entry after each pick; the pick listener declares a local with the same
     * name, so it reaches this field through ContentFragmentL2.this.
     */
    private DataModelDict dataModelDict;
    private PrefManager prefManager;
    private ArrayAdapter<String> adapter;
    private LinearLayout linearLayoutBody;
    ImageView ivSearch;
    TextToVoice textToVoice = null;
    Drawable clearIcon;
    /**
     * Holds getIdentifier's result for the first meaning; that call returns 0 when no raw resource
     * of the name exists.
     */
    Integer imageResId;


    //Interstitial ad
    public static final String INTERSTITIAL_AD_UNIT_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    /**
     * Created and loading from onCreateView; the search handler checks it for null and isAdReady
     * before showing it.
     */
    private LevelPlayInterstitialAd mInterstitialAd;
    public static final String APP_KEY = "YOUR_APP_KEY";

    /**
     * Inflates the layout, wires data sources and every listener, and returns the view; all state
     * used by the listeners is set up here.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_fragment_lang2, container, false);
        mContext = view.getContext().getApplicationContext();
        mContextAd = container.getContext();

        // Must run before anything else here, since every listener below dereferences the view
        // fields it binds.
        init(view);
        dbBackEnd = new DbBackEnd(mContext);
        allWords = dbBackEnd.getAllWordsLng2();
        dataModelDict = new DataModelDict();
        prefManager = new PrefManager(mContext);
        textToVoice = new TextToVoice();
        textToVoice.init(mContext);

        // Result areas stay hidden until a suggestion is picked; INVISIBLE keeps their space,
        // while a pick without a sentence later uses GONE to remove it.
        rlTitle.setVisibility(View.INVISIBLE);
        rlSentence.setVisibility(View.INVISIBLE);
        linearLayoutBody.setVisibility(View.INVISIBLE);

        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, allWords);
        tvAutoComplete.setAdapter(adapter);
        // A threshold of 1 shows suggestions from the first typed character.
        tvAutoComplete.setThreshold(1);

        LoadInterstitalAd();

        Point size = new Point();
        getActivity().getWindowManager().getDefaultDisplay().getSize(size);
        int width = size.x;

        tvAutoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // By the time this runs the box holds the picked suggestion's text, which is what
                // gets looked up.
                String value = tvAutoComplete.getText().toString();
                linearLayoutBody.setVisibility(View.VISIBLE); //show body part

                DataModelDict dataModelDict = dbBackEnd.dictionaryMeaningLang2(value);
                String meaning = dataModelDict.getMeaning();
                // The meaning may list several translations separated by commas; only the first,
                // trimmed and lowercased, drives the sentence and picture. For example, "house,
                // home" yields "house".
                String[] meaningArray = meaning.split(",");

                DataModelDict sentenceModel = dbBackEnd.getSictionarySentence(meaningArray[0].trim().toLowerCase());

                tvMeaning.setText(dataModelDict.getMeaning());
                tvPos.setText("POS: " + sentenceModel.getPos());

                // picture for the first meaning, if a raw resource of that name exists
                imageResId = mContext.getResources().getIdentifier(meaningArray[0].trim().toLowerCase(), "raw", mContext.getPackageName());
                // A missing resource gives 0, which fails this test and hides the picture.
                if (imageResId > 1) {
                    ivPicture.setVisibility(View.VISIBLE);
                    ivPicture.setScaleType(ImageView.ScaleType.FIT_XY);
                    ivPicture.setImageResource(imageResId);
                } else {
                    ivPicture.setVisibility(View.GONE);
                }

                String word = meaningArray[0];
                String sentence = sentenceModel.getSentence();
                // The sentence panels appear only when a sentence exists and getTf() is true;
                // otherwise both are removed from the layout.
                if (sentence != null && sentenceModel.getTf()) {
                    rlTitle.setVisibility(View.VISIBLE);
                    rlSentence.setVisibility(View.VISIBLE);
                    int wordLeng = word.length();
                    int sentenceLeng = sentence.length();
                    // Case-insensitive search from the end; -1 when the word is absent. The
                    // highlighted text shows the meaning's spelling, not the sentence's own
                    // casing.
                    int startPos = sentence.toLowerCase().lastIndexOf(word.toLowerCase());                  //find the position of a word

                    ConnectionDetector.isConnectingToInternet(mContext);                                                  //check internet

                    String markedWord = "<font color='#EE0000'> <b> <u>" + word + "</u></b></font>";
                    String sentenceUp = "";

                    String sentenceDown = "";
                    // The prefix stops one character before the word, dropping the separating
                    // space; the branches below put a single space back.
                    if (startPos > 1) {
                        sentenceUp = sentence.substring(0, startPos - 1);
                    }
                    int positionDown = startPos + wordLeng;
                    if (positionDown < sentenceLeng) {
                        sentenceDown = sentence.substring(positionDown, sentenceLeng);
                    }
                    // Word at the very start: no prefix, just the marked word, the rest and a
                    // period.
                    if (startPos == 0) {
                        sentence = markedWord + sentenceDown + ".";
                        tvSentence.setText(fromHtml(sentence));
                        tvSentence.setMovementMethod(LinkMovementMethod.getInstance());
                    } else if (startPos > 1 && positionDown < sentenceLeng) {
                        sentence = sentenceUp + " " + markedWord + sentenceDown + ".";
                        tvSentence.setText(fromHtml(sentence));
                        tvSentence.setMovementMethod(LinkMovementMethod.getInstance());
                    } else if (positionDown == sentenceLeng) {
                        sentence = sentenceUp + " " + markedWord + ".";
                        tvSentence.setText(fromHtml(sentence));
                        tvSentence.setMovementMethod(LinkMovementMethod.getInstance());
                    } else {
                        // An absent word (startPos -1) usually lands here, and the sentence is
                        // shown unmarked without an added period.
                        tvSentence.setText(sentence);
                    }
                } else {
                    rlTitle.setVisibility(View.GONE);
                    rlSentence.setVisibility(View.GONE);
                }
                parent.getItemAtPosition(position);
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Toggles the soft keyboard after a pick so the result area is not covered while
                // typing has ended.
                imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);

                // save the looked-up word to history
                ContentFragmentL2.this.dataModelDict = new DataModelDict(1, value, dataModelDict.getMeaning(), sentenceModel.getPos());
                // History stores the looked-up word, its full meaning and the POS found for the
                // first meaning.
                dbBackEnd.insertHistory(ContentFragmentL2.this.dataModelDict);
            }
        });
        // Starts empty so the drawable check below leaves the clear icon off.
        tvAutoComplete.setText("");

        clearIcon = ContextCompat.getDrawable(mContext, R.mipmap.clear);
        //show clear icon if any text.
        tvAutoComplete.setCompoundDrawables(null, null, (tvAutoComplete.getText().toString().equals("")) ? null : clearIcon, null);
        // setCompoundDrawables uses the drawable's own bounds, so they are fixed here at 40 by 40
        // pixels before the icon can appear.
        clearIcon.setBounds(0, 0, 40, 40);
        // touching the clear icon
        tvAutoComplete.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (tvAutoComplete.getCompoundDrawables()[2] == null) {
                    return false;
                }
                if (event.getAction() != MotionEvent.ACTION_UP) { // checking action used is up
                    return false;
                }
                // Treats a lift in the rightmost strip as a tap on the icon. For example, width
                // 600, right padding 20 and intrinsic width 48 accept x above 532. The intrinsic
                // width, not the 40-pixel bounds, sets the strip.
                if (event.getX() > tvAutoComplete.getWidth() - tvAutoComplete.getPaddingRight() - clearIcon.getIntrinsicWidth()) {
                    tvAutoComplete.setText(""); //then clear text
                    tvAutoComplete.setCompoundDrawables(null, null, null, null); //and hide clear btn
                    // Clearing hides the body and POS but leaves the meaning and sentence text in
                    // their views.
                    linearLayoutBody.setVisibility(View.INVISIBLE);
                    tvPos.setText("");
                }
                // Returning false lets the box still handle the touch normally, such as placing
                // the cursor.
                return false;
            }
        });
        // show the clear icon only while there is text
        tvAutoComplete.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every change, including programmatic ones such as a picked suggestion or
                // the clear tap, so the icon tracks emptiness.
                tvAutoComplete.setCompoundDrawables(null, null, (tvAutoComplete.getText().toString().equals("")) ? null : clearIcon, null);
                clearIcon.setBounds(0, 0, 40, 40);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        // Start text to speech sentence
        ivPronSentence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // toString yields the plain text without markup, including any period added during
                // highlighting.
                String text = tvSentence.getText().toString();
                textToVoice.initQueue(text);
            }
        });
        //end

        // Start text to speech meaning
        btnPronunciation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = tvMeaning.getText().toString();
                textToVoice.initQueue(text);
            }
        });
        // end

        //Start Bookmarks
        btnBookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Refuses when nothing has been looked up (empty meaning) or when the count
                // exceeds 500. A count of exactly 500 still passes, so the list can reach 501.
                long booklistNumber = dbBackEnd.getBookmarkCount();
                String meaning = tvMeaning.getText().toString();
                if (meaning.length() < 1) {
                    Toast.makeText(mContext, "There is no word for favorite.", Toast.LENGTH_LONG).show();
                } else if (booklistNumber > 500) {
                    Toast.makeText(mContext, getString(R.string.string_bookmark_limit), Toast.LENGTH_LONG).show();
                } else {
                    // Built from what the views show, so the POS keeps its "POS: " prefix and the
                    // sentence is stored as plain text without highlighting.
                    DataModelDict dataModelDict = new DataModelDict(1, tvAutoComplete.getText().toString(), meaning, tvPos.getText().toString(), tvSentence.getText().toString());
                    long v = dbBackEnd.insertBookmark(dataModelDict);

                    // A return of -1 is reported to the user as an existing favorite.
                    if (v != -1) {
                        Toast.makeText(mContext, "Added to favorite successfully.", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(mContext, "Already exists favorite list", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        //end bookmarks

        btnCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String copy = tvMeaning.getText().toString();
                // A trailing space separates word and meaning, giving "word meaning" in the
                // clipboard.
                String word = tvAutoComplete.getText().toString() + " ";
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("label", word + copy);
                clipboard.setPrimaryClip(clipData);
                Toast.makeText(mContext, "Copy to clipboard \n" + word + copy, Toast.LENGTH_LONG).show();
            }
        });

        ivShareSentence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String copy = tvSentence.getText().toString();
                String word = tvAutoComplete.getText().toString();
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, word);
                sendIntent.putExtra(Intent.EXTRA_TEXT, copy);
                // The chooser lets the user pick the app that receives the word as subject and the
                // sentence as body.
                startActivity(Intent.createChooser(sendIntent, "Share via"));
            }
        });

        ivCopySentence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String copy = tvSentence.getText().toString();
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("label", copy);
                clipboard.setPrimaryClip(clipData);
                Toast.makeText(mContext, "Copy to clipboard \n" + copy, Toast.LENGTH_LONG).show();
            }
        });

        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the flag is false and the counter is below 3, the counter rises and the
                // swap happens without an ad. From counter 1 the taps go to 2, then 3, and the
                // third tap takes the ad path. Showing an ad clears the flag and resets the
                // counter to 1, leaving two free swaps before the next ad. With no ad ready the
                // counter is not reset, so later taps keep trying an ad first.
                if (!prefManager.getTf() && prefManager.getCounter() < 3) {
                    int count = prefManager.getCounter();
                    prefManager.setCounter(1 + count);
                    goEnFragment();
                } else {
                    if (mInterstitialAd != null && mInterstitialAd.isAdReady()) {
                        // No swap happens here; onAdClosed or onAdDisplayFailed calls goEnFragment
                        // once the ad finishes or fails.
                        mInterstitialAd.showAd((Activity) mContextAd);
                        prefManager.setTf(false);
                        prefManager.setCounter(1);
                    } else {
                        goEnFragment();
                    }
                }
            }
        });


        //Action bar title set.........
        getActivity().setTitle(getString(R.string.app_name_amtoen));
        return view;
    }

    // parse HTML markup into styled text
    public static Spanned fromHtml(String html) {
        // The two-argument Html.fromHtml requires API level 24; the legacy mode keeps the font,
        // bold and underline tags of the highlight.
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }

    //ad method
    private void LoadInterstitalAd() {
        // One ad object per view creation. Only the close and display-failure callbacks act, and
        // both move on to the English fragment. A failed load does nothing, so isAdReady stays
        // false and the search tap swaps directly.
        mInterstitialAd = new LevelPlayInterstitialAd(INTERSTITIAL_AD_UNIT_ID);
        // Set the ad listener
        mInterstitialAd.setListener(new LevelPlayInterstitialAdListener() {
            @Override
            public void onAdLoaded(LevelPlayAdInfo adInfo) {

            }

            @Override
            public void onAdLoadFailed(@NonNull LevelPlayAdError error) {

            }

            @Override
            public void onAdDisplayed(LevelPlayAdInfo adInfo) {

            }

            @Override
            public void onAdDisplayFailed(@NonNull LevelPlayAdError error, LevelPlayAdInfo adInfo) {
                goEnFragment();

            }

            @Override
            public void onAdInfoChanged(LevelPlayAdInfo adInfo) {

            }

            @Override
            public void onAdClicked(LevelPlayAdInfo adInfo) {

            }

            @Override
            public void onAdClosed(LevelPlayAdInfo adInfo) {
                goEnFragment();

            }
        });

        // load an ad
        mInterstitialAd.loadAd();
    }

    /**
     * Binds every view field by id; the names don't all match their ids, as tvMeaning is bound to
     * textViewExSentence.
     */
    private void init(View view) {
        ivSearch = view.findViewById(R.id.imageViewSearch);
        tvAutoComplete = view.findViewById(R.id.searchAutoComplete);
        tvMeaning = view.findViewById(R.id.textViewExSentence);
        tvPos = view.findViewById(R.id.textViewPso);
        tvSentence = view.findViewById(R.id.textViewSentence);
        btnPronunciation = view.findViewById(R.id.imageViewPronuntion);
        btnCopy = view.findViewById(R.id.imageButtonCopy);
        btnBookmark = view.findViewById(R.id.imageViewBookmark);
        ivCopySentence = view.findViewById(R.id.imageViewCopySentence);
        ivShareSentence = view.findViewById(R.id.imageViewShareSentence);
        ivPronSentence = view.findViewById(R.id.imageViewSaySentence);
        ivPicture = view.findViewById(R.id.imageViewPicture);
        rlTitle = view.findViewById(R.id.relativeLayousentensTitle);
        rlSentence = view.findViewById(R.id.relativeLayousentensView);
        linearLayoutBody = view.findViewById(R.id.linearLayoutBody);
    }

    // switch to the English dictionary fragment
    private void goEnFragment() {
        // Each call creates a new ContentFragmentEn that replaces this one in R.id.frame; nothing
        // is added to the back stack.
        Fragment fragment = new ContentFragmentEn();
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frame, fragment);
        // Lets the replace go through even after the activity's state has been saved, as when an
        // ad callback arrives late; such a transaction can be lost if the activity is later
        // restored.
        fragmentTransaction.commitAllowingStateLoss();
    }
}
