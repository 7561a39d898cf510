/*
 * Data-access layer over the shared SQLite connection that DbObject opens. Each query method takes
 * that connection from getDbConnection, runs a single query, insert or delete against a fixed
 * table, and maps any rows into DataModelDict, DataModel or DataModelVerb objects. The word lists
 * for the two dictionaries come from engTbl and amhTbl, with duplicates removed and shortest words
 * first. History and bookmark rows are read newest first and deleted by _id. No method here closes
 * the connection, so it stays open for later calls until closeDbConnection is called.
 */
package mobi.zentalia.engamhdictionary.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

public class DbBackEnd extends DbObject {

    /**
     * Table and column names spliced into every query. They must match the schema exactly, or
     * getColumnIndexOrThrow throws at run time for a missing column.
     */
    private String TABLE_NAME_EN = "engTbl";
    private String TABLE_NAME_LANG2 = "amhTbl";
    private String BOOKMARK_TBL = "bookmarkTbl";
    private String HISTORY_TBL = "historyTbl";
    private String SA_TABLE = "saTbl";
    private String SENTENCE_TABLE = "senTbl";
    public static String TABLE_VERB = "verbTbl";
    public static String TABLE_SENTENCE = "amhSenTbl";
    public static String TABLE_INDEX = "indexTbl";
    public static String TABLE_WB = "wbTbl";
    public static String TABLE_SORTLIST = "sortlistTbl";

    private String _ID = "_id";
    private String WORD = "word";
    private String POS = "pos";
    private String MEANING = "meaning";
    private String SENTENCE = "sentence";
    private String DEFINITION = "definition";
    private String SYNONYM = "synonym";
    private String ANTONYM = "antonym";
    private String BOOKMARK = "bookmark";
    private String CATEGORY = "category";
    private String CATEGORY_TWO = "category_two";
    private String IMG_LOCATION = "img_location";
    private String SCIENTIFIC_NAME = "scientific_name";
    private String SEARCH_TAG="search_tag";
    private String HAVE_IMAGE="have_image";
    private String PAST_FORM="past_form";
    private String PAST_PARTICIPLE="past_participle";
    private String S_ES_IES="s_es_ies";
    private String ING_FORM="ing_form";

    private boolean TF;
    Context mContext;

    /**
     * super(context) runs DbObject's constructor, which obtains the connection that every method
     * here gets from getDbConnection.
     */
    public DbBackEnd(Context context) {
        super(context);
        mContext = context;
    }

    //english dictionary
    public String[] getAllWordsEn() {
        // Reads the word column of every engTbl row, drops repeats and returns the words shortest
        // first. An empty table yields the empty array created below, never null.
        SQLiteDatabase db = getDbConnection();
        String columns[] = {WORD};
        String[] copyWords = {};
        Cursor cursor = db.query(TABLE_NAME_EN, columns, null, null, null, null, null);
        if (cursor.getCount() > 0) {
            // The array is sized from getCount, so each row's word fills exactly one slot as ind
            // runs from 0 to count minus 1.
            copyWords = new String[cursor.getCount()];
            int ind = 0;
            while (cursor.moveToNext()) {
                String word = cursor.getString(cursor.getColumnIndex(WORD));
                copyWords[ind] = word;
                ++ind;
            }
            cursor.close();
            // Repeats are removed before sorting because several rows can hold the same word, as
            // the loop over matches in dictionaryMeaningEtoD shows.
            String words[] = removeDuplicates(copyWords);
            // Example: {"cat","a","cat","ox"} becomes {"a","ox","cat"}. Every word must be
            // non-null, because LengthComparator calls length().
            Arrays.sort(words, new LengthComparator());
            return words;
        } else {
            cursor.close();
            return copyWords;
        }
    }

