/*
 * Implements BannerApi with one request that fetches banner advertising entries for an odName,
 * using the same build, transform, dispatch and subscribe sequence as the other services. Defaults
 * is an empty nested class; the static block creates one instance of it and discards it.
 */
package app.service;

import com.trello.rxlifecycle2.LifecycleProvider;
import io.reactivex.Observable;
import app.core.RequestMetaFactory;
import app.callback.CallbackDispatcher;
import app.callback.TokenErrorHandler;
import app.http.HttpManager;
import app.request.RequestTransformers;
import app.rx.ApiRequestSubscription;
import com.talnevel.dgj.entity.common.CommonOdNameReq;
import com.talnevel.dgj.entity.common.CommonRequest;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.common.RequestMeta;
import com.talnevel.dgj.entity.common.RequestPage;
import com.talnevel.dgj.entity.response.BannerAdvertisingResponse;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import api.ApiHolder;
import java.util.List;

public final class BannerService implements BannerApi {

  public final LifecycleProvider<?> lifecycleProvider;

  // companion object initialisation
  static {
    // The instance is not stored; loading the class only runs Defaults' stateless constructor.
    new Defaults(null);
  }

  public BannerService( LifecycleProvider<?> lifecycleProvider) {
    super();
    this.lifecycleProvider = lifecycleProvider;
  }

  @Override
  public void listBanners(String odName,
                          Function1<? super CallbackDispatcher<CommonResponse<List<BannerAdvertisingResponse>>>,Unit> response) {
    // A null odName throws here, before any request is built or the caller's function runs.
    Intrinsics.checkParameterIsNotNull(odName, "odName");
    RequestMeta requestMeta = RequestMetaFactory.INSTANCE.createRequestMeta("");
    CommonOdNameReq fakeRequest = new CommonOdNameReq(odName);
    CommonRequest<CommonOdNameReq> req = new CommonRequest(requestMeta, fakeRequest, (RequestPage)null);
    Observable<CommonResponse<List<BannerAdvertisingResponse>>> observable = RequestTransformers
            .applyTransformer(ApiHolder.instance.getApi2().selectBanners(req), this.lifecycleProvider);
    // Created as a raw type, so generic checks are off. The same instance goes first to the
    // caller's function and then to TokenErrorHandler, so listeners set by the caller receive the
    // banner response.
    CallbackDispatcher rspCallback = new CallbackDispatcher();
    ((Function1) response).invoke(rspCallback);
    ApiRequestSubscription subscription = new ApiRequestSubscription(
            new TokenErrorHandler("bannerAdvertising", rspCallback), observable);
    HttpManager.INSTANCE.subscribe(subscription);
  }

  public static final class Defaults {

    public Defaults() {
    }

    /**
     * The marker is ignored and the call delegates to the no-arg constructor, which is why the
     * static block can pass null.
     */
    public Defaults(DefaultConstructorMarker marker) {
      this();
    }
  }
}
