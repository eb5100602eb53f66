/*
 * Two fixed int constants named for colors, referred to by name in place of their literal values.
 */
package app.resids;

public final class ColorIds {
    public static final int primaryColor = 2131099821;
    public static final int secondaryColor = 2131099855;
}
