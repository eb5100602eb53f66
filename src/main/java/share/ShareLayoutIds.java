/*
 * Holds named int constants for the share dialog and item layouts.
 */
package share;

public final class ShareLayoutIds {
  public static final int SHARE_DIALOG = 2131427723;
  public static final int SHARE_ITEM = 2131427724;
}
