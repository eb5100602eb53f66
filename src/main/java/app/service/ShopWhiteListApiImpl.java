/*
 * Fetches shop information and submits whitelist requests for shops or organisations. Each method
 * puts the caller's request object unchanged into a CommonRequest with a fresh RequestMeta and no
 * paging, then calls one endpoint on getApi2(). It applies the stored lifecycle provider through
 * RequestTransformers, hands a new CallbackDispatcher to the caller's lambda and then subscribes
 * through HttpManager with a TokenErrorHandler. Method names, parameter names and endpoint names
 * do not match one to one, so the endpoint each method calls shows which server operation runs.
 */
package app.service;

import com.talnevel.dgj.entity.common.CommonRequest;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.common.RequestMeta;
import com.talnevel.dgj.entity.request.ApplyShopWhiteListRequest;
import com.talnevel.dgj.entity.request.ApplyWhiteListByOrgRequest;
import com.talnevel.dgj.entity.request.ShopBaseInfoRequest;
import com.talnevel.dgj.entity.request.ShopInfoRequest;
import com.talnevel.dgj.entity.response.ShopBaseInfoResponse;
import com.trello.rxlifecycle2.LifecycleProvider;
import app.rx.ApiRequestSubscription;
import kotlin.jvm.functions.Function1;
import io.reactivex.Observable;
import kotlin.Unit;
import app.request.RequestTransformers;
import app.http.HttpManager;
import app.core.RequestMetaFactory;
import api.ApiHolder;
import app.callback.CallbackDispatcher;
import app.callback.TokenErrorHandler;

public final class ShopWhiteListApiImpl implements ShopService {
    /**
     * Set once by the constructor and passed to RequestTransformers.applyTransformer by every
     * method, tying all of this instance's requests to one lifecycle.
     */
    public final LifecycleProvider<?> lifecycleProvider;

    public ShopWhiteListApiImpl(LifecycleProvider<?> lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
    }

    @Override
    public void getShopBaseInfo(ShopBaseInfoRequest shopBaseInfoRequest, Function1<? super CallbackDispatcher<CommonResponse<ShopBaseInfoResponse>>, Unit> response) {
        RequestMeta requestMeta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        Observable applyTransformer = RequestTransformers.applyTransformer(ApiHolder.instance.getApi2().getShopBaseInfo(new CommonRequest<>(requestMeta, shopBaseInfoRequest, null)), this.lifecycleProvider);
        CallbackDispatcher<CommonResponse<ShopBaseInfoResponse>> callbackDispatcher = new CallbackDispatcher<>();
        response.invoke(callbackDispatcher);
        HttpManager.INSTANCE.subscribe(new ApiRequestSubscription(new TokenErrorHandler("getShopBaseInfo", callbackDispatcher), applyTransformer));
    }

    @Override
    public void applyShopWhiteList(ApplyShopWhiteListRequest shopBaseInfoRequest, Function1<? super CallbackDispatcher<CommonResponse<Object>>, Unit> response) {
        RequestMeta requestMeta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        Observable applyTransformer = RequestTransformers.applyTransformer(ApiHolder.instance.getApi2().applyShopWhiteList(new CommonRequest<>(requestMeta, shopBaseInfoRequest, null)), this.lifecycleProvider);
        CallbackDispatcher<CommonResponse<Object>> callbackDispatcher = new CallbackDispatcher<>();
        response.invoke(callbackDispatcher);
        HttpManager.INSTANCE.subscribe(new ApiRequestSubscription(new TokenErrorHandler("applyShopWhiteList", callbackDispatcher), applyTransformer));
    }

    @Override
    public void submitShopWhiteList(ApplyShopWhiteListRequest shopBaseInfoRequest, Function1<? super CallbackDispatcher<CommonResponse<Object>>, Unit> response) {
        RequestMeta requestMeta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        Observable applyTransformer = RequestTransformers.applyTransformer(ApiHolder.instance.getApi2().updateShopWhitelistReset(new CommonRequest<>(requestMeta, shopBaseInfoRequest, null)), this.lifecycleProvider);
        CallbackDispatcher<CommonResponse<Object>> callbackDispatcher = new CallbackDispatcher<>();
        response.invoke(callbackDispatcher);
        HttpManager.INSTANCE.subscribe(new ApiRequestSubscription(new TokenErrorHandler("updateShopWhiteListReset", callbackDispatcher), applyTransformer));
    }

    @Override
    public void submitOrgWhiteList(ApplyWhiteListByOrgRequest shopBaseInfoRequest, Function1<? super CallbackDispatcher<CommonResponse<Object>>, Unit> response) {
        RequestMeta requestMeta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        Observable applyTransformer = RequestTransformers.applyTransformer(ApiHolder.instance.getApi2().applyWhiteListByOrg(new CommonRequest<>(requestMeta, shopBaseInfoRequest, null)), this.lifecycleProvider);
        CallbackDispatcher<CommonResponse<Object>> callbackDispatcher = new CallbackDispatcher<>();
        response.invoke(callbackDispatcher);
        HttpManager.INSTANCE.subscribe(new ApiRequestSubscription(new TokenErrorHandler("applyWhiteListByOrg", callbackDispatcher), applyTransformer));
    }

    @Override
    public void applyOrgWhiteList(ApplyWhiteListByOrgRequest shopBaseInfoRequest, Function1<? super CallbackDispatcher<CommonResponse<Object>>, Unit> response) {
        RequestMeta requestMeta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        Observable applyTransformer = RequestTransformers.applyTransformer(ApiHolder.instance.getApi2().rejectWhitelistApplication(new CommonRequest<>(requestMeta, shopBaseInfoRequest, null)), this.lifecycleProvider);
        CallbackDispatcher<CommonResponse<Object>> callbackDispatcher = new CallbackDispatcher<>();
        response.invoke(callbackDispatcher);
        HttpManager.INSTANCE.subscribe(new ApiRequestSubscription(new TokenErrorHandler("rejectWhiteListByOrg", callbackDispatcher), applyTransformer));
    }

    @Override
    public void getShopInfo(ShopInfoRequest shopBaseInfoRequest, Function1<? super CallbackDispatcher<CommonResponse<ShopBaseInfoResponse>>, Unit> response) {
        RequestMeta requestMeta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        Observable applyTransformer = RequestTransformers.applyTransformer(ApiHolder.instance.getApi2().getShopInfo(new CommonRequest<>(requestMeta, shopBaseInfoRequest, null)), this.lifecycleProvider);
        CallbackDispatcher<CommonResponse<ShopBaseInfoResponse>> callbackDispatcher = new CallbackDispatcher<>();
        response.invoke(callbackDispatcher);
        HttpManager.INSTANCE.subscribe(new ApiRequestSubscription(new TokenErrorHandler("getShopInfo", callbackDispatcher), applyTransformer));
    }
}
