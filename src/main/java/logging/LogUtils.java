/*
 * Writes messages to the Android log at a numbered level, cutting long text into chunks of at most
 * 4000 characters.
 */
package logging;

import android.util.Log;

public class LogUtils {

    /**
     * Debug log of a message that may be longer than one log line (e.g. a JSON body).
     */
    public static void debug(String msg) {
        // The message is logged only while the Logger reports logging enabled. Level 2 maps to
        // Log.d.
        if (Logger.isEnabled()) {
            logChunked(2, "LogUtils", msg);
        }
    }


    /**
     * msg must not be null. For example, 9500 characters give repeat 2, so slices 0–4000 and
     * 4000–8000 are logged, then the remainder 8000–9500.
     */
    public static void logChunked(int logLevel, String tag, String msg) {
        // Log full 4000-character chunks, then the remainder
        int msgLength = msg.length();
        // Integer division gives the number of full chunks. Shorter text gives 0 and is logged
        // whole in one call.
        int repeat = msgLength / 4000;

        if (repeat > 0) {
            int i;
            int offset = 0;
            for (i = 0; i < repeat; i++) {
                logByLevel(logLevel, tag, msg.substring(offset, offset + 4000));
                offset += 4000;
            }
            logByLevel(logLevel, tag, msg.substring(offset, msgLength));
        } else {
            logByLevel(logLevel, tag, msg);
        }
    }

    /**
     * Levels 1 to 6 map to verbose, debug, info, warn, error and wtf. Any other level writes
     * nothing.
     */
    public static void logByLevel(int logLevel, String tag, String msg) {
        switch (logLevel) {
            case 1:
                Log.v(tag, msg);
                break;
            case 2:
                Log.d(tag, msg);
                break;
            case 3:
                Log.i(tag, msg);
                break;
            case 4:
                Log.w(tag, msg);
                break;
            case 5:
                Log.e(tag, msg);
                break;
            case 6:
                Log.wtf(tag, msg);
                break;
            default:
                break;
        }
    }

}
