/*
 * Builds every server address from three system properties with defaults. The server root is the
 * only part derived from them; the api, web and image addresses append fixed paths. Each of those
 * three can be overridden at runtime by a setter. A getter falls back to the derived default while
 * its override is null.
 */
package config;

/**
 * 后台地址。主机、端口、协议由系统属性 sxzs.api.host / sxzs.api.port / sxzs.api.scheme 指定（见 README），
 * 闪屏页检查版本后改写接口、网页、图片地址。
 */
public final class ApiUrls {
    /**
     * Runtime overrides that are null until set. They are static, so they hold for the whole
     * process.
     */
    private static String apiBaseUrl;
    private static String webBaseUrl;
    private static String imageBaseUrl;
    private static String currentUrl;

    private ApiUrls() {
    }

    public static String getScheme() {
        return System.getProperty("sxzs.api.scheme", "https");
    }

    public static String getHost() {
        return System.getProperty("sxzs.api.host", "");
    }

    public static int getPort() {
        // A missing property gives −1, which getServerUrl treats as "no port".
        return Integer.parseInt(System.getProperty("sxzs.api.port", "-1"));
    }

    /**
     * 服务器根地址，如 http://127.0.0.1:8080/
     */
    public static String getServerUrl() {
        int port = getPort();
        return getScheme() + "://" + getHost() + (port == -1 ? "" : ":" + port) + "/";
    }

    public static String getDefaultUrl() {
        return getServerUrl() + "sxzs-api/";
    }

    public static String getCurrentUrl() {
        // currentUrl has its own override and does not follow apiBaseUrl.
        return currentUrl != null ? currentUrl : getDefaultUrl();
    }

    public static void setCurrentUrl(String url) {
        currentUrl = url;
    }

    /**
     * getBaseUrl and getCurrentUrl start out equal but diverge once either setter is used.
     */
    public static String getBaseUrl() {
        return apiBaseUrl != null ? apiBaseUrl : getDefaultUrl();
    }

    public static void setApiBaseUrl(String url) {
        apiBaseUrl = url;
    }

    public static String getWebBaseUrl() {
        return webBaseUrl != null ? webBaseUrl : getServerUrl() + "sxzs/";
    }

    public static void setWebBaseUrl(String url) {
        webBaseUrl = url;
    }

    public static String getImageBaseUrl() {
        return imageBaseUrl != null ? imageBaseUrl : getServerUrl() + "image/";
    }

    public static void setImageBaseUrl(String url) {
        imageBaseUrl = url;
    }

    public static String getBankCardImageUrl() {
        return getImageBaseUrl();
    }
}
