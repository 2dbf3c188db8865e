package rs.rts;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "rs.rts";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 212;
  public static final String VERSION_NAME = "2.1.6";
  public static final String BASE_URL = "https://www.newsportal.example";
  public static final String NOTIFICATION_TOPIC = "prodTopic";
  public static final String OKO_BASE_URL = "https://oko.newsportal.example";
}
