/*
 * Drives the real screens through a full favourites cycle. It saves one favourite from the lookup
 * and another from the history dialog. It then checks the order and the filter, deletes one row by
 * its icon, and finally deletes everything through the confirm dialog.
 */
package mobi.zentalia.engamhdictionary;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import mobi.zentalia.engamhdictionary.Database.DbBackEnd;

@RunWith(RobolectricTestRunner.class)
public class ActivityBookmarkTest {

    @Test
    public void listsFiltersAndDeletesTheFavouritesSavedFromALookupAndFromHistory() throws Exception {
        MainActivity main = Screens.startApp();
        Screens.pick(main, "apple");
        // Saves apple from the lookup's bookmark icon.
        main.findViewById(R.id.imageViewBookmark).performClick();
        // Picking book puts it first in history so the history row tap below saves book, not
        // apple.
        Screens.pick(main, "book");
        ActivityHistory history = Screens.open(main, R.id.drawer_search_history, ActivityHistory.class);
        ListView historyList = history.findViewById(R.id.listView);
        Screens.row(historyList, 0).performClick();
        // Confirming the history dialog is what stores book as the second favourite.
        Screens.answer(DialogInterface.BUTTON_POSITIVE);

        ActivityBookmark bookmarks = Screens.open(main, R.id.drawer_bookmark, ActivityBookmark.class);
        assertEquals("Favorites", bookmarks.getTitle().toString());
        ListView list = bookmarks.findViewById(R.id.listView);
        // Book was saved last, so it leads.
        assertEquals("book apple", Screens.words(list));

        EditText filter = bookmarks.findViewById(R.id.editText);
        // Filtering by the Amharic meaning stored for apple keeps only apple, which shows the
        // filter looks at meanings as well as words.
        filter.setText("ፖም");
        assertEquals("apple", Screens.words(list));
        filter.setText("BOO");
        assertEquals("book", Screens.words(list));
        filter.setText("");
        assertEquals("book apple", Screens.words(list));

        // Deleting the first row removes book from both the table and the list.
        Screens.row(list, 0).findViewById(R.id.imageViewDelete).performClick();
        DbBackEnd db = new DbBackEnd(bookmarks);
        assertEquals("apple", Screens.words(list));
        assertEquals(1, db.getBookmarkCount());
        filter.setText("BOO");
        assertEquals("", Screens.words(list));
        filter.setText("");

        bookmarks.findViewById(R.id.imageViewDeleteAll).performClick();
        // Opening the dialog alone deletes nothing; the count only drops once Yes is pressed.
        assertEquals(1, db.getBookmarkCount());
        Screens.answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, db.getBookmarkCount());
        assertEquals(0, list.getAdapter().getCount());
        // The fresh empty adapter lets the empty view show.
        assertEquals(View.VISIBLE, bookmarks.findViewById(R.id.empty).getVisibility());
    }
}
