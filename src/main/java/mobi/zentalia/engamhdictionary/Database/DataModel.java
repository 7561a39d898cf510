/*
 * Mutable holder for one row from several word-book tables, filled in by DbBackEnd. Each
 * constructor sets only the columns its table has, so every other String field stays null and tf
 * stays false until setTf is called. The no-argument constructor also leaves _id at 0. Callers
 * should read back only the getters that match the constructor that built the object. Getters and
 * setters map one-to-one onto the fields with no checks.
 */
package mobi.zentalia.engamhdictionary.Database;

public class DataModel {

    private String word;
    private String meaning;
    private String category;
    private String category_two;
    private String img_location;
    private String sentence;
    private String scientific_name;
    private String search_tag;
    private String have_image;
    /**
     * Flag with no database column behind it: no constructor sets it, so it starts false and
     * changes only through setTf.
     */
    private boolean tf;

    private int _id;

    public DataModel() {
    }

    /**
     * Used by getAllCategory for indexTbl rows, so word, meaning, sentence and scientific_name
     * stay null.
     */
    public DataModel(int _id, String category, String category_two, String img_location, String search_tag, String have_image) {
        this._id = _id;
        this.category = category;
        this.category_two = category_two;
        this.img_location = img_location;
        this.search_tag = search_tag;
        this.have_image = have_image;
    }

    //word table
    public DataModel(int _id, String word, String meaning, String img_location,String scientific_name) {
        // Used by getByCategory for wbTbl rows, so category, category_two, sentence, search_tag
        // and have_image stay null.
        this._id = _id;
        this.word = word;
        this.meaning = meaning;
        this.img_location = img_location;
        this.scientific_name =scientific_name;
    }

    //sentence table
   public DataModel(int _id, String word, String sentence, String meaning) {
        this._id = _id;
        // The parameter named word is stored in category, not in word. So getAllSentence passes
        // the row's category column here, callers read it with getCategory, and getWord returns
        // null.
        this.category = word;
        this.sentence = sentence;
        this.meaning = meaning;
    }


    public DataModel(int _id, String word, String meaning, String category, String category_two, String sentence,
                     String img_location, String scientific_name, String search_tag, String have_image) {

        // Sets every column field, leaving only tf at its default.
        this._id = _id;
        this.word = word;
        this.meaning = meaning;
        this.category = category;
        this.category_two = category_two;
        this.sentence = sentence;
        this.img_location = img_location;
        this.scientific_name = scientific_name;
        this.search_tag = search_tag;
        this.have_image = have_image;

    }


    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getMeaning() {
        return meaning;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCategoryTwo() {
        return category_two;
    }

    public void setCategoryTwo(String category_two) {
        this.category_two = category_two;
    }

    public String getImgLocation() {
        return img_location;
    }

    public void setImgLocation(String img_location) {
        this.img_location = img_location;
    }

    public String getSentence() {
        return sentence;
    }

    public void setSentence(String sentence) {
        this.sentence = sentence;
    }

    public String getScientificName() {
        return scientific_name;
    }

    public void setScientificName(String scientific_name) {
        this.scientific_name = scientific_name;
    }

    public String getSearchTag() {
        return search_tag;
    }

    public void setSearchTag(String search_tag) {
        this.search_tag = search_tag;
    }

    public String getHaveImage() {
        return have_image;
    }

    public void setHaveImage(String have_image) {
        this.have_image = have_image;
    }

    public boolean getTf() {
        return tf;
    }

    public void setTf(boolean tf) {
        this.tf = tf;
    }
}
