/*
 * Holds process-wide HTTP state in statics: the config, the timeouts, and an OkHttpClient and
 * Retrofit that are each built once, on first use. The first getRetrofit runs RetrofitProvider,
 * which calls getOkHttpClient, so both objects take the values these statics hold at that moment.
 * Later timeout changes have no effect. config starts null, so setConfig must run before the first
 * request, because HostRewriteInterceptor calls getConfig().getHost().
 */
package app.http;

import android.text.TextUtils;

import app.rx.ApiRequestSubscription;

import java.io.IOException;

import kotlin.Lazy;
import kotlin.LazyKt;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;

public final class HttpManager {
    public static ApiConfig config;
    public static long readTimeoutMs;
    public static long connectTimeoutMs;
    public static final Lazy okHttpClient$delegate;
    public static final Lazy retrofit$delegate;
    public static final HttpManager INSTANCE;

    /**
     * This connects the subscription's observer to its observable, which starts the request.
     */
    public <T> void subscribe(ApiRequestSubscription<T> p0) {
        p0.getObservable().subscribe(p0.getObserver());
    }


    public final ApiConfig getConfig() {
        return config;
    }

    public final void setConfig(ApiConfig config) {
        HttpManager.config = config;
    }


    // A port of -1 keeps the port of the given URL.
    public final HttpUrl applyHostAndPort(String host, int port, HttpUrl url) {
        HttpUrl newUrl;
        // A null or empty host returns the URL as given, and the port is ignored too.
        if (TextUtils.isEmpty((CharSequence)host)) {
            return url;
        } else if (port == -1) {
            newUrl = url.newBuilder().host(host).build();
            return newUrl;
        } else {
            newUrl = url.newBuilder().host(host).port(port).build();
            return newUrl;
        }
    }

    public final Retrofit getDefaultRetrofit() {
        return this.getRetrofit();
    }

    public final String getContentType() {
        return "application/x-json;charset=UTF-8";
    }

    public final String getAccept() {
        return "application/x-json;charset=UTF-8";
    }

    public final OkHttpClient getOkHttpClient() {
        return (OkHttpClient)okHttpClient$delegate.getValue();
    }

    public final Retrofit getRetrofit() {
        return (Retrofit)retrofit$delegate.getValue();
    }

    static {
        INSTANCE = new HttpManager();
        // Both timeouts are 60 000 ms.
        connectTimeoutMs = readTimeoutMs = 60*1000;
        // Kotlin's lazy defaults to synchronized mode, so each value is created once even under
        // concurrent first access.
        okHttpClient$delegate = LazyKt.lazy(OkHttpClientProvider.INSTANCE);
        retrofit$delegate = LazyKt.lazy(RetrofitProvider.INSTANCE);
    }


    /**
     * This sets both headers to the same JSON media type, replacing any values already present,
     * and keeps the method and body of the request.
     */
    public static final class HeadersInterceptor implements Interceptor {
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request request = chain.request();
            Request.Builder builder = request.newBuilder();
            Request newRequest = builder.header("CONTENT-TYPE", HttpManager.INSTANCE.getAccept()).header("ACCEPT", HttpManager.INSTANCE.getContentType()).method(request.method(), request.body()).build();
            Response response = chain.proceed(newRequest);
            return response;
        }
    }

}
