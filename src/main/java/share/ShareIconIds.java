/*
 * Holds named int constants for the four share targets' icons.
 */
package share;

public final class ShareIconIds {
  public static final int WECHAT_ICON = 2131231566;
  public static final int WECHAT_MOMENT_ICON = 2131231567;
  public static final int QQ_ICON = 2131231568;
  public static final int QZONE_ICON = 2131231569;
}
