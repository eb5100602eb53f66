/*
 * Holds the mutable endpoint settings that HttpManager shares with its request interceptor: a list
 * of hosts, the current host and a port. Setters return the same instance, so calls can be
 * chained. addHosts appends its arguments and makes the first one current. baseUrl only checks a
 * URL string and returns the instance with no state changed.
 */
package app.http;

import android.text.TextUtils;

import okhttp3.HttpUrl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ApiConfig {

    public ArrayList<String> hosts;
    public int port;
    public String host;

    public final List<String> getHosts() {
        return this.hosts;
    }

    public final int getPort() {
        return this.port;
    }

    public final String getHost() {
        return this.host;
    }

    public final ApiConfig baseUrl(String baseUrl) {
        // The checked IllegalAccessException below is rethrown unchanged by sneakyThrow.
        try {
            if (TextUtils.isEmpty(baseUrl)) {
                throw new IllegalAccessException("baseUrl == null");
            }
            HttpUrl url = HttpUrl.parse(baseUrl);
            if (url == null) {
                throw new IllegalArgumentException("Illegal URL: " + baseUrl);
            }
            List<String> segments = url.pathSegments();
            if (!"".equals(segments.get(segments.size() - 1))) {
                throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
            }
            return this;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final ApiConfig addHosts(String... hosts) {
        // An empty call leaves both the list and the current host untouched.
        if (!(hosts.length == 0 ? true : false)) {
            this.hosts.addAll(CollectionsKt.listOf((String[]) Arrays.copyOf(hosts, hosts.length)));
            // The current host becomes this call's first argument, even when the list already held
            // earlier hosts.
            this.host = hosts[0];
        }
        return this;
    }

    public final ApiConfig setPort(int port) {
        this.port = port;
        return this;
    }

    public final ApiConfig setHost(String host) {
        this.host = host;
        return this;
    }

    public final ApiConfig setCleartext(boolean cleartext) {
        return this;
    }

    public ApiConfig() {
        this.hosts = new ArrayList();
        this.host = "";
        // With host "" and port -1, HttpManager.applyHostAndPort leaves request URLs unchanged.
        this.port = -1;
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
