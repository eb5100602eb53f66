/*
 * Groups two callbacks a download uses: one picks how many connections to open from the app
 * version, two keys and the size, and the other opens each connection.
 */
package http;

import java.io.IOException;

import app.net.HttpConnection;

/**
 * How a download opens its connections and how many it uses at once.
 */
public final class ConnectionHelper {

    private ConnectionHelper() {
    }

    /** The number of connections for a download of the given size. */
    public interface CountStrategy {
        int determineCount(int appVersion, String key1, String key2, long size);
    }

    /** Opens a connection to a URL. */
    public interface ConnectionProvider {
        HttpConnection create(String url) throws IOException;
    }
}
