/*
 * Drives the word book, common verbs, sentences and history screens from MainActivity's menu,
 * checking what each list shows, how its filter narrows it, and what its speak, share, picture and
 * delete buttons do. Each test reads rows through the Screens helpers. Started screens come from
 * Robolectric's queue of started intents, and each Screens.next or Screens.shared call takes the
 * next one from it. The order of clicks and of these calls must therefore match.
 */
package mobi.zentalia.engamhdictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import mobi.zentalia.engamhdictionary.Database.DataModel;
import mobi.zentalia.engamhdictionary.Database.DbBackEnd;

/**
 * The word book, verb, sentence and history screens, opened from MainActivity's menu.
 */
@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {

    /**
     * JUnit makes a new instance for each test, so every test begins on a newly started app.
     */
    private final MainActivity main = Screens.startApp();

    @Test
    public void theWordBookOpensACategoryWithItsWordsPicturesAndScientificNames() {
        shadowOf(main).clickMenuItem(R.id.drawer_word_book);
        GridView grid = main.findViewById(R.id.grid_view);
        // A null convert view makes the adapter inflate a new cell, and position 0 is expected to
        // be Animals.
        View animals = grid.getAdapter().getView(0, null, grid);
        assertEquals("Animals", ((TextView) animals.findViewById(R.id.textViewTitleText)).getText().toString());
        // Robolectric records the resource a drawable was loaded from, which is how the picture is
        // matched.
        assertEquals(R.drawable.animals,
                shadowOf(((ImageView) animals.findViewById(R.id.imageView)).getDrawable()).getCreatedFromResId());

        animals.performClick();
        CategoryDetailsPicActivity category = Screens.next(main, CategoryDetailsPicActivity.class);
        assertEquals("Animals : እንስሳት", category.getActionBar().getTitle().toString());
        ListView list = category.findViewById(R.id.listView);
        // Screens.words joins the row words with spaces, so this means exactly two rows, cat then
        // dog.
        assertEquals("cat dog", Screens.words(list));
        View cat = Screens.row(list, 0);
        assertEquals(View.VISIBLE, cat.findViewById(R.id.imageViewWB).getVisibility());
        assertEquals("SF name: Felis catus", ((TextView) cat.findViewById(R.id.textViewSFcName)).getText().toString());

        ((EditText) category.findViewById(R.id.editText)).setText("ውሻ");
        // Typing the Amharic word narrows the list to dog, so the filter matches meanings too.
        assertEquals("dog", Screens.words(list));
        View dog = Screens.row(list, 0);
        dog.findViewById(R.id.imageViewSay).performClick();
        assertEquals("dog", Screens.spoken());
        dog.findViewById(R.id.imageViewMoreInfo).performClick();
        // Expects the chooser title, then the word and its meaning on a second line.
        assertEquals("Share via: dog\nውሻ", Screens.shared(category));
        dog.findViewById(R.id.imageViewWB).performClick();
        Dialog picture = ShadowDialog.getLatestDialog();
        assertTrue(picture.isShowing());
        assertEquals(R.raw.dog, shadowOf(((ImageView) picture.findViewById(R.id.imageView)).getDrawable()).getCreatedFromResId());

        // The grid stays in MainActivity, so its second cell can still be clicked after the first
        // category was opened.
        grid.getAdapter().getView(1, null, grid).performClick();
        ListView fruits = Screens.next(main, CategoryDetailsPicActivity.class).findViewById(R.id.listView);
        assertEquals("apple banana", Screens.words(fruits));
        assertEquals(View.GONE, Screens.row(fruits, 1).findViewById(R.id.textViewSFcName).getVisibility());
        // Handing apple's row in as the convert view checks that a reused row still hides banana's
        // missing scientific name.
        View recycled = fruits.getAdapter().getView(1, Screens.row(fruits, 0), fruits);
        assertEquals(View.GONE, recycled.findViewById(R.id.textViewSFcName).getVisibility());
    }

    @Test
    public void commonVerbsFilterSpeakAndShowTheFormsOfAVerbThatHasThem() {
        ActivityListVerb verbs = Screens.open(main, R.id.drawer_verb, ActivityListVerb.class);
        ListView list = verbs.findViewById(R.id.listView);
        EditText filter = verbs.findViewById(R.id.editText);
        // With no filter, all three verbs are listed in their stored order.
        assertEquals("go eat must", Screens.words(list));
        // Upper case EAT still finds eat, so the filter ignores case.
        filter.setText("EAT");
        assertEquals("eat", Screens.words(list));
        filter.setText("መሄድ");
        assertEquals("go", Screens.words(list));
        filter.setText("");
        assertEquals("go eat must", Screens.words(list));

        Screens.row(list, 0).findViewById(R.id.imageViewSay).performClick();
        assertEquals("go", Screens.spoken());

        Screens.row(list, 1).performClick();
        Dialog eat = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, eat.findViewById(R.id.textViewIngForm).getVisibility());
        // The label text, with its two spaces, is compared exactly.
        assertEquals("Past Form  : ate", ((TextView) eat.findViewById(R.id.textViewPastForm)).getText().toString());
        Screens.row(list, 2).performClick();
        Dialog must = ShadowDialog.getLatestDialog();
        assertEquals("Meaning : ግድ መሆን", ((TextView) must.findViewById(R.id.textViewMeaning)).getText().toString());
        // A verb without past or -ing forms hides both fields.
        assertEquals(View.GONE, must.findViewById(R.id.textViewPastForm).getVisibility());
        assertEquals(View.GONE, must.findViewById(R.id.textViewIngForm).getVisibility());
    }

    @Test
    public void sentencesFilterBySentenceOrMeaningShareAndSpeak() {
        ActivitySentenceList sentences = Screens.open(main, R.id.drawer_sentence, ActivitySentenceList.class);
        ListView list = sentences.findViewById(R.id.listView);
        EditText filter = sentences.findViewById(R.id.editText);
        assertEquals(3, list.getAdapter().getCount());
        // Filtering by the Amharic meaning finds the English sentence.
        filter.setText("አመሰግናለሁ");
        assertEquals("Thank you very much", sentence(list, 0));
        filter.setText("MORNING");
        assertEquals(1, list.getAdapter().getCount());

        View morning = Screens.row(list, 0);
        morning.findViewById(R.id.imageViewSay).performClick();
        assertEquals("Good morning", Screens.spoken());
        morning.findViewById(R.id.imageViewShare).performClick();
        assertEquals("Share via: Good morning\nእንደምን አደርክ", Screens.shared(sentences));
    }

    @Test
    public void historyListsNewestFirstFiltersDeletesAndOpensAbout() throws Exception {
        Screens.pick(main, "apple");
        Screens.pick(main, "book");
        ActivityHistory history = Screens.open(main, R.id.drawer_search_history, ActivityHistory.class);
        ListView list = history.findViewById(R.id.listView);
        // Two picks leave two history rows, newest first.
        assertEquals("book apple", Screens.words(list));
        ((EditText) history.findViewById(R.id.editText)).setText("ፖም");
        assertEquals("apple", Screens.words(list));
        ((EditText) history.findViewById(R.id.editText)).setText("");

        // Counts history rows straight from the database, apart from what the list shows.
        DbBackEnd db = new DbBackEnd(history);
        // With the filter cleared, row 0 is book, and its dialog's neutral button deletes just
        // that entry.
        Screens.row(list, 0).performClick();
        Screens.answer(DialogInterface.BUTTON_NEUTRAL);
        assertEquals("apple", Screens.words(list));
        assertEquals(1, db.getHistoryCount());
        ((EditText) history.findViewById(R.id.editText)).setText("BOO");
        assertEquals("", Screens.words(list));

        history.findViewById(R.id.imageViewDeleteAll).performClick();
        // Delete all only asks at first, and the rows go only after the positive answer.
        assertEquals(1, db.getHistoryCount());
        Screens.answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, db.getHistoryCount());
        assertEquals(View.VISIBLE, history.findViewById(R.id.empty).getVisibility());

        shadowOf(history).clickMenuItem(R.id.action_about);
        AboutActivity about = Screens.next(history, AboutActivity.class);
        // About, opened from the history screen's own menu, shows the version name.
        assertEquals("Version 2.5.11", ((TextView) about.findViewById(R.id.versionName)).getText().toString());
    }

    /**
     * Reads the sentence text, because Screens.words would give these rows' words.
     */
    private static String sentence(ListView list, int position) {
        return ((DataModel) list.getAdapter().getItem(position)).getSentence();
    }
}
