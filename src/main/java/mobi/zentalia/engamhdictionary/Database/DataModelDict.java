package mobi.zentalia.engamhdictionary.Database;

/**
 * Holds one dictionary result: a word with its meaning and part of speech, its example sentence,
 * its definition, synonyms and antonyms, and a history or bookmark row id.
 */
public class DataModelDict {

    private String word;
    private String meaning;
    private String pos;
    private String sentence;
    private String definition;
    private String synonym;
    private String antonym;
    /**
     * True when the lookup that made this model found a row.
     */
    private boolean tf;

    private int _id;

    public DataModelDict() {
    }

    //sentence table
    public DataModelDict(String word, String sentence, String pos, boolean tf) {
        this.word = word;
        this.sentence = sentence;
        this.pos = pos;
        this.tf = tf;
    }

    //history table
    public DataModelDict(int _id, String word, String meaning, String pos) {
        this._id = _id;
        this.word = word;
        this.meaning = meaning;
        this.pos = pos;
    }

    //bookmark table
    public DataModelDict(int _id, String word, String meaning, String pos, String sentence) {
        this(_id, word, meaning, pos);
        this.sentence = sentence;
    }

    public int get_id() {
        return _id;
    }

    public String getWord() {
        return word;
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

    public String getDefinition() {
        return definition;
    }

    public void setDefinition(String definition) {
        this.definition = definition;
    }

    public String getSynonym() {
        return synonym;
    }

    public void setSynonym(String synonym) {
        this.synonym = synonym;
    }

    public String getAntonym() {
        return antonym;
    }

    public void setAntonym(String antonym) {
        this.antonym = antonym;
    }

    public boolean getTf() {
        return tf;
    }

    public void setTf(boolean tf) {
        this.tf = tf;
    }
}
