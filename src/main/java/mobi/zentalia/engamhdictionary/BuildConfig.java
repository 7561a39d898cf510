package mobi.zentalia.engamhdictionary;

public final class BuildConfig {
    public static final String APPLICATION_ID = "mobi.zentalia.engamhdictionary";
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 18;
    public static final String VERSION_NAME = "2.5.11";
}
