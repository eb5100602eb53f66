/*
 * One fixed int constant named for a string, referred to by name rather than by value.
 */
package app.resids;

public final class StringIds {
    public static final int defaultString = 2131689762;
}
