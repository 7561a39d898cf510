/*
 * Runs DbBackEnd and MyDatabase against the bundled database asset. It checks lookups, the joined
 * meanings, the word lists, the empty-result models, the history and favourite ordering, and when
 * the asset is copied. The copy tests depend on order. The first DbBackEnd copies the file and
 * records version 12 in PrefManager. A lower recorded version forces a new copy, which wipes
 * stored rows. A copy or delete that fails leaves the version at its default of 1, so the next
 * construction tries again.
 */
package mobi.zentalia.engamhdictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import mobi.zentalia.engamhdictionary.Database.DataModelDict;
import mobi.zentalia.engamhdictionary.Database.DbBackEnd;
import mobi.zentalia.engamhdictionary.Database.MyDatabase;
import mobi.zentalia.engamhdictionary.Database.PrefManager;

/**
 * The queries the lookups and lists rest on, over the database asset, and its copying.
 */
@RunWith(RobolectricTestRunner.class)
public class DbBackEndTest {

    /**
     * Robolectric gives each test a fresh application, so no database file exists when a test
     * starts.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void meaningsAndPartsOfSpeechOfAllRowsAreJoinedAndNoRowGivesNull() {
        DbBackEnd db = new DbBackEnd(context);
        // The capital A still finds apple. Each meaning ends in a newline and each part of speech
        // in a space, so two noun rows give "noun noun ".
        DataModelDict apple = db.dictionaryMeaningEtoD("Apple");
        assertEquals("ፖም\nየፖም ዛፍ\n", apple.getMeaning());
        assertEquals("noun noun ", apple.getPos());
        // A word with no rows gives null, not an empty model.
        assertNull(db.dictionaryMeaningEtoD("pear"));

        DataModelDict water = db.dictionaryMeaningLang2("ውሃ");
        assertEquals("water, liquid\n", water.getMeaning());
        // An Amharic lookup fills only the meaning and leaves the part of speech empty.
        assertEquals("", water.getPos());
        assertNull(db.dictionaryMeaningLang2("pear"));
    }

    @Test
    public void wordListsHoldEachWordOnceShortestFirst() {
        DbBackEnd db = new DbBackEnd(context);
        // Six distinct English words, listed by length; "go" comes first because it is the
        // shortest.
        assertOnceShortestFirst(db.getAllWordsEn(), 6);
        assertEquals("go", db.getAllWordsEn()[0]);
        assertOnceShortestFirst(db.getAllWordsLng2(), 5);
    }

    @Test
    public void aWordWithoutSentenceOrDefinitionsGivesAnEmptyModelMarkedNotFound() {
        DbBackEnd db = new DbBackEnd(context);
        // A word without a sentence gets a model with tf false and a single space as its sentence.
        DataModelDict sentence = db.getSictionarySentence("big");
        assertFalse(sentence.getTf());
        assertEquals(" ", sentence.getSentence());
        DataModelDict sa = db.saWords("cat");
        assertFalse(sa.getTf());
        // The three fields join to "", so each is an empty string rather than null, which would
        // print as "null".
        assertEquals("", sa.getDefinition() + sa.getSynonym() + sa.getAntonym());
        assertTrue(db.saWords("big").getTf());
    }

    @Test
    public void historyAndFavouritesComeNewestFirstAndAFavouriteIsSavedOnce() {
        DbBackEnd db = new DbBackEnd(context);
        db.insertHistory(new DataModelDict(1, "cat", "ድመት", "noun"));
        db.insertHistory(new DataModelDict(1, "go", "መሄድ", "verb"));
        ArrayList<DataModelDict> history = db.getAllHistory();
        assertEquals("go", history.get(0).getWord());
        assertEquals("cat", history.get(1).getWord());

        // Insert returns the new row id, which must be positive.
        long cat = db.insertBookmark(new DataModelDict(1, "cat", "ድመት", "noun", "NA"));
        assertTrue(cat > 0);
        // A second insert of the same word returns -1, so a word is saved as a favourite at most
        // once.
        assertEquals(-1, db.insertBookmark(new DataModelDict(1, "cat", "ድመት", "noun", "NA")));
        db.insertBookmark(new DataModelDict(1, "go", "መሄድ", "verb", ""));
        assertEquals("go", db.getAllBookMark().get(0).getWord());
        // The id read back is the one the insert returned.
        assertEquals(cat, db.getAllBookMark().get(1).get_id());
    }

    @Test
    public void theAssetIsCopiedOnTheFirstStartAndNotAgainWhileTheVersionIs12() {
        assertFalse(context.getDatabasePath("Arial.ttf").exists());
        // Any first DbBackEnd use copies the asset into the databases folder.
        new DbBackEnd(context).insertHistory(new DataModelDict(1, "cat", "ድመት", "noun"));
        assertTrue(context.getDatabasePath("Arial.ttf").exists());
        assertEquals(12, new PrefManager(context).getVersion());
        // A second DbBackEnd with version 12 recorded keeps the copy, so the history row survives.
        assertEquals(1, new DbBackEnd(context).getHistoryCount());

        // An install whose copy is of an older version gets a fresh one.
        new PrefManager(context).setVersion(11);
        // The older version is written both through PrefManager and under the "db_ver" key, so the
        // copy is seen as old.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("db_ver", 11).commit();
        // The fresh copy drops the history row, and both stores are raised back to 12.
        assertEquals(0, new DbBackEnd(context).getHistoryCount());
        assertEquals(12, new PrefManager(context).getVersion());
        assertEquals(12, PreferenceManager.getDefaultSharedPreferences(context).getInt("db_ver", 0));
    }

    @Test
    public void aCopyOrDeleteThatFailsRecordsNoVersionSoTheNextStartTriesAgain() throws Exception {
        // The system asset manager does not hold the database asset, so the copy fails.
        Context noAsset = new ContextWrapper(context) {
            @Override
            public AssetManager getAssets() {
                return Resources.getSystem().getAssets();
            }
        };
        new MyDatabase(noAsset);
        assertFalse(context.getDatabasePath("Arial.ttf").exists());
        // The version stays at its default of 1 because nothing was copied.
        assertEquals(1, new PrefManager(context).getVersion());

        File stale = context.getDatabasePath("Arial.ttf");
        stale.getParentFile().mkdirs();
        assertTrue(stale.createNewFile());
        // Its delete always fails, so MyDatabase cannot remove the stale empty file.
        Context undeletable = new ContextWrapper(context) {
            @Override
            public File getDatabasePath(String name) {
                return new File(stale.getPath()) {
                    @Override
                    public boolean delete() {
                        return false;
                    }
                };
            }
        };
        new MyDatabase(undeletable);
        // The file is still empty and no version is recorded, so the copy was skipped.
        assertEquals(0, stale.length());
        assertEquals(1, new PrefManager(context).getVersion());
        // A normal context replaces the stale file and records 12.
        new MyDatabase(context);
        assertTrue(stale.length() > 0);
        assertEquals(12, new PrefManager(context).getVersion());
    }

    private static void assertOnceShortestFirst(String[] words, int distinct) {
        // The set size equal to the array length proves there are no duplicates, and the loop
        // checks that lengths never decrease.
        assertEquals(distinct, new HashSet<>(Arrays.asList(words)).size());
        assertEquals(distinct, words.length);
        for (int i = 1; i < words.length; i++) {
            assertTrue(words[i - 1].length() <= words[i].length());
        }
    }
}
