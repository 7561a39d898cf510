package mobi.zentalia.engamhdictionary;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.CompletionInfo;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import mobi.zentalia.engamhdictionary.Database.DataModel;
import mobi.zentalia.engamhdictionary.Database.DataModelDict;
import mobi.zentalia.engamhdictionary.Database.DataModelVerb;

/**
 * Drives the app as a user does: picks a suggestion from a lookup's search field, and opens the
 * screen that a click started.
 */
final class Screens {

    private Screens() {
    }

    static MainActivity startApp() {
        return Robolectric.buildActivity(MainActivity.class).setup().visible().get();
    }

    /** Types the word, waits for its suggestion and taps it, as in the dropdown. */
    static void pick(Activity activity, String word) throws InterruptedException {
        AutoCompleteTextView search = activity.findViewById(R.id.searchAutoComplete);
        search.setText(word);
        for (int i = 0; i < 200 && !word.equals(search.getAdapter().getItem(0)); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        search.showDropDown();
        search.onCommitCompletion(new CompletionInfo(0, 0, word));
    }

    /** Starts the activity that the last click of the given activity asked for. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from.getApplication()).getNextStartedActivity();
        if (!screen.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName());
        }
        return Robolectric.buildActivity(screen, intent).setup().visible().get();
    }

    /** What the speech engine that was set up last was asked to say last. */
    static String spoken() {
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
    }

    /** The text of the intent that a "Share via" chooser, started last, hands on. */
    static String shared(Activity from) {
        Intent chooser = shadowOf(from.getApplication()).getNextStartedActivity();
        if (!Intent.ACTION_CHOOSER.equals(chooser.getAction())) {
            throw new AssertionError("started " + chooser);
        }
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        return chooser.getStringExtra(Intent.EXTRA_TITLE) + ": " + send.getStringExtra(Intent.EXTRA_TEXT);
    }

    /** Taps a button of the dialog on screen; the dialog carries the tap out on the main looper. */
    static void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T open(Activity main, int menuItem, Class<T> screen) {
        shadowOf(main).clickMenuItem(menuItem);
        return next(main, screen);
    }

    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** The words of a list screen's rows, in order. */
    static String words(ListView list) {
        StringBuilder words = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            String word = item instanceof DataModel ? ((DataModel) item).getWord()
                    : item instanceof DataModelVerb ? ((DataModelVerb) item).getWord() : ((DataModelDict) item).getWord();
            words.append(i > 0 ? " " : "").append(word);
        }
        return words.toString();
    }
}
