package mobi.zentalia.engamhdictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import mobi.zentalia.engamhdictionary.Database.DbBackEnd;
import mobi.zentalia.engamhdictionary.Database.PrefManager;

/**
 * The Amharic lookup (ContentFragmentL2), reached through the English lookup's search button.
 */
@RunWith(RobolectricTestRunner.class)
public class AmharicLookupTest {

    private final MainActivity main = Screens.startApp();

    @Test
    public void itsSearchButtonsSwapTheLookupsAndAPickShowsTheFirstMeaningsSentenceAndPicture() throws Exception {
        main.findViewById(R.id.imageViewSearch).performClick();
        assertEquals("Amharic to English", main.getTitle().toString());
        assertNull(main.findViewById(R.id.imageViewSpeak));

        Screens.pick(main, "ፖም");
        assertEquals("apple, fruit\n", text(R.id.textViewExSentence));
        assertEquals("POS: noun", text(R.id.textViewPso));
        assertEquals(View.VISIBLE, main.findViewById(R.id.imageViewPicture).getVisibility());
        assertEquals("She ate an apple every day.", text(R.id.textViewSentence));
        assertEquals("ፖም", new DbBackEnd(main).getAllHistory().get(0).getWord());
        main.findViewById(R.id.imageViewPronuntion).performClick();
        assertEquals("apple, fruit\n", Screens.spoken());

        Screens.pick(main, "መጽሐፍ");
        assertEquals(View.GONE, main.findViewById(R.id.imageViewPicture).getVisibility());

        main.findViewById(R.id.imageViewSearch).performClick();
        assertEquals("English to Amharic", main.getTitle().toString());
        assertNotNull(main.findViewById(R.id.imageViewSpeak));
    }

    @Test
    public void searchButtonsCountPressesAndGoOnAtOnceWhenNoAdIsReady() {
        PrefManager prefs = new PrefManager(main);

        // English: the first press after a start only counts.
        main.findViewById(R.id.imageViewSearch).performClick();
        assertTrue(prefs.getLaunchTf());
        assertEquals(2, prefs.getCounter());
        // Amharic: an ad is due while tf is set; none is ready, so it goes back uncounted.
        main.findViewById(R.id.imageViewSearch).performClick();
        assertEquals(2, prefs.getCounter());
        // English: an ad is due now too, and again none is ready.
        main.findViewById(R.id.imageViewSearch).performClick();
        assertEquals("Amharic to English", main.getTitle().toString());
        assertEquals(2, prefs.getCounter());
        assertTrue(prefs.getTf());

        // With tf cleared, each button counts its presses until an ad falls due: Amharic from 3
        // on, English past 3.
        prefs.setTf(false);
        int[] counters = {3, 4, 4, 4};
        for (int counter : counters) {
            main.findViewById(R.id.imageViewSearch).performClick();
            assertEquals(counter, prefs.getCounter());
        }
        assertEquals("Amharic to English", main.getTitle().toString());
        assertFalse(prefs.getTf());
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
