/*
 * A static logging front end that drops every message while disabled and otherwise passes it to
 * LogUtils.logChunked with a numeric level. The flag is a plain static field shared by all
 * callers, and d, debug and error are aliases.
 */
package logging;

import android.util.Log;

/**
 * 日志：App 启动时关闭（setEnabled(false)），关闭后不输出
 */
public final class Logger {
    public static final String separator = System.getProperty("line.separator");
    /**
     * Starts as true, so anything logged before setEnabled(false) is still printed.
     */
    private static boolean enabled = true;

    private Logger() {
    }

    public static void setEnabled(boolean enabled) {
        Logger.enabled = enabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void log(String tag, String msg) {
        if (enabled) {
            // Uses level 2 here, while info, warn and error pass 3, 4 and 5; String.valueOf turns
            // a null msg into "null".
            LogUtils.logChunked(2, tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg) {
        log(tag, msg);
    }

    public static void debug(String tag, String msg) {
        log(tag, msg);
    }

    public static void info(String tag, String msg) {
        if (enabled) {
            LogUtils.logChunked(3, tag, String.valueOf(msg));
        }
    }

    public static void warn(String tag, String msg) {
        if (enabled) {
            LogUtils.logChunked(4, tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (enabled) {
            LogUtils.logChunked(5, tag, String.valueOf(msg));
        }
    }

    public static void error(String tag, String msg) {
        e(tag, msg);
    }

    public static void logArgs(String tag, Object... args) {
        if (enabled) {
            StringBuilder sb = new StringBuilder();
            for (Object arg : args) {
                // Each argument is followed by a space, and trim removes the last one; ("a", 1,
                // null) logs "a 1 null".
                sb.append(arg).append(' ');
            }
            log(tag, sb.toString().trim());
        }
    }
}
