/*
 * Lazy initializer for HttpManager's OkHttpClient. It reads the timeout statics when invoked. Its
 * interceptors run in order: host rewrite, the header setter, then full-body logging, so the log
 * shows the rewritten URL and headers.
 */
package app.http;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class OkHttpClientProvider extends Lambda<OkHttpClient> implements Function0<OkHttpClient> {

   public static final OkHttpClientProvider INSTANCE = new OkHttpClientProvider();

   @Override
   public final OkHttpClient invoke() {
      return (new OkHttpClient.Builder()).connectTimeout(HttpManager.connectTimeoutMs, TimeUnit.MILLISECONDS).readTimeout(HttpManager.readTimeoutMs, TimeUnit.MILLISECONDS).addInterceptor(HostRewriteInterceptor.INSTANCE).addInterceptor(new HttpManager.HeadersInterceptor()).addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)).hostnameVerifier(SystemHostnameVerifier.INSTANCE).build();
   }

   public OkHttpClientProvider() {
      // The 0 is the arity of this Kotlin function type.
      super(0);
   }
}
