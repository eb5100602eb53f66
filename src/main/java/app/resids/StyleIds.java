/*
 * Two fixed int constants named for styles, read by name wherever they are referenced.
 */
package app.resids;

public final class StyleIds {
    public static final int primaryStyle = 2131755186;
    public static final int secondaryStyle = 2131755195;
}
