/*
 * One fixed int constant named for a drawable, used by name instead of its literal value.
 */
package app.resids;

public final class DrawableIds {
    public static final int defaultDrawable = 2131230857;
}
