/*
 * Reads and writes single SharedPreferences values, choosing the typed getter or setter from the
 * runtime type of the value or default. The default-file helpers fix the file name to "aishua",
 * and every file is opened in private mode. Writes go through EditorCompat, which calls apply
 * reflectively when it exists and otherwise falls back to commit.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SpUtils {

    public static void putDefaultPreference(Context context, String key, Object value) {
        putPreference(context, "aishua", key, value);
    }

    public static Object getDefaultPreference(Context context, String key, Object defaultObj) {
        return getPreference(context, "aishua", key, defaultObj);
    }
    public static void putPreference(Context context, String sharedPreferencesName, String key, Object value) {
        SharedPreferences sp = context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        // Types other than String, Integer, Boolean, Float and Long, such as Double, are stored as
        // their toString text, so they can be read back only as a String.
        if(value instanceof String) {
            edit.putString(key, (String)value);
        }else if(value instanceof Integer) {
            edit.putInt(key, ((Integer)value).intValue());
        }else if(value instanceof Boolean) {
            edit.putBoolean(key, ((Boolean)value).booleanValue());
        }else if(value instanceof Float) {
            edit.putFloat(key, ((Float)value).floatValue());
        }else if(value instanceof Long) {
            edit.putLong(key, ((Long)value).longValue());
        }else {
            edit.putString(key, value.toString());
        }

        EditorCompat.applyEditor(edit);
    }

    public static Object getPreference(Context context, String sharedPreferencesName, String key, Object defaultObj) {
        SharedPreferences sp = context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE);
        // The default's type picks the getter, so it must match the type stored under the key;
        // SharedPreferences throws ClassCastException otherwise.
        if(defaultObj instanceof String) {
            return sp.getString(key, (String)defaultObj);
        }else if(defaultObj instanceof Integer) {
            return Integer.valueOf(sp.getInt(key, ((Integer)defaultObj).intValue()));
        }else if(defaultObj instanceof Boolean) {
            return Boolean.valueOf(sp.getBoolean(key, ((Boolean)defaultObj).booleanValue()));
        }else if(defaultObj instanceof Float) {
            return Float.valueOf(sp.getFloat(key, ((Float)defaultObj).floatValue()));
        }else if(defaultObj instanceof Long) {
            return Long.valueOf(sp.getLong(key, ((Long)defaultObj).longValue()));
        }
        // Any other default, including null, returns null without reading the file.
        return null;
    }


    public static class EditorCompat {
        public EditorCompat() {
        }

        /**
         * Looked up once, when EditorCompat is first used; it is null if Editor has no apply
         * method.
         */
        public static final Method applyMethod = findApplyMethod();

        public static Method findApplyMethod() {
            try {
                Class editorClass = SharedPreferences.Editor.class;
                return editorClass.getMethod("apply");
            } catch (NoSuchMethodException e) {
                return null;
            }
        }

        /**
         * apply writes to memory at once and to disk in the background, while commit writes
         * synchronously on the calling thread.
         */
        public static void applyEditor(SharedPreferences.Editor editor) {
            try {
                if(applyMethod != null) {
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (InvocationTargetException | IllegalAccessException | IllegalArgumentException e) {
                // 反射调用失败时改用 commit
            }

            // Reached when apply is missing or the reflective call throws one of the caught
            // exceptions.
            editor.commit();
        }
    }
}
