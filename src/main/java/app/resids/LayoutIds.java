/*
 * Four fixed int constants named for layouts; each is a plain literal with no computation or
 * checks.
 */
package app.resids;

public final class LayoutIds {
    public static final int dividerLayout = 2131427712;
    public static final int emptyLayout = 2131427798;
    public static final int footerLayout = 2131427711;
    public static final int headerLayout = 2131427612;
}
