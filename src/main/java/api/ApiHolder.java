/*
 * Lazily creates a single AgentApiService from HttpManager's default Retrofit instance and gives
 * that same object to every caller. ApiFactory is the initializer passed to LazyKt.lazy, so the
 * Retrofit create call runs only on the first getApi2 or resolveApi call. Both getters read the
 * same apiLazy.
 */
package api;

import app.http.HttpManager;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.reflect.KProperty;

public final class ApiHolder {
    public static final KProperty[] properties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ApiHolder.class), "api", "getApi()Lcom/talnevel/dgj/network/retrofit/api/TalneVelApi;"))};
    public static final ApiHolder instance = new ApiHolder();
    /**
     * Shared by all callers; the service is created on the first getValue call, not when the class
     * loads.
     */
    public static final Lazy apiLazy = LazyKt.lazy(ApiFactory.instance);

    public final AgentApiService getApi2() {
        return resolveApi();
    }

    public final AgentApiService resolveApi() {
        Lazy lazy = apiLazy;
        KProperty kProp = properties[0];
        return (AgentApiService) lazy.getValue();
    }

    public static final class ApiFactory extends Lambda<AgentApiService> implements Function0<AgentApiService> {
        public static final ApiFactory instance = new ApiFactory();

        @Override
        public final AgentApiService invoke() {
            // Retrofit turns the AgentApiService interface into a working client whose calls go
            // through the default Retrofit instance.
            return HttpManager.INSTANCE.getDefaultRetrofit().create(AgentApiService.class);
        }

        public ApiFactory() {
            super(0);
        }
    }

}
