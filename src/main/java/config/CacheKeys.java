/*
 * Provides the string keys and lifetime used for disk caching through a single shared instance.
 */
package config;

/**
 * 磁盘缓存的键与有效期
 */
public final class CacheKeys {
    public static final CacheKeys INSTANCE = new CacheKeys();

    private CacheKeys() {
    }

    public String userInfoKey() {
        return "user_info";
    }

    public String loginInfoKey() {
        return "login_info";
    }

    /**
     * 缓存有效期（秒）：30天
     */
    public int cacheDuration() {
        // 30 · 24 · 60 · 60 = 2,592,000 seconds.
        return 30 * 24 * 60 * 60;
    }

    public String getDevelopmentDeviceKey() {
        return "development_device";
    }
}
