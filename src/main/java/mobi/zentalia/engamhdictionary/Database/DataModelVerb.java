/*
 * Mutable holder for one verbTbl row, built by DbBackEnd.getAllVerbs through the eight-argument
 * constructor. That constructor fills the word, its meaning, its part of speech and its four
 * inflected forms. Sentence is not read from the table, so it stays null, and tf stays false,
 * unless a caller sets them. Getters and setters pass values straight through without checks.
 */
package mobi.zentalia.engamhdictionary.Database;

public class DataModelVerb {


    private String word;
    private String meaning;
    private String sentence;
    private String pos;
    private String past_form;
    private String past_participle;
    private String s_es_ies;
    private String ing_form;
    /**
     * Boolean flag with no column behind it; it is read through isTf, not getTf as in DataModel.
     */
    private boolean tf;
    private int _id;

    public DataModelVerb() {
    }

    /**
     * Argument order must match the call in getAllVerbs: past_form, past_participle, s_es_ies,
     * ing_form. All four are Strings, so swapping two would still compile but would store an
     * inflection under the wrong getter.
     */
    public DataModelVerb(int _id, String word, String meaning, String pos,
                         String past_form, String past_participle, String s_es_ies, String ing_form) {

        this._id = _id;
        this.word = word;
        this.meaning = meaning;
        this.pos = pos;
        this.past_form = past_form;
        this.past_participle = past_participle;
        this.s_es_ies = s_es_ies;
        this.ing_form = ing_form;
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

    public String getPos() {
        return pos;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    public String getSentence() {
        return sentence;
    }

    public void setSentence(String sentence) {
        this.sentence = sentence;
    }


    public String getPastForm() {
        return past_form;
    }

    public void setPastForm(String past_form) {
        this.past_form = past_form;
    }

    public String getsEsIes() {
        return s_es_ies;
    }

    public void setsEsIes(String s_es_ies) {
        this.s_es_ies = s_es_ies;
    }

    public String getPastParticiple() {
        return past_participle;
    }

    public void setPastParticiple(String past_participle) {
        this.past_participle = past_participle;
    }

    public String getIngForm() {
        return ing_form;
    }

    public void setIngForm(String ing_form) {
        this.ing_form = ing_form;
    }

    public boolean isTf() {
        return tf;
    }

    public void setTf(boolean tf) {
        this.tf = tf;
    }


}
