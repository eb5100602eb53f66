/*
 * OkHttp interceptor that reads HttpManager's shared config on each request and sends the request
 * on with its host and port replaced by applyHostAndPort. A change to the config therefore reaches
 * later requests without rebuilding the client.
 */
package app.http;

import logging.Logger;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

// Points every request at the host and port of the current config.
public final class HostRewriteInterceptor implements Interceptor {

    /**
     * This shared instance is the one that OkHttpClientProvider installs.
     */
    public static final HostRewriteInterceptor INSTANCE = new HostRewriteInterceptor();

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        // This logs the host as it was before the rewrite.
        Logger.log("HttpManager", "intercept: host:" + chain.request().url().host());
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        String host = HttpManager.INSTANCE.getConfig().getHost();
        // A null host aborts the call with an exception rather than sending the request.
        if (host == null) {
            throw new NullPointerException();
        }

        Integer boxedPort = HttpManager.INSTANCE.getConfig().getPort();
        if (boxedPort == null) {
            throw new NullPointerException();
        }

        int port = boxedPort.intValue();
        HttpManager manager = HttpManager.INSTANCE;
        HttpUrl url = chain.request().url();
        HttpUrl newUrl = manager.applyHostAndPort(host, port, url);
        builder.url(newUrl).build();
        Response response = chain.proceed(builder.build());
        return response;
    }

}