    /**
     * Joins every engTbl row that matches wordName: each meaning ends with a newline and each part
     * of speech with a space. For example, rows (noun, "a feline") and (verb, "to vomit") give
     * meaning "a feline\nto vomit\n" and pos "noun verb ". Returns null when nothing matches.
     */
    public DataModelDict dictionaryMeaningEtoD(String wordName) {
        String columns[] = {WORD, POS, MEANING};
        // With no wildcards, LIKE matches the whole word and, in SQLite, ignores ASCII letter
        // case, so "Cat" finds "cat". A % or _ inside wordName still acts as a wildcard.
        String query = WORD + " LIKE? ";
        String values[] = {wordName};
        DataModelDict model = null;
        SQLiteDatabase db = getDbConnection();
        Cursor cursor = db.query(TABLE_NAME_EN, columns, query, values, null, null, null);
        if (cursor.moveToFirst()) {
            String meanings = "";
            String posList = "";
            do {
                String meaning = cursor.getString(cursor.getColumnIndexOrThrow(MEANING));
                String pos = cursor.getString(cursor.getColumnIndexOrThrow(POS));
                // String concatenation turns a null column value into the text "null".
                posList = posList + pos + " ";
                meanings = meanings + meaning + "\n";
            } while (cursor.moveToNext());
            model = new DataModelDict();
            model.setMeaning(meanings);
            model.setPos(posList);
        }
        cursor.close();
        return model;
    }

