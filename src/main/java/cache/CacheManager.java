/*
 * A shared disk cache with one file per key in a CacheManager folder under the app cache
 * directory. Each file holds an expiry time in epoch milliseconds followed by one serialized
 * object. getObject reads that time first and deletes an expired file. putString stores strings
 * that never expire, and getString gives null for a missing or non-String value.
 */
package cache;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 磁盘缓存：每个键一个文件（应用缓存目录下），对象以 Java 序列化保存，带过期时间（秒）
 */
public final class CacheManager {
    private static CacheManager instance;
    private final File dir;

    private CacheManager(Context context) {
        dir = new File(context.getCacheDir(), "CacheManager");
        dir.mkdirs();
    }

    public static synchronized CacheManager getInstance(Context context) {
        if (instance == null || !instance.dir.getParentFile().equals(context.getCacheDir())) {
            instance = new CacheManager(context);
        }
        return instance;
    }

    public void putObject(String key, Object value, int saveSeconds) {
        // The multiply is done in long: 3,000,000 seconds is 3,000,000,000 ms, which is past the
        // int range. Zero or less never expires.
        long expiry = saveSeconds > 0 ? System.currentTimeMillis() + saveSeconds * 1000L : Long.MAX_VALUE;
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, key)))) {
            out.writeLong(expiry);
            out.writeObject((Serializable) value);
        } catch (Exception e) {
            // Any failure, a non-Serializable value included, deletes the key's file, so no
            // half-written entry stays.
            remove(key);
        }
    }

    public void putString(String key, String value) {
        putObject(key, value, -1);
    }

    public Object getObject(String key) {
        File file = new File(dir, key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            if (in.readLong() < System.currentTimeMillis()) {
                in.close();
                remove(key);
                return null;
            }
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    public String getString(String key) {
        Object value = getObject(key);
        return value instanceof String ? (String) value : null;
    }

    public boolean remove(String key) {
        return new File(dir, key).delete();
    }
}
