/*
 * Pretty-prints a JSON object or array with a four-space indent and writes it at debug level
 * between two border lines. Text that fails to parse is printed as given.
 */
package logging;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import logging.LogBlock;
import logging.Logger;

public class JsonLogger {
    public static void logJson(String TAG, String msg, String headString) {
        try {
            // msg must not be null. The first character decides whether to parse an object or an
            // array; other text is left as it is.
            if (msg.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(msg);
                msg = jsonObject.toString(4);
            } else if (msg.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(msg);
                msg = jsonArray.toString(4);
            }
        } catch (JSONException e) {
        }
        LogBlock.printLine(TAG, true);
        // Wrapping the message by logger
        msg = headString + Logger.separator + msg;
        // split treats Logger.separator as a regular expression. The header and the message are
        // then logged as separate lines, each prefixed with the border mark.
        String[] lines = msg.split(Logger.separator);
        for (String line : lines) {
            Log.d(TAG, "║ " + line);
        }
        LogBlock.printLine(TAG, false);
    }
}
