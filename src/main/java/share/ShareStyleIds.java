/*
 * Holds one named int constant for the share style.
 */
package share;

public final class ShareStyleIds {
  public static final int STYLE = 2131755463;
}
