/*
 * Provides the English-side dictionary screen: an auto-complete box fed with every English word
 * from DbBackEnd, and a result panel that is filled when the user picks a suggestion. Picking a
 * word looks up its meaning, an example sentence and a definition/synonym/antonym record, shows an
 * optional raw image named after the word, and writes the word to history. Buttons around the
 * panel speak, copy, share or bookmark what the views currently display, and voice input fills the
 * box through onActivityResult. The search icon switches the frame to ContentFragmentL2, sometimes
 * after an interstitial ad, with PrefManager flags and a counter deciding when the ad is due.
 */
package mobi.zentalia.engamhdictionary;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.speech.RecognizerIntent;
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

import java.util.ArrayList;
import java.util.Locale;

import mobi.zentalia.engamhdictionary.Database.DataModelDict;
import mobi.zentalia.engamhdictionary.Database.DbBackEnd;
import mobi.zentalia.engamhdictionary.Database.PrefManager;
import mobi.zentalia.engamhdictionary.Utility.ConnectionDetector;
import mobi.zentalia.engamhdictionary.Utility.TextToVoice;

public class ContentFragmentEn extends Fragment {

    public static final String APP_KEY = "YOUR_LEVELPLAY_APP_KEY";
    public static final String INTERSTITIAL_AD_UNIT_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";

    ImageView ivSearch;
    private ImageView ivSpeak, btnPronunciation, btnCopy, btnBookmark, ivCopySentence, ivShareSentence, ivPronSentence, ivPicture;
    private TextView tvMeaning, tvPos, tvSentence, tvDefinition, tvSynonym, tvAntonym;
    private AutoCompleteTextView tvAutoComplete;
    private DbBackEnd dbBackEnd;
    private String[] allWords;
    private ArrayAdapter<String> adapter;
    Drawable clearIcon;
    Context mContext, mContextAd;
    DataModelDict dataModelDict;
    PrefManager prefManager;
    /**
     * Request code passed to startActivityForResult so that onActivityResult can tell the speech
     * result apart from other results.
     */
    private final int REQ_CODE_SPEECH_INPUT = 60;
    private RelativeLayout rlSentence;
    private LinearLayout rlTitle, linearLayoutBody;
    private LevelPlayInterstitialAd mInterstitialAd;
    private int retryAttempt;
    TextToVoice textToVoice = null;
    /**
     * Resource id of the raw image for the current word; getIdentifier gives 0 when no resource
     * has that name.
     */
    Integer imageResId;

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {

        // The view is inflated without attaching it, because the fragment manager adds it to the
        // container itself.
        final View view = inflater.inflate(R.layout.activity_fragment_en, container, false);
        // The application context outlives the fragment, so the database, preferences,
        // text-to-speech and toasts are tied to it and not to the activity.
        mContext = view.getContext().getApplicationContext();
        // The container's context is kept separately because showing the interstitial needs an
        // Activity; the search listener casts it back.
        mContextAd = container.getContext();
        init(view);

        //Load dictionary database.
        dbBackEnd = new DbBackEnd(mContext);
        // Loaded once per view creation; the same array backs the adapter, so words added later
        // appear only after the view is recreated.
        allWords = dbBackEnd.getAllWordsEn();
        dataModelDict = new DataModelDict();
        prefManager = new PrefManager(this.mContext);
        textToVoice = new TextToVoice();
        textToVoice.init(mContext);
        // The result panels stay hidden until a word is picked, and the clear icon hides the body
        // again.
        rlTitle.setVisibility(View.INVISIBLE);
        rlSentence.setVisibility(View.INVISIBLE);
        linearLayoutBody.setVisibility(View.INVISIBLE);

        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, allWords);
        tvAutoComplete.setAdapter(adapter);
        // Suggestions appear as soon as one character is typed.
        tvAutoComplete.setThreshold(1);

        //Init interstitial_ad;
        LoadInterstitalAd();

        //Get Screen Size for Wide screen!
        Point size = new Point();
        getActivity().getWindowManager().getDefaultDisplay().getSize(size);

        tvAutoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(final AdapterView<?> adapterView, View view, int position, long id) {

                //Select a word from AutoCompleteTextView auto-complete list.
                String wordItemSelected = tvAutoComplete.getText().toString();
                linearLayoutBody.setVisibility(View.VISIBLE);
                // The meaning is looked up with the text as typed, while the sentence and SA
                // lookups receive it lowercased and trimmed.
                DataModelDict dataModelDict = dbBackEnd.dictionaryMeaningEtoD(wordItemSelected);
                DataModelDict dataModelSentData = dbBackEnd.getSictionarySentence((wordItemSelected.toLowerCase()).trim());
                DataModelDict dataModelSaData = dbBackEnd.saWords((wordItemSelected.toLowerCase()).trim());
                tvMeaning.setText(dataModelDict.getMeaning());
                tvPos.setText("POS: " + dataModelDict.getPos());


                // Looks for a raw resource whose name is the lowercased word, for example "apple"
                // finds R.raw.apple if it exists; a result of 0 means no image, and the picture
                // view collapses.
                imageResId = mContext.getResources().getIdentifier(wordItemSelected.toLowerCase().trim(), "raw", mContext.getPackageName());

                if (imageResId > 1) {

                    ivPicture.setVisibility(View.VISIBLE);
                    ivPicture.setScaleType(ImageView.ScaleType.FIT_XY); // you may change this in XML.
                    ivPicture.setImageResource(imageResId);

                } else {
                    ivPicture.setVisibility(View.GONE);
                }

                String resultSentence = dataModelSentData.getSentence();

                // The sentence block is shown only when the lookup returned text and its flag is
                // set; otherwise both the title and sentence layouts collapse.
                if ((resultSentence != null) && (dataModelSentData.getTf())) {

                    rlTitle.setVisibility(View.VISIBLE);
                    rlSentence.setVisibility(View.VISIBLE);

                    int wordLength = wordItemSelected.length();
                    int meaningLength = resultSentence.length();
                    // The last case-insensitive occurrence of the word marks where the red, bold,
                    // underlined copy goes, and head_result stops one character short of it to
                    // drop the separator before the word.
                    int sTextPosition = resultSentence.toLowerCase().lastIndexOf(wordItemSelected.toLowerCase());
                    ConnectionDetector.isConnectingToInternet(mContext);
                    String markedWord = "<font color='#EE0000'> <b> <u>" + wordItemSelected + "</u></b></font>";

                    String head_result = "";
                    if (sTextPosition > 1) {
                        head_result = resultSentence.substring(0, sTextPosition - 1);
                    }
                    String footer_result = "";

                    if ((sTextPosition + wordLength) < meaningLength) {
                        footer_result = resultSentence.substring((sTextPosition + wordLength), meaningLength);
                    }

                    // The branches cover a match at the start, a match in the middle (index above
                    // 1 with text after it) and a match ending exactly at the sentence end;
                    // anything else shows the sentence without markup.
                    if (sTextPosition == 0) {
                        tvSentence.setText(fromHtml(markedWord + footer_result + "."));
                        tvSentence.setMovementMethod(LinkMovementMethod.getInstance());
                    } else if ((sTextPosition > 1) && ((sTextPosition + wordLength) < meaningLength)) {
                        tvSentence.setText(fromHtml(head_result + " " + markedWord + footer_result + "."));
                        tvSentence.setMovementMethod(LinkMovementMethod.getInstance());
                    } else if ((sTextPosition + wordLength) == meaningLength) {
                        tvSentence.setText(fromHtml(head_result + " " + markedWord + "."));
                        tvSentence.setMovementMethod(LinkMovementMethod.getInstance());
                    } else {
                        tvSentence.setText(resultSentence);
                    }

                } else {
                    rlTitle.setVisibility(View.GONE);
                    rlSentence.setVisibility(View.GONE);
                }

                //SA Words.
                if (dataModelSaData.getTf()) {
                    // When the SA record exists, each of definition, synonyms and antonyms is
                    // shown only if its text is not the literal "NA", prefixed with a coloured,
                    // underlined HTML label.
                    String saDefinition = " <font color='#1a237e'> <b> <u> Definition</u> : </b></font>" + dataModelSaData.getDefinition();
                    String saSynonym = "<font color='#8bc34a'> <b> <u>Synonyms</u>: </b></font>" + dataModelSaData.getSynonym();
                    String saAntonym = "<font color='#ff5722'> <b> <u>Antonyms</u> : </b></font>" + dataModelSaData.getAntonym();


                    if (dataModelSaData.getDefinition().equals("NA")) {
                        tvDefinition.setVisibility(View.GONE);
                    } else {
                        tvDefinition.setVisibility(View.VISIBLE);
                        tvDefinition.setText(fromHtml(saDefinition));
                    }

                    if (dataModelSaData.getSynonym().equals("NA")) {
                        tvSynonym.setVisibility(View.GONE);
                    } else {
                        tvSynonym.setVisibility(View.VISIBLE);
                        tvSynonym.setText(fromHtml(saSynonym));
                    }

                    if (dataModelSaData.getAntonym().equals("NA")) {
                        tvAntonym.setVisibility(View.GONE);
                    } else {
                        tvAntonym.setVisibility(View.VISIBLE);
                        tvAntonym.setText(fromHtml(saAntonym));
                    }

                } else if (dataModelSaData.getTf() == false) {

                    // With no SA record, all three rows collapse so that values from a previous
                    // word do not linger.
                    tvDefinition.setVisibility(View.GONE);
                    tvSynonym.setVisibility(View.GONE);
                    tvAntonym.setVisibility(View.GONE);
                }

                adapterView.getItemAtPosition(position);
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the keyboard, whether it was typed on or closed by voice input.
                imm.hideSoftInputFromWindow(tvAutoComplete.getWindowToken(), 0);

                //Add word into History database.
                ContentFragmentEn.this.dataModelDict = new DataModelDict(1, wordItemSelected, dataModelDict.getMeaning(), dataModelDict.getPos());
                // The history record reuses the meaning and POS from this lookup and replaces the
                // fragment's dataModelDict field; the local variable of the same name shadows that
                // field, hence the qualified access.
                dbBackEnd.insertHistory(ContentFragmentEn.this.dataModelDict);

            }
        });

        // initStr is captured before the box is cleared, so the icon decision uses the text
        // present at creation; the watcher is attached later, so this clear triggers no callback.
        String initStr = tvAutoComplete.getText().toString();
        tvAutoComplete.setText("");
        clearIcon = ContextCompat.getDrawable(mContext, R.mipmap.clear);
        tvAutoComplete.setCompoundDrawables(null, null, initStr.equals("") ? null : clearIcon, null);
        // setCompoundDrawables draws with the drawable's own bounds, not its intrinsic size, so
        // the bounds must be set on clearIcon.
        clearIcon.setBounds(0, 0, 35, 35);

        tvAutoComplete.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View view, final MotionEvent motionEvent) {
                // Index 2 of getCompoundDrawables is the right-hand drawable; without it there is
                // no clear icon to hit.
                if (tvAutoComplete.getCompoundDrawables()[2] == null) {
                    return false;
                }
                // Acting only on ACTION_UP makes a full tap clear the box once rather than on
                // every move event.
                if (motionEvent.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }
                // The hit area is everything to the right of the width minus the right padding
                // minus the icon's intrinsic width; clearing also hides the result body and the
                // POS text.
                if (motionEvent.getX() > tvAutoComplete.getWidth() - tvAutoComplete.getPaddingRight() - clearIcon.getIntrinsicWidth()) {
                    tvAutoComplete.setText("");
                    tvAutoComplete.setCompoundDrawables(null, null, null, null);
                    linearLayoutBody.setVisibility(View.INVISIBLE);
                    tvPos.setText("");
                }
                // Returning false lets the view still handle the touch, so taps elsewhere still
                // place the cursor and open the keyboard.
                return false;
            }
        });

        //Delete word when erase a word.
        tvAutoComplete.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                // Each edit re-evaluates the icon: it is present for non-empty text and removed
                // once the box becomes empty.
                tvAutoComplete.setCompoundDrawables(null, null, tvAutoComplete.getText().toString().equals("") ? null : clearIcon, null);
                clearIcon.setBounds(0, 0, 35, 35);
            }

            @Override
            public void afterTextChanged(final Editable editable) {

            }
        });


        //Play Sentence Pronunciation.
        ivPronSentence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the rendered text, so the highlighted sentence is spoken without its HTML
                // tags.
                String text = tvSentence.getText().toString();
                textToVoice.initQueue(text);
            }
        });

        //Play Word pronunciation.
        btnPronunciation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Speaks whatever the box holds now, which can differ from the displayed meaning
                // if the user typed after selecting.
                String wordPro = tvAutoComplete.getText().toString();
                textToVoice.initQueue(wordPro);
            }
        });

        //Add to bookmark
        btnBookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                long count = dbBackEnd.getBookmarkCount();
                String wordMeaning = tvMeaning.getText().toString();
                // An empty meaning view means no lookup has filled it yet.
                if (wordMeaning.length() < 1) {
                    Toast.makeText(mContext, "There is no word for Favorite.", Toast.LENGTH_LONG).show();
                } else {

                    // Inserts are allowed while the stored count is 500 or less.
                    if (count > 500) {
                        Toast.makeText(mContext, getString(R.string.string_bookmark_limit), Toast.LENGTH_LONG).show();

                    } else {

                        // The bookmark is built from what the views display, including the "POS: "
                        // prefix in tvPos and the sentence as plain text without markup.
                        DataModelDict dataModelDict = new DataModelDict(1, tvAutoComplete.getText().toString(), wordMeaning, tvPos.getText().toString(), tvSentence.getText().toString());
                        long res_value = dbBackEnd.insertBookmark(dataModelDict);

                        // A result of -1 from insertBookmark is reported to the user as an
                        // existing favourite.
                        if (res_value != -1) {
                            Toast.makeText(mContext, "Added to favorite successfully.", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(mContext, "Already exists favorite list", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });

        //Pronunciation from voice.
        ivSpeak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The box is emptied before listening; the recognised text arrives later in
                // onActivityResult.
                tvAutoComplete.getText().clear();
                promptSpeechInput();
            }
        });

        //Copy word.
        btnCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                String wmeaning = tvMeaning.getText().toString();
                // A trailing space separates the word from the meaning in the copied text, for
                // example "apple " followed by the meaning.
                String mword = tvAutoComplete.getText().toString() + " ";
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("label", mword + wmeaning);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(mContext, "Copy to clipboard \n" + mword + wmeaning, Toast.LENGTH_LONG).show();
            }
        });

        //Share sentence
        ivShareSentence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                String message = tvSentence.getText().toString();
                String subject = tvAutoComplete.getText().toString();
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                intent.putExtra(Intent.EXTRA_TEXT, message);
                // A chooser is always shown, with the word as the subject and the displayed
                // sentence as the body.
                startActivity(Intent.createChooser(intent, "Share via"));
            }
        });


        ivCopySentence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                String mSentence = tvSentence.getText().toString();
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("label", mSentence);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(mContext, "Copy to clipboard \n" + mSentence, Toast.LENGTH_LONG).show();
            }
        });

        //Search button for English to Amharic.
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                // An ad is due when the launch flag is set and either the tf flag is set or the
                // counter is above 3. Example: after an ad the counter is 1, the next three
                // searches raise it to 2, 3 and 4 in the else branch, and the fourth search finds
                // 4 > 3 and shows the ad again.
                if ((((prefManager.getLaunchTf() == true) && (prefManager.getTf() == true)) || ((prefManager.getCounter() > 3) && (prefManager.getLaunchTf() == true)))) {
                    if (mInterstitialAd != null && mInterstitialAd.isAdReady()) {
                        // Navigation is left to onAdClosed or onAdDisplayFailed, so the new
                        // fragment appears only once the ad is gone.
                        mInterstitialAd.showAd((Activity) mContextAd);
                        prefManager.setTf(false);
                        prefManager.setCounter(1);
                    } else {
                        // Without a loaded ad the search proceeds but neither flag nor counter
                        // changes, so the ad stays due on the next tap.
                        goAmFragment();
                    }

                } else {
                    int counter = prefManager.getCounter();
                    prefManager.setCounter(counter + 1);
                    // No ad can be due while the launch flag is false; the first ad-free search
                    // sets it.
                    prefManager.setLaunchTf(true);
                    goAmFragment();
                }
            }
        });

        getActivity().setTitle(getString(R.string.app_name_entoam));
        return view;
    }

    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String html) {

        // Legacy mode turns the font, b and u tags built above into colour, bold and underline
        // spans.
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }


    /**
     * Created and loaded once per onCreateView; the listener acts only on close and on display
     * failure, and both move on to ContentFragmentL2, so the search continues whether or not the
     * ad could be shown.
     */
    private void LoadInterstitalAd() {

        mInterstitialAd = new LevelPlayInterstitialAd(INTERSTITIAL_AD_UNIT_ID);
        mInterstitialAd.setListener(new LevelPlayInterstitialAdListener() {
            @Override
            public void onAdLoaded(final LevelPlayAdInfo levelPlayAdInfo) {

            }

            @Override
            public void onAdLoadFailed(final LevelPlayAdError levelPlayAdError) {

            }

            @Override
            public void onAdInfoChanged(final LevelPlayAdInfo levelPlayAdInfo) {

            }

            @Override
            public void onAdDisplayed(final LevelPlayAdInfo levelPlayAdInfo) {

            }

            @Override
            public void onAdDisplayFailed(final LevelPlayAdError levelPlayAdError, final LevelPlayAdInfo levelPlayAdInfo) {
                //Call search function.
                goAmFragment();
            }

            @Override
            public void onAdClicked(final LevelPlayAdInfo levelPlayAdInfo) {

            }

            @Override
            public void onAdClosed(LevelPlayAdInfo adInfo) {
                goAmFragment();
            }

        });
        // Load the ad
        mInterstitialAd.loadAd();
    }


    // Showing google speech input dialog
    private void promptSpeechInput() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // The device's default locale is passed as the recognition language.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_prompt));
        try {
            // The result comes back through onActivityResult under this request code; a device
            // with no speech activity gets a toast instead.
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException a) {
            Toast.makeText(getActivity(),
                    getString(R.string.speech_not_supported),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {


        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_CODE_SPEECH_INPUT: {
                // A cancelled recognition or missing data leaves the box empty.
                if (resultCode == Activity.RESULT_OK && null != data) {
                    ArrayList<String> result = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    // Only the first entry is used, since RecognizerIntent orders results by
                    // confidence; the text fills the box, but the meaning lookup still waits for a
                    // suggestion to be picked.
                    tvAutoComplete.setText(result.get(0));

                }
                break;
            }

        }
    }

    /**
     * Must run before any listener is attached, because every view field stays null until it is
     * bound here.
     */
    private void init(View view) {

        ivSearch = view.findViewById(R.id.imageViewSearch);
        tvAutoComplete = view.findViewById(R.id.searchAutoComplete);
        tvMeaning = view.findViewById(R.id.textViewExSentence);
        tvPos = view.findViewById(R.id.textViewPso);
        tvSentence = view.findViewById(R.id.textViewSentence);
        ivSpeak = view.findViewById(R.id.imageViewSpeak);
        btnPronunciation = view.findViewById(R.id.imageViewPronuntion);
        btnCopy = view.findViewById(R.id.imageButtonCopy);
        btnBookmark = view.findViewById(R.id.imageViewBookmark);
        ivCopySentence = view.findViewById(R.id.imageViewCopySentence);
        ivShareSentence = view.findViewById(R.id.imageViewShareSentence);
        ivPronSentence = view.findViewById(R.id.imageViewSaySentence);
        ivPicture = view.findViewById(R.id.imageViewPicture);

        tvDefinition = view.findViewById(R.id.textViewDefinition);
        tvSynonym = view.findViewById(R.id.textViewSynonym);
        tvAntonym = view.findViewById(R.id.textViewAntonym);
        rlTitle = view.findViewById(R.id.relativeLayousentensTitle);
        rlSentence = view.findViewById(R.id.relativeLayousentensView);
        linearLayoutBody = view.findViewById(R.id.linearLayoutBody);
    }

    /**
     * Replaces the frame's content with a new ContentFragmentL2; commitAllowingStateLoss avoids
     * the exception a plain commit throws when it runs after the activity's state has been saved,
     * for example from an ad callback.
     */
    public void goAmFragment() {

        Fragment fragment = new ContentFragmentL2();
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frame, fragment);
        fragmentTransaction.commitAllowingStateLoss();

    }

}