    //sictionary sentence
    public DataModelDict getSictionarySentence(String wordName) {
        // Matches senTbl rows by equality on word and never returns null. sModel is rebuilt on
        // every matching row, so the last one wins. With no match, the result is a model built
        // from empty and blank strings and false.
        String columns[] = {WORD, SENTENCE, POS};

        String query = WORD + "= ?";
        String values[] = {wordName};
        DataModelDict sModel = null;
        SQLiteDatabase db = getDbConnection();
        Cursor cursor = db.query(SENTENCE_TABLE, columns, query, values, null, null, null);

        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {
                    String word = cursor.getString(cursor.getColumnIndexOrThrow(WORD));
                    String pos = cursor.getString(cursor.getColumnIndexOrThrow(POS));
                    String sentence = cursor.getString(cursor.getColumnIndexOrThrow(SENTENCE));

                    sModel = new DataModelDict(word, sentence, pos, true);
                } while (cursor.moveToNext());
            }
            cursor.close();
            return sModel;
        } else {
            cursor.close();
            sModel = new DataModelDict("", " ", " ", false);
            return sModel;
        }

    }


    //SA Words
    public DataModelDict saWords(String wordName) {
        // Same shape as getSictionarySentence but for saTbl: the last matching row is kept and tf
        // is set true. With no match, definition, synonym and antonym are empty strings and tf is
        // false.
        String columns[] = {DEFINITION, SYNONYM, ANTONYM};

        String query = WORD + "= ?";
        String values[] = {wordName};
        DataModelDict sModel = null;
        SQLiteDatabase db = getDbConnection();
        Cursor cursor = db.query(SA_TABLE, columns, query, values, null, null, null);

        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {
                    String definition = cursor.getString(cursor.getColumnIndexOrThrow(DEFINITION));
                    String synonym = cursor.getString(cursor.getColumnIndexOrThrow(SYNONYM));
                    String antonym = cursor.getString(cursor.getColumnIndexOrThrow(ANTONYM));

                    sModel = new DataModelDict();
                    sModel.setDefinition(definition);
                    sModel.setSynonym(synonym);
                    sModel.setAntonym(antonym);
                    sModel.setTf(true);
                } while (cursor.moveToNext());
            }
            cursor.close();
            return sModel;
        } else {
            cursor.close();
            sModel = new DataModelDict();
            sModel.setDefinition("");
            sModel.setSynonym("");
            sModel.setAntonym("");
            sModel.setTf(false);
            return sModel;
        }
    }

    //language2 dictionary
    public String[] getAllWordsLng2() {
        // Same as getAllWordsEn but over amhTbl, with the same duplicate removal and length order.
        SQLiteDatabase db = getDbConnection();
        String columns[] = {WORD};
        String[] copyWords = {};
        Cursor cursor = db.query(TABLE_NAME_LANG2, columns, null, null, null, null, null);
        if (cursor.getCount() > 0) {
            copyWords = new String[cursor.getCount()];
            int ind = 0;
            while (cursor.moveToNext()) {
                String word = cursor.getString(cursor.getColumnIndex(WORD));
                copyWords[ind] = word;
                ++ind;
            }
            cursor.close();
            String words[] = removeDuplicates(copyWords);
            Arrays.sort(words, new LengthComparator());
            return words;
        } else {
            cursor.close();
            return copyWords;
        }
    }

    /**
     * Like dictionaryMeaningEtoD, but only meanings are read and joined and pos is set to an empty
     * string. Returns null when nothing matches.
     */
    public DataModelDict dictionaryMeaningLang2(String wordName) {
        String columns[] = {WORD, MEANING};
        String query = WORD + " LIKE? ";
        String values[] = {wordName};
        DataModelDict model = null;
        SQLiteDatabase db = getDbConnection();
        Cursor cursor = db.query(TABLE_NAME_LANG2, columns, query, values, null, null, null);
        if (cursor.moveToFirst()) {
            String meanings = "";

            do {
                String meaning = cursor.getString(cursor.getColumnIndexOrThrow(MEANING));
                meanings = meanings + meaning + "\n";
            } while (cursor.moveToNext());
            model = new DataModelDict();
            model.setMeaning(meanings);
            model.setPos("");
        }
        cursor.close();

        return model;
    }


    //history tab
    public void insertHistory(DataModelDict model) {
        // Adds one row per call with no duplicate check, so looking up the same word twice stores
        // two rows. The row id or -1 returned by insert is discarded.
        SQLiteDatabase db = getDbConnection();
        ContentValues values = new ContentValues();
        values.put(WORD, model.getWord());
        values.put(MEANING, model.getMeaning());
        values.put(POS, model.getPos());
        db.insert(HISTORY_TBL, null, values);
    }

    //bookmark Table
    public long insertBookmark(DataModelDict model) {
        // Returns the new row id, or -1 if the insert fails, so the caller can tell whether the
        // bookmark was saved. The same word can be bookmarked more than once.
        SQLiteDatabase db = getDbConnection();
        ContentValues values = new ContentValues();
        values.put(WORD, model.getWord());
        values.put(MEANING, model.getMeaning());
        values.put(POS, model.getPos());
        values.put(SENTENCE, model.getSentence());
        return db.insert(BOOKMARK_TBL, null, values);
    }

    public ArrayList<DataModelDict> getAllHistory() {
        // Returns every history row with the highest _id first, which is newest first as long as
        // ids grow with each insert.
        ArrayList<DataModelDict> modelList = new ArrayList<>();
        String selectQuery = "SELECT * FROM " + HISTORY_TBL + " ORDER BY " + _ID + " DESC" ;
        SQLiteDatabase db = getDbConnection();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // On an empty cursor moveToFirst fails and isAfterLast is already true, so the loop never
        // runs and an empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {

            int id = cursor.getInt(cursor.getColumnIndexOrThrow(_ID));
            String word = cursor.getString(cursor.getColumnIndexOrThrow(WORD));
            String meaning = cursor.getString(cursor.getColumnIndexOrThrow(MEANING));
            String pos = cursor.getString(cursor.getColumnIndexOrThrow(POS));

            DataModelDict model = new DataModelDict(id, word, meaning, pos);
            modelList.add(model);
            cursor.moveToNext();
        }
        cursor.close();
        return modelList;
    }

    public ArrayList<DataModelDict> getAllBookMark() {
        // Same walk as getAllHistory but over bookmarkTbl, also reading the sentence column.
        ArrayList<DataModelDict> modelList = new ArrayList<>();
        String selectQuery = "SELECT * FROM " + BOOKMARK_TBL + " ORDER BY " + _ID + " DESC" ;
        SQLiteDatabase db = getDbConnection();
        Cursor cursor = db.rawQuery(selectQuery, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {

            int id = cursor.getInt(cursor.getColumnIndexOrThrow(_ID));
            String word = cursor.getString(cursor.getColumnIndexOrThrow(WORD));
            String meaning = cursor.getString(cursor.getColumnIndexOrThrow(MEANING));
            String pos = cursor.getString(cursor.getColumnIndexOrThrow(POS));
            String sentence = cursor.getString(cursor.getColumnIndexOrThrow(SENTENCE));
            DataModelDict model = new DataModelDict(id, word, meaning, pos, sentence);
            modelList.add(model);
            cursor.moveToNext();
        }
        cursor.close();
        return modelList;
    }


    public void clearTableHistory() {
        SQLiteDatabase db = getDbConnection();
        // A null where clause matches every row, so the whole table is emptied.
        db.delete(HISTORY_TBL, null, null);
    }

    public void clearTableBookMark() {
        SQLiteDatabase db = getDbConnection();
        db.delete(BOOKMARK_TBL, null, null);
    }



    public void deleteSingalBookmark(int _id) {
        SQLiteDatabase db = getDbConnection();
        // The id is bound as a parameter, so only the row with that _id goes; an unknown id
        // deletes nothing.
        db.delete(BOOKMARK_TBL, _ID + " = ?", new String[]{String.valueOf(_id)});
    }

    public long getBookmarkCount(){
        SQLiteDatabase db = getDbConnection();
        // queryNumEntries runs a row count without loading any rows.
        return DatabaseUtils.queryNumEntries(db, BOOKMARK_TBL);
    }

    public void deleteSingalHistory(int _id) {
        SQLiteDatabase db = getDbConnection();
        db.delete(HISTORY_TBL, _ID + " = ?", new String[]{String.valueOf(_id)});
    }


    public long getHistoryCount(){
        SQLiteDatabase db = getDbConnection();
        return DatabaseUtils.queryNumEntries(db, HISTORY_TBL);
    }

    public void clearTableOldHistory() {
        SQLiteDatabase db = getDbConnection();
        // Deletes the 50 rows with the lowest _id, the oldest entries. With 120 rows, 70 remain;
        // with 30 rows, the subquery returns all 30 and the table is emptied.
        String query = "delete from " + HISTORY_TBL + " where " + _ID + " in (select " + _ID + " from " + HISTORY_TBL + " order by " + _ID + " ASC LIMIT 50);";
        db.execSQL(query);
    }

    //remove duplicate elements in words using hashset
    private String[] removeDuplicates(String[] copyWords) {
        // HashSet keeps one copy of each equal string but keeps no order, so the result comes out
        // in arbitrary order and callers sort it afterwards. For example, {"cat","ox","cat"}
        // yields two elements.
        Set<String> hashSet = new HashSet<>(Arrays.asList(copyWords));
        // Assigning to the parameter only rebinds the local variable; the caller's array is left
        // unchanged.
        copyWords = new String[hashSet.size()];
        hashSet.toArray(copyWords);
        return copyWords;
    }

    //compare words by length
    class LengthComparator implements Comparator<String> {
        @Override
        public int compare(String o1, String o2) {
            // Orders by character count only, so "ox" (2) comes before "cat" (3). Words of equal
            // length compare as 0, and because Arrays.sort on objects is stable they keep the
            // arbitrary order left by the HashSet.
            int one = o1.length();
            int two = o2.length();
            return Integer.compare(one, two);
        }
    }


    //get categories
    public ArrayList<DataModel> getAllCategory() {
        // Loads every indexTbl row, unfiltered, into the six-argument DataModel constructor; an
        // empty table gives an empty list.
        SQLiteDatabase db = getDbConnection();
        ArrayList<DataModel> modelList = new ArrayList<>();
        String selectQuery = "SELECT * FROM " + TABLE_INDEX;
        Cursor cursor = db.rawQuery(selectQuery, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {

            int id = cursor.getInt(cursor.getColumnIndexOrThrow(_ID));
            String category = cursor.getString(cursor.getColumnIndexOrThrow(CATEGORY));
            String category_two = cursor.getString(cursor.getColumnIndexOrThrow(CATEGORY_TWO));
            String img_location = cursor.getString(cursor.getColumnIndexOrThrow(IMG_LOCATION));
            String search_tag = cursor.getString(cursor.getColumnIndexOrThrow(SEARCH_TAG));
            String have_image = cursor.getString(cursor.getColumnIndexOrThrow(HAVE_IMAGE));

            DataModel model = new DataModel(id, category, category_two, img_location, search_tag, have_image);
            modelList.add(model);
            cursor.moveToNext();
        }
        cursor.close();
        return modelList;
    }

    //words by categories
    public ArrayList<DataModel> getByCategory(String searchTag) {
        SQLiteDatabase db = getDbConnection();
        ArrayList<DataModel> modelList = new ArrayList<>();
        // Keeps only wbTbl rows whose category equals searchTag. Passing null columns selects all
        // columns, so the five read below are present. No match yields an empty list.
        String query = CATEGORY + "= ?";
        String values[] = {searchTag};
        Cursor cursor = db.query(TABLE_WB, null, query, values, null, null, null);
        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {
                    int id = cursor.getInt(cursor.getColumnIndexOrThrow(_ID));
                    String word = cursor.getString(cursor.getColumnIndexOrThrow(WORD));
                    String meaning = cursor.getString(cursor.getColumnIndexOrThrow(MEANING));
                    String img_location = cursor.getString(cursor.getColumnIndexOrThrow(IMG_LOCATION));
                    String scientific_name = cursor.getString(cursor.getColumnIndexOrThrow(SCIENTIFIC_NAME));

                    DataModel model = new DataModel(id, word, meaning, img_location, scientific_name);
                    modelList.add(model);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return modelList;
    }

    //get all verbs
    public ArrayList<DataModelVerb> getAllVerbs() {
        // Reads every verbTbl row into a DataModelVerb in the order the table returns them; an
        // empty table gives an empty list.
        SQLiteDatabase db = getDbConnection();
        ArrayList<DataModelVerb> modelList = new ArrayList<>();
        String query = "SELECT * FROM " + TABLE_VERB;
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {
                    int id = cursor.getInt(cursor.getColumnIndexOrThrow(_ID));
                    String word = cursor.getString(cursor.getColumnIndexOrThrow(WORD));
                    String meaning = cursor.getString(cursor.getColumnIndexOrThrow(MEANING));
                    String pos = cursor.getString(cursor.getColumnIndexOrThrow(POS));
                    String past_form = cursor.getString(cursor.getColumnIndexOrThrow(PAST_FORM));
                    String past_participle = cursor.getString(cursor.getColumnIndexOrThrow(PAST_PARTICIPLE));
                    String s_es_ies = cursor.getString(cursor.getColumnIndexOrThrow(S_ES_IES));
                    String ing_form = cursor.getString(cursor.getColumnIndexOrThrow(ING_FORM));

                    DataModelVerb model = new DataModelVerb(id, word, meaning, pos, past_form, past_participle, s_es_ies, ing_form);
                    modelList.add(model);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return modelList;
    }


    public ArrayList<DataModel> getAllSentence() {
        SQLiteDatabase db = getDbConnection();
        ArrayList<DataModel> modelList = new ArrayList<>();
        String query = "SELECT * FROM " + TABLE_SENTENCE;
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {
                    int id = cursor.getInt(cursor.getColumnIndexOrThrow(_ID));
                    String category = cursor.getString(cursor.getColumnIndexOrThrow(CATEGORY));
                    String sentence = cursor.getString(cursor.getColumnIndexOrThrow(SENTENCE));
                    String meaning = cursor.getString(cursor.getColumnIndexOrThrow(MEANING));

                    // The four-argument constructor stores its second argument in category, so the
                    // row's category is read back through getCategory and the model's word stays
                    // null.
                    DataModel model = new DataModel(id,category,sentence,meaning);
                    modelList.add(model);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return modelList;
    }


    //sort models
    public class CustomComparator implements Comparator<DataModel> {
        @Override
        public int compare(DataModel o1, DataModel o2) {
            // Compares words with String.compareTo, which is case-sensitive and compares UTF-16
            // code units, so "Zebra" sorts before "apple". Both words must be non-null.
            return o1.getWord().compareTo(o2.getWord());
        }
    }


}
