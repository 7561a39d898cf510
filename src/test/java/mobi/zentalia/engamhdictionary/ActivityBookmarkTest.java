package mobi.zentalia.engamhdictionary;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import mobi.zentalia.engamhdictionary.Database.DataModelDict;
import mobi.zentalia.engamhdictionary.Database.DbBackEnd;

@RunWith(RobolectricTestRunner.class)
public class ActivityBookmarkTest {

    @Test
    public void listsFiltersAndDeletesTheFavouritesSavedFromALookupAndFromHistory() throws Exception {
        MainActivity main = Screens.startApp();
        Screens.pick(main, "apple");
        main.findViewById(R.id.imageViewBookmark).performClick();
        Screens.pick(main, "book");
        ActivityHistory history = Screens.open(main, R.id.drawer_search_history, ActivityHistory.class);
        ListView historyList = history.findViewById(R.id.listView);
        historyList.getAdapter().getView(0, null, historyList).performClick();
        Screens.answer(DialogInterface.BUTTON_POSITIVE);

        ActivityBookmark bookmarks = Screens.open(main, R.id.drawer_bookmark, ActivityBookmark.class);
        assertEquals("Favorites", bookmarks.getTitle().toString());
        ListView list = bookmarks.findViewById(R.id.listView);
        assertEquals("book apple", words(list));

        EditText filter = bookmarks.findViewById(R.id.editText);
        filter.setText("ፖም");
        assertEquals("apple", words(list));
        filter.setText("BOO");
        assertEquals("book", words(list));
        filter.setText("");
        assertEquals("book apple", words(list));

        list.getAdapter().getView(0, null, list).findViewById(R.id.imageViewDelete).performClick();
        DbBackEnd db = new DbBackEnd(bookmarks);
        assertEquals("apple", words(list));
        assertEquals(1, db.getBookmarkCount());

        bookmarks.findViewById(R.id.imageViewDeleteAll).performClick();
        assertEquals(1, db.getBookmarkCount());
        Screens.answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, db.getBookmarkCount());
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, bookmarks.findViewById(R.id.empty).getVisibility());
    }

    private static String words(ListView list) {
        StringBuilder words = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            words.append(i > 0 ? " " : "").append(((DataModelDict) list.getAdapter().getItem(i)).getWord());
        }
        return words.toString();
    }
}
