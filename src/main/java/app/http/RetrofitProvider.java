/*
 * Lazy initializer for HttpManager's Retrofit. Invoking it forces the OkHttpClient to be built.
 * Each call returns RxJava2 types, and bodies are converted by the Gson factory. The base URL's
 * host is still replaced per request whenever the config holds a non-empty host.
 */
package app.http;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import config.ApiUrls;
import app.crypto.GsonFactories;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RetrofitProvider extends Lambda<Retrofit> implements Function0<Retrofit> {

   public static final RetrofitProvider INSTANCE = new RetrofitProvider();

   @Override
   public final Retrofit invoke() {
      return (new Retrofit.Builder()).client(HttpManager.INSTANCE.getOkHttpClient()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).addConverterFactory(GsonFactories.create()).baseUrl(ApiUrls.getBaseUrl()).build();
   }

   public RetrofitProvider() {
      super(0);
   }
}
