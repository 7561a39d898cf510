/*
 * Each case builds a list screen with Robolectric, closes it with Back or the Up arrow, and checks
 * that it is finishing. It then reads the exit counter from PrefManager. The counter starts at 1
 * after Screens.startApp. An exit with no ad due adds one. An exit with an ad due, or one from the
 * favourites screen, leaves the counter unchanged. The shared prefs object carries the count from
 * one screen to the next within a test.
 */
package mobi.zentalia.engamhdictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import mobi.zentalia.engamhdictionary.Database.PrefManager;

/**
 * Back and the Up arrow close a list screen through its own back callback, which counts the exits
 * where no ad is due and, with no ad ever ready, closes at once when one is.
 */
@RunWith(RobolectricTestRunner.class)
public class LeavingListScreensTest {

    /**
     * Starting the app first sets up the preferences that these counts depend on.
     */
    private final PrefManager prefs = new PrefManager(Screens.startApp());

    @Test
    public void anExitWithNoAdDueIsCounted() {
        // With tf cleared no ad is due, so each exit adds one: 2, 3, 4.
        prefs.setTf(false);
        assertClosesWithBack(ActivityListVerb.class, 2);
        assertClosesWithBack(CategoryDetailsPicActivity.class, 3);
        assertClosesWithUp(ActivityHistory.class, 4);
    }

    @Test
    public void anExitWithAnAdDueClosesAtOnceUncounted() {
        // A fresh start leaves tf set, so an ad is due. With none ready the screen closes and the
        // counter stays at 1.
        assertClosesWithBack(ActivitySentenceList.class, 1);
        assertClosesWithUp(ActivityListVerb.class, 1);
        prefs.setTf(false);
        // A counter of 4 with tf cleared also makes an ad due, so these three exits stay at 4.
        prefs.setCounter(4);
        assertClosesWithBack(ActivityHistory.class, 4);
        assertClosesWithUp(CategoryDetailsPicActivity.class, 4);
        assertClosesWithUp(ActivitySentenceList.class, 4);
    }

    @Test
    public void theFavouritesScreenClosesWithBackOrUp() {
        // The favourites screen never touches the counter, whether it is left with Back or with
        // Up.
        assertClosesWithBack(ActivityBookmark.class, 1);
        assertClosesWithUp(ActivityBookmark.class, 1);
    }

    private void assertClosesWithBack(Class<? extends Activity> screen, int counter) {
        assertCloses(screen, false, counter);
    }

    private void assertClosesWithUp(Class<? extends Activity> screen, int counter) {
        assertCloses(screen, true, counter);
    }

    private void assertCloses(Class<? extends Activity> screen, boolean withUp, int counter) {
        // setup runs the activity through create, start and resume.
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        if (withUp) {
            // The home item goes through onOptionsItemSelected, like a tap on the Up arrow.
            shadowOf(activity).clickMenuItem(android.R.id.home);
        } else {
            activity.onBackPressed();
        }
        assertTrue(activity.isFinishing());
        assertEquals(counter, prefs.getCounter());
    }
}
