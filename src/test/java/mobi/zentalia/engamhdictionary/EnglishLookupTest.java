/*
 * Starts MainActivity through Screens.startApp and runs the English lookup as a user would. Each
 * test picks words through Screens.pick and then reads the views the fragment fills: meanings,
 * part of speech, picture, sentence, definition, synonyms and antonyms. The tests also cover the
 * history row a pick stores, the spoken text, the clipboard, the share text, the favourite rules
 * and the mic flow. The final test covers the clear icon, which empties the field and hides the
 * result body.
 */
package mobi.zentalia.engamhdictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import mobi.zentalia.engamhdictionary.Database.DataModelDict;
import mobi.zentalia.engamhdictionary.Database.DbBackEnd;

/**
 * The English lookup (ContentFragmentEn) as MainActivity shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class EnglishLookupTest {

    /**
     * A new app is started for each test, so no history or favourites carry over.
     */
    private final MainActivity main = Screens.startApp();

    @Test
    public void pickingAWordShowsAllItsMeaningsSentencePictureAndDefinitionAndStoresItInHistory() throws Exception {
        Screens.pick(main, "apple");

        // Both apple meanings appear, each ending in a newline.
        assertEquals("ፖም\nየፖም ዛፍ\n", text(R.id.textViewExSentence));
        // The part-of-speech view adds "POS: " before the joined parts, trailing space included.
        assertEquals("POS: noun noun ", text(R.id.textViewPso));
        assertEquals(View.VISIBLE, visibility(R.id.imageViewPicture));
        assertEquals("She ate an apple every day.", text(R.id.textViewSentence));
        assertEquals("Definition : A round fruit with red or green skin", text(R.id.textViewDefinition));
        // Apple has no synonyms or antonyms, so both views are hidden.
        assertEquals(View.GONE, visibility(R.id.textViewSynonym));
        assertEquals(View.GONE, visibility(R.id.textViewAntonym));
        DataModelDict stored = new DbBackEnd(main).getAllHistory().get(0);
        // History keeps the same joined meaning the screen shows.
        assertEquals("apple ፖም\nየፖም ዛፍ\n", stored.getWord() + " " + stored.getMeaning());
    }

    @Test
    public void theSentenceHighlightsThePickedWordWhereverItStands() throws Exception {
        // Each case holds a word, its sentence and the index where the highlight should start:
        // "She ate an " is 11 characters and "The plants need " is 16.
        String[][] cases = {
                {"book", "book your seat early.", "0"},
                {"apple", "She ate an apple every day.", "11"},
                {"water", "The plants need water.", "16"}};
        for (String[] c : cases) {
            Screens.pick(main, c[0]);
            Spanned sentence = (Spanned) ((TextView) main.findViewById(R.id.textViewSentence)).getText();
            assertEquals(c[1], sentence.toString());
            // Only the first colour span is checked; it must be opaque red and cover exactly the
            // picked word.
            ForegroundColorSpan red = sentence.getSpans(0, sentence.length(), ForegroundColorSpan.class)[0];
            assertEquals(0xFFEE0000, red.getForegroundColor());
            assertEquals(c[0], sentence.subSequence(sentence.getSpanStart(red), sentence.getSpanEnd(red)).toString());
            // "book" at 0 shows the highlight works at the very start of the sentence.
            assertEquals(Integer.parseInt(c[2]), sentence.getSpanStart(red));
        }
    }

    @Test
    public void rowsWithoutAPictureSentenceOrDefinitionStayHidden() throws Exception {
        Screens.pick(main, "book");
        assertEquals(View.GONE, visibility(R.id.imageViewPicture));
        assertEquals(View.GONE, visibility(R.id.textViewDefinition));
        assertEquals(View.GONE, visibility(R.id.textViewSynonym));

        // Big has no sentence, so both the sentence body and its title are hidden, while its
        // antonym row shows.
        Screens.pick(main, "big");
        assertEquals(View.GONE, visibility(R.id.relativeLayousentensView));
        assertEquals(View.GONE, visibility(R.id.relativeLayousentensTitle));
        assertEquals(View.VISIBLE, visibility(R.id.textViewAntonym));
        // Trimmed because the view may carry extra whitespace around the text.
        assertEquals("Antonyms : small", text(R.id.textViewAntonym).trim());
    }

    @Test
    public void speakerButtonsSpeakTheWordAndTheSentence() throws Exception {
        Screens.pick(main, "water");
        main.findViewById(R.id.imageViewPronuntion).performClick();
        // The pronounce button speaks the word itself; for an English pick that is not its
        // meaning.
        assertEquals("water", Screens.spoken());
        main.findViewById(R.id.imageViewSaySentence).performClick();
        assertEquals("The plants need water.", Screens.spoken());
    }

    @Test
    public void copiesWordAndMeaningOrTheSentenceAndSharesTheSentence() throws Exception {
        Screens.pick(main, "water");
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);

        main.findViewById(R.id.imageButtonCopy).performClick();
        // The copy joins the word, a space and the meaning, including its newline, and a toast
        // repeats that text.
        assertEquals("water ውሃ\n", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copy to clipboard \nwater ውሃ\n", ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.imageViewCopySentence).performClick();
        assertEquals("The plants need water.", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        main.findViewById(R.id.imageViewShareSentence).performClick();
        // The expected value pairs the share prompt with the sentence as Screens.shared reports
        // them.
        assertEquals("Share via: The plants need water.", Screens.shared(main));
    }

    @Test
    public void favouritesRefuseAnEmptyScreenAFullListAndAWordAlreadySaved() throws Exception {
        View bookmark = main.findViewById(R.id.imageViewBookmark);
        bookmark.performClick();
        // With no word picked, the bookmark icon only shows this toast.
        assertEquals("There is no word for Favorite.", ShadowToast.getTextOfLatestToast());

        Screens.pick(main, "cat");
        bookmark.performClick();
        assertEquals("Added to favorite successfully.", ShadowToast.getTextOfLatestToast());
        bookmark.performClick();
        // A second press on the same word is refused.
        assertEquals("Already exists favorite list", ShadowToast.getTextOfLatestToast());

        DbBackEnd db = new DbBackEnd(main);
        // Together with cat this gives 501 rows, enough to pass the favourites limit.
        for (int i = 0; i < 500; i++) {
            db.insertBookmark(new DataModelDict(1, "word" + i, "meaning", "noun", ""));
        }
        Screens.pick(main, "go");
        bookmark.performClick();
        // At the limit, a new word is refused with the limit message and the count stays at 501.
        assertEquals(main.getString(R.string.string_bookmark_limit), ShadowToast.getTextOfLatestToast());
        assertEquals(501, db.getBookmarkCount());
    }

    @Test
    public void theMicAsksASpeechRecogniserAndItsFirstResultFillsTheSearch() throws Exception {
        main.findViewById(R.id.imageViewSpeak).performClick();
        // The mic starts a speech-recognition activity for a result.
        Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.getAction());

        ArrayList<String> heard = new ArrayList<>();
        heard.add("water");
        heard.add("waiter");
        // Two candidates are delivered, and only the first one fills the search field.
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, heard));
        assertEquals("water", text(R.id.searchAutoComplete));
        Screens.pick(main, "water");
        InputMethodManager keyboard = (InputMethodManager) main.getSystemService(Context.INPUT_METHOD_SERVICE);
        // After a pick the soft keyboard is hidden.
        assertFalse(shadowOf(keyboard).isSoftInputVisible());

        // Robolectric now resolves intents against installed activities. None handles speech
        // recognition, so the mic shows the not-supported toast.
        shadowOf(main.getApplication()).checkActivities(true);
        main.findViewById(R.id.imageViewSpeak).performClick();
        assertEquals(main.getString(R.string.speech_not_supported), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theClearIconShowsWithTextAndEmptiesTheSearch() throws Exception {
        AutoCompleteTextView search = main.findViewById(R.id.searchAutoComplete);
        // Index 2 is the end drawable, where the clear icon sits; it is absent while the field is
        // empty.
        assertNull(search.getCompoundDrawables()[2]);
        Screens.pick(main, "cat");
        assertNotNull(search.getCompoundDrawables()[2]);

        // A touch lifted at the last pixel of the width lands on the clear icon.
        search.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, search.getWidth() - 1, 1, 0));
        assertEquals("", search.getText().toString());
        assertNull(search.getCompoundDrawables()[2]);
        // Clearing also hides the result body.
        assertEquals(View.INVISIBLE, visibility(R.id.linearLayoutBody));
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private int visibility(int id) {
        return main.findViewById(id).getVisibility();
    }
}
