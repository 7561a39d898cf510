/*
 * Starts MainActivity without making it visible and checks the English lookup it opens on, its
 * loaded suggestions, what its first start leaves behind, and that each drawer item reaches its
 * screen. The word book and home items swap content inside MainActivity itself, while the others
 * start activities that Screens.open takes from Robolectric's started-intent queue.
 */
package mobi.zentalia.engamhdictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import mobi.zentalia.engamhdictionary.Database.PrefManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsOnTheEnglishLookupWithSuggestionsFromTheDatabaseAsset() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals("English to Amharic", activity.getTitle().toString());
        ListAdapter suggestions = ((AutoCompleteTextView) activity.findViewById(R.id.searchAutoComplete)).getAdapter();
        // Six suggestions are loaded before anything is typed, and the first is go.
        assertEquals(6, suggestions.getCount());
        assertEquals("go", suggestions.getItem(0));
        // First start is expected to leave a file named Arial.ttf under the database path and
        // version 12 in PrefManager.
        assertTrue(activity.getDatabasePath("Arial.ttf").exists());
        assertEquals(12, new PrefManager(activity).getVersion());
    }

    @Test
    public void everyMenuItemOpensItsScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        shadowOf(activity).clickMenuItem(R.id.drawer_word_book);
        assertEquals("Word Book", activity.getActionBar().getTitle().toString());
        // The word book replaces the content in place, so its grid is found on the activity
        // itself.
        assertEquals(2, ((GridView) activity.findViewById(R.id.grid_view)).getAdapter().getCount());
        shadowOf(activity).clickMenuItem(R.id.drawer_home);
        assertEquals(activity.getString(R.string.app_name_entoam), activity.getTitle().toString());

        // The three arrays line up by index, so a new item needs an entry in each.
        int[] items = {R.id.drawer_verb, R.id.drawer_sentence, R.id.drawer_search_history, R.id.drawer_bookmark, R.id.drawer_about};
        Class<?>[] screens = {ActivityListVerb.class, ActivitySentenceList.class, ActivityHistory.class, ActivityBookmark.class, AboutActivity.class};
        String[] titles = {"Common Verbs", "Sentences", "Search History", "Favorites", "About"};
        for (int i = 0; i < items.length; i++) {
            // asSubclass gives the Activity-bounded class that Screens.open requires.
            Activity screen = Screens.open(activity, items[i], screens[i].asSubclass(Activity.class));
            assertEquals(titles[i], screen.getTitle().toString());
        }

        shadowOf(activity).clickMenuItem(R.id.drawer_exit);
        assertTrue(activity.isFinishing());
    }
}
