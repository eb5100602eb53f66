/*
 * Holds named int constants for the share title, summary, target URL and image.
 */
package share;

public final class ShareStringIds {
  public static final int TITLE = 2131296726;
  public static final int SUMMARY = 2131297490;
  public static final int TARGET_URL = 2131297491;
  public static final int IMAGE = 2131297556;
}
