/*
 * Logs a fixed box-drawing line at debug level: the top border when isTop is true, the bottom
 * border otherwise.
 */
package logging;

import android.util.Log;

/**
 * 日志块的上下边框
 */
public final class LogBlock {
    private LogBlock() {
    }

    public static void printLine(String tag, boolean isTop) {
        Log.d(tag, isTop ? "╔═══════════════════════════════════════════════════════════════════════════════"
                : "╚═══════════════════════════════════════════════════════════════════════════════");
    }
}
