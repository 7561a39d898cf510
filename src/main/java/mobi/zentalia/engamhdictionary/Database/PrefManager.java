/*
 * Stores the app's settings in one private preferences file, with a getter and setter pair for
 * each key. The editor is created once in the constructor and reused. Each setter commits
 * synchronously, so the value is written when the setter returns. Getters return a fixed default
 * for a key that was never written.
 */
package mobi.zentalia.engamhdictionary.Database;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefManager {
    int PRIVATE_MODE = Context.MODE_PRIVATE;

    SharedPreferences pref;
    SharedPreferences.Editor editor;
    Context context;

    private static final String PREF_NAME = "mypreferences";
    private static final String KEY_VERSION = "version";
    private static final String KEY_FRAGMENT = "myfragment";
    private static final String KEY_IMAGE_VIEW = "imageViewonoff";
    private static final String KEY_MEMORY = "memory";
    private static final String KEY_COUNTER = "counter";
    private static final String KEY_TRUE_FLASE = "tf";
    private static final String KEY_LAUNCH_TF = "launchTf";
    private static final String KEY_CATAGORY = "catagory";
    private static final String KEY_CATAGORY_TWO = "catagoryTwo";

    public PrefManager(Context context) {
        this.context = context;
        pref = context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        // This single editor is shared by every setter, so each commit writes whatever that setter
        // has just put.
        editor = pref.edit();
        editor.commit();
    }

    /**
     * MyDatabase calls this only after a complete asset copy.
     */
    public void setVersion(int number) {
        editor.putInt(KEY_VERSION, number);
        editor.commit();
    }
    public int getVersion() {

        // Defaults to 1, which differs from MyDatabase's version of 12, so an unset value makes
        // MyDatabase run its update check.
        return pref.getInt(KEY_VERSION, 1);
    }
    public void setFragment(boolean fragment) {
        editor.putBoolean(KEY_FRAGMENT, fragment);
        editor.commit();
    }
    public boolean getFragment() {

        return pref.getBoolean(KEY_FRAGMENT, true);
    }
    public void setYesNoPic(boolean yesNoPic) {
        editor.putBoolean(KEY_IMAGE_VIEW, yesNoPic);
        editor.commit();
    }
    public boolean getYesNoPic() {

        return pref.getBoolean(KEY_IMAGE_VIEW, false);
    }
    public void setMemory(int memory) {
        editor.putInt(KEY_MEMORY, memory);
        editor.commit();
    }
    public int getMemory() {

        return pref.getInt(KEY_MEMORY, 1);
    }
    public void setCounter(int count) {
        editor.putInt(KEY_COUNTER, count);
        editor.commit();
    }
    public int getCounter() {
        return pref.getInt(KEY_COUNTER, 1);
    }
    public void setTf(boolean tf) {
        editor.putBoolean(KEY_TRUE_FLASE, tf);
        editor.commit();
    }
    public boolean getTf() {
        return pref.getBoolean(KEY_TRUE_FLASE, true);
    }
    public boolean getLaunchTf() {
        return pref.getBoolean(KEY_LAUNCH_TF, false);
    }
    public void setLaunchTf(boolean tf) {
        editor.putBoolean(KEY_LAUNCH_TF, tf);
        editor.commit();
    }
    public void setCatagory(String c) {
        editor.putString(KEY_CATAGORY, c);
        editor.commit();
    }
    public String getCatagory() {

        return pref.getString(KEY_CATAGORY, "i");
    }
    public void setCatagoryTwo(String s) {
        editor.putString(KEY_CATAGORY_TWO, s);
        editor.commit();
    }
    public String getCatagoryTwo() {

        return pref.getString(KEY_CATAGORY_TWO, "____");
    }
    /**
     * Removes every key in this file, version included. Later MyDatabase constructions then read 1
     * here and run initialize again, which relies on its own db_ver record to decide whether to
     * delete.
     */
    public void clearAll() {
        editor.clear();
        editor.commit();
    }


}
