/*
 * Drives the home screen: each public method sends one backend request through a lazily built
 * service model and routes the outcome to the HomeView, shared caches or the event bus. The models
 * are created on first use from the host fragment cast to LifecycleProvider, so the host must
 * implement that interface. Every request hands the service a Function1 that fills a
 * CallbackDispatcher with start, next and error listeners. Each listener calls getView() again and
 * skips UI work when it returns null. Headline and banner requests toggle the loading indicator,
 * while user-info, organization, policy and institution requests use no-op start listeners.
 */
package app.home;

import app.service.AccountApi;
import app.service.AccountApiImpl;
import app.service.ActivityApi;
import app.service.ActivityConfigService;
import app.service.AgentAccountApi;
import app.service.BannerApi;
import app.service.BannerService;
import app.service.MessageApiImpl;
import app.service.MessageService;
import app.callback.CallbackDispatcher;
import app.session.UserCache;

import com.talnevel.dgj.constant.EventCode;
import com.talnevel.dgj.entity.common.CommonBlankRequest;
import com.talnevel.dgj.entity.common.CommonOrgIdReq;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.eventbus.CommonEvent;
import com.talnevel.dgj.entity.request.UserInfo;
import com.talnevel.dgj.entity.response.BannerAdvertisingResponse;
import com.talnevel.dgj.entity.response.HeadlinesResponse;
import com.talnevel.dgj.entity.response.InstitutionsItem;
import com.talnevel.dgj.entity.response.SelectPolicyInfoResponse;
import com.talnevel.dgj.ui.base.UenBaseFragment;

import java.util.List;

import com.trello.rxlifecycle2.LifecycleProvider;
import org.greenrobot.eventbus.EventBus;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import presenter.BasePresenter;
import presenter.BaseView;
import exception.ApiException;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * Presenter with HomeView as its view and the fragment as host; the host is also the lifecycle
 * source handed to every model.
 */
public final class HomePresenter extends BasePresenter<HomeView, UenBaseFragment> {
  /**
   * Holds the message model until first needed; LazyKt.lazy runs the provider at most once and
   * caches its result for later getMessageModel calls.
   */
  public final Lazy messageModel = LazyKt.lazy(new MessageModelProvider());

  /**
   * Builds the message model bound to the host's lifecycle; the cast throws ClassCastException if
   * the host is not a LifecycleProvider.
   */
  private final class MessageModelProvider extends Lambda<MessageApiImpl> implements Function0<MessageApiImpl> {
    public MessageModelProvider() { super(0); }
    @Override
    public final MessageApiImpl invoke() {
      return new MessageApiImpl((LifecycleProvider) HomePresenter.this.getHost());
    }
  }

  /**
   * Organization model, used both for binding an organization and for listing institutions, built
   * on first access like the other models.
   */
  public final Lazy authModel = LazyKt.lazy(new AuthModelProvider());

  private final class AuthModelProvider extends Lambda<AgentAccountApi> implements Function0<AgentAccountApi> {
    public AuthModelProvider() { super(0); }
    @Override
    public final AgentAccountApi invoke() {
      return new AgentAccountApi((LifecycleProvider) HomePresenter.this.getHost());
    }
  }

  /**
   * Banner model, built from the host on the first call to getImageModel.
   */
  public final Lazy imageModel = LazyKt.lazy(new ImageModelProvider());

  private final class ImageModelProvider extends Lambda<BannerService> implements Function0<BannerService> {
    public ImageModelProvider() { super(0); }
    @Override
    public final BannerService invoke() {
      return new BannerService((LifecycleProvider) HomePresenter.this.getHost());
    }
  }

  /**
   * Account model used to refresh the user's info by phone number.
   */
  public final Lazy accountModel = LazyKt.lazy(new AccountModelProvider());

  private final class AccountModelProvider extends Lambda<AccountApiImpl> implements Function0<AccountApiImpl> {
    public AccountModelProvider() { super(0); }
    @Override
    public final AccountApiImpl invoke() {
      return new AccountApiImpl((LifecycleProvider) HomePresenter.this.getHost());
    }
  }

  /**
   * Activity model used to fetch selected policy info.
   */
  public final Lazy activityModel = LazyKt.lazy(new ActivityModelProvider());

  private final class ActivityModelProvider extends Lambda<ActivityConfigService> implements Function0<ActivityConfigService> {
    public ActivityModelProvider() { super(0); }
    @Override
    public final ActivityConfigService invoke() {
      return new ActivityConfigService((LifecycleProvider) HomePresenter.this.getHost());
    }
  }

  /**
   * Each getter returns the lazily built model, cast to the interface the requests need. The first
   * call from any method creates it, and later calls reuse the same instance.
   */
  public final MessageService getMessageModel() { Lazy lazy = messageModel; KProperty property = propertyRefs[0]; return (MessageService) lazy.getValue(); }

  public final AgentAccountApi getAuthModel() { Lazy lazy = authModel; KProperty property = propertyRefs[1]; return (AgentAccountApi) lazy.getValue(); }

  public final BannerApi getImageModel() { Lazy lazy = imageModel; KProperty property = propertyRefs[2]; return (BannerApi) lazy.getValue(); }

  public final AccountApi getAccountModel() { Lazy lazy = accountModel; KProperty property = propertyRefs[3]; return (AccountApi) lazy.getValue(); }

  public final ActivityApi getActivityModel() { Lazy lazy = activityModel; KProperty property = propertyRefs[4]; return (ActivityApi) lazy.getValue(); }

  /**
   * Rejects a null phone number before any request is made, then asks the account model for that
   * user's info. A success lands in UserCache and is passed on to the event bus and the view.
   */
  public void updateUserPhone(String phoneNum) {
    Intrinsics.checkParameterIsNotNull(phoneNum, "phoneNum");
    getAccountModel().getUserInfo(phoneNum, new PhoneUpdateCallback());
  }
  /**
   * Fills the dispatcher for the user-info request.
   */
  private final class PhoneUpdateCallback extends Lambda implements Function1 {
    public PhoneUpdateCallback() { super(1); }
    public final void requestUserInfo(CallbackDispatcher<CommonResponse<UserInfo>> $receiver) {
      Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
      // No loading indicator for this request; the shared no-op instance ignores the Disposable.
      $receiver.setStartListener(NoOpUserInfoStartCallback.INSTANCE);
      $receiver.setNextListener(new UserInfoSuccessCallback());
      $receiver.setErrorListener(new UserInfoErrorCallback());
    }
    @Override
    public Object invoke(Object p1) {
      requestUserInfo((CallbackDispatcher<CommonResponse<UserInfo>>)p1);
      return Unit.INSTANCE;
    }
  }

  private final class UserInfoSuccessCallback extends Lambda implements Function1 {
    public UserInfoSuccessCallback() { super(1); }
    public final void onUserInfoSuccess(CommonResponse<UserInfo> it) {
      Intrinsics.checkParameterIsNotNull(it, "it");
      // The cache is written before the event is posted, so subscribers reacting to
      // CODE_REFRESH_USER_INFO read the new data from UserCache.
      UserCache.INSTANCE.setUserInfo(it);
      EventBus.getDefault().post(new CommonEvent(EventCode.CODE_REFRESH_USER_INFO, null, null));
      // The view is notified last, and only when getView returns non-null.
      HomeView view = (HomeView) HomePresenter.this.getView();
      if (view != null) {
        view.onUserInfoRefreshed();
      }
    }
    @Override
    public Object invoke(Object p1) {
      onUserInfoSuccess((CommonResponse<UserInfo>)p1);
      return Unit.INSTANCE;
    }
  }

  private final class UserInfoErrorCallback extends Lambda implements Function1 {
    public UserInfoErrorCallback() { super(1); }
    /**
     * Shows the exception's toString text; a null error yields a null message passed to
     * showMessage.
     */
    public final void onUserInfoError(ApiException error) {
      BaseView view = (BaseView) HomePresenter.this.getView();
      if (view != null) {
        view.showMessage(error != null ? error.toString() : null);
      }
    }
    @Override
    public Object invoke(Object p1) {
      onUserInfoError((ApiException)p1);
      return Unit.INSTANCE;
    }
  }

  public void loadHeadlines(String odName) {
    Intrinsics.checkParameterIsNotNull(odName, "odName");
    // Queries headlines for the given name; the result list goes to showHeadlines.
    getMessageModel().queryHeadlines(odName, new HeadlinesRequest2());
  }
  /**
   * Fills the dispatcher for the headline query.
   */
  private final class HeadlinesRequest2 extends Lambda implements Function1 {
    public HeadlinesRequest2() { super(1); }
    public final void requestHeadlines(CallbackDispatcher<CommonResponse<List<HeadlinesResponse>>> $receiver) {
      Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
      // This handler receives the Disposable and shows loading; success and error both hide
      // it again, keeping the indicator balanced.
      $receiver.setStartListener(new HeadlinesStartCallback());
      $receiver.setNextListener(new HeadlinesSuccessCallback());
      $receiver.setErrorListener(new HeadlinesErrorCallback());
    }
    @Override
    public Object invoke(Object p1) {
      requestHeadlines((CallbackDispatcher<CommonResponse<List<HeadlinesResponse>>>)p1);
      return Unit.INSTANCE;
    }
  }

  private final class HeadlinesStartCallback extends Lambda implements Function1 {
    public HeadlinesStartCallback() { super(1); }
    /**
     * The Disposable is ignored; only the indicator is turned on.
     */
    public final void onHeadlinesStart(Disposable b_) {
      HomeView view = (HomeView) HomePresenter.this.getView();
      if (view != null) {
        view.showLoading();
      }
    }
    @Override
    public Object invoke(Object p1) {
      onHeadlinesStart((Disposable)p1);
      return Unit.INSTANCE;
    }
  }

  private final class HeadlinesSuccessCallback extends Lambda implements Function1 {
    public HeadlinesSuccessCallback() { super(1); }
    /**
     * Passes the response's result list to the view as is, then hides the indicator. Each step
     * reads getView again, so a view that becomes null between them gets neither call.
     */
    public final void onHeadlinesSuccess(CommonResponse<? extends List<HeadlinesResponse>> t) {
      Intrinsics.checkParameterIsNotNull(t, "t");
      HomeView view = (HomeView) HomePresenter.this.getView();
      if (view != null) {
        view.showHeadlines((List<HeadlinesResponse>) t.getResult());
      }
      HomeView view1 = (HomeView) HomePresenter.this.getView();
      if (view1 != null) {
        view1.hideLoading();
      }
    }
    @Override
    public Object invoke(Object p1) {
      onHeadlinesSuccess((CommonResponse<List<HeadlinesResponse>>)p1);
      return Unit.INSTANCE;
    }
  }

  private final class HeadlinesErrorCallback extends Lambda implements Function1 {
    public HeadlinesErrorCallback() { super(1); }
    /**
     * Reports the error text and then hides the indicator, so a failed request does not leave
     * loading on screen.
     */
    public final void onHeadlinesError(ApiException error) {
      BaseView view = (BaseView) HomePresenter.this.getView();
      if (view != null) {
        view.showMessage(error != null ? error.toString() : null);
      }
      HomeView view1 = (HomeView) HomePresenter.this.getView();
      if (view1 != null) {
        view1.hideLoading();
      }
    }
    @Override
    public Object invoke(Object p1) {
      onHeadlinesError((ApiException)p1);
      return Unit.INSTANCE;
    }
  }

  public void bindOrganization(String orgId) {
    Intrinsics.checkParameterIsNotNull(orgId, "orgId");
    // Sends the chosen organization id; on success the view only gets onOrgBound, and the response
    // body is not read.
    getAuthModel().updateChooseAgent(orgId, new OrgBindRequest());
  }
  /**
   * Fills the organization-bind dispatcher; its start step is a no-op.
   */
  private final class OrgBindRequest extends Lambda implements Function1 {
    public OrgBindRequest() { super(1); }
    public final void requestOrgBind(CallbackDispatcher<CommonResponse<Object>> $receiver) {
      Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
      $receiver.setStartListener(NoOpOrgBindStartCallback.INSTANCE);
      $receiver.setNextListener(new OrgBindSuccessCallback());
      $receiver.setErrorListener(new OrgBindErrorCallback());
    }
    @Override
    public Object invoke(Object p1) {
      requestOrgBind((CallbackDispatcher<CommonResponse<Object>>)p1);
      return Unit.INSTANCE;
    }
  }

  private final class OrgBindSuccessCallback extends Lambda implements Function1 {
    public OrgBindSuccessCallback() { super(1); }
    public final void onOrgBindSuccess(CommonResponse<? extends Object> it) {
      Intrinsics.checkParameterIsNotNull(it, "it");
      HomeView view = (HomeView) HomePresenter.this.getView();
      if (view != null) {
        view.onOrgBound();
      }
    }
    @Override
    public Object invoke(Object p1) {
      onOrgBindSuccess((CommonResponse<Object>)p1);
      return Unit.INSTANCE;
    }
  }

  private final class OrgBindErrorCallback extends Lambda implements Function1 {
    public OrgBindErrorCallback() { super(1); }
    public final void onOrgBindError(ApiException error) {
      BaseView view = (BaseView) HomePresenter.this.getView();
      if (view != null) {
        // Unlike the user-info and headline handlers, this shows getErrorMessage() rather than
        // toString().
        view.showMessage(error != null ? error.getErrorMessage() : null);
      }
    }
    @Override
    public Object invoke(Object p1) {
      onOrgBindError((ApiException)p1);
      return Unit.INSTANCE;
    }
  }

  public void selectPolicy(CommonOrgIdReq data) {
    Intrinsics.checkParameterIsNotNull(data, "data");
    // Fetches policy info for the given org request; the result is stored in PolicyCache instead
    // of going to the view.
    getActivityModel().getSelectPolicyInfo(data, new PolicyRequest());
  }
  private final class PolicyRequest extends Lambda implements Function1 {
    public PolicyRequest() { super(1); }
    public final void requestPolicy(CallbackDispatcher<CommonResponse<List<SelectPolicyInfoResponse>>> $receiver) {
      Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
      $receiver.setStartListener(NoOpPolicyStartCallback.INSTANCE);
      // The success handler is a shared stateless singleton that writes PolicyCache and posts a
      // refresh event; only failures reach the view.
      $receiver.setNextListener(PolicyStoreCallback.INSTANCE);
      $receiver.setErrorListener(new PolicyErrorCallback());
    }
    @Override
    public Object invoke(Object p1) {
      requestPolicy((CallbackDispatcher<CommonResponse<List<SelectPolicyInfoResponse>>>)p1);
      return Unit.INSTANCE;
    }
  }

  private final class PolicyErrorCallback extends Lambda implements Function1 {
    public PolicyErrorCallback() { super(1); }
    /**
     * Shows the failure as toString text; PolicyCache is left unchanged because only the success
     * handler writes it.
     */
    public final void onPolicyError(ApiException error) {
      BaseView view = (BaseView) HomePresenter.this.getView();
      if (view != null) {
        view.showMessage(error != null ? error.toString() : null);
      }
    }
    @Override
    public Object invoke(Object p1) {
      onPolicyError((ApiException)p1);
      return Unit.INSTANCE;
    }
  }

  public void loadBanners(String odName) {
    Intrinsics.checkParameterIsNotNull(odName, "odName");
    // Lists banners for the given name, showing the loading indicator while the request runs.
    getImageModel().listBanners(odName, new BannersRequest());
  }
  private final class BannersRequest extends Lambda implements Function1 {
    public BannersRequest() { super(1); }
    public final void requestBanners(CallbackDispatcher<CommonResponse<List<BannerAdvertisingResponse>>> $receiver) {
      Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
      $receiver.setStartListener(new BannersStartCallback());
      $receiver.setNextListener(new BannersSuccessCallback());
      $receiver.setErrorListener(new BannersErrorCallback());
    }
    @Override
    public Object invoke(Object p1) {
      requestBanners((CallbackDispatcher<CommonResponse<List<BannerAdvertisingResponse>>>)p1);
      return Unit.INSTANCE;
    }
  }

  private final class BannersStartCallback extends Lambda implements Function1 {
    public BannersStartCallback() { super(1); }
    /**
     * Ignores the Disposable and only turns the indicator on, as for headlines.
     */
    public final void onBannersStart(Disposable b_) {
      HomeView view = (HomeView) HomePresenter.this.getView();
      if (view != null) {
        view.showLoading();
      }
    }
    @Override
    public Object invoke(Object p1) {
      onBannersStart((Disposable)p1);
      return Unit.INSTANCE;
    }
  }

  private final class BannersSuccessCallback extends Lambda implements Function1 {
    public BannersSuccessCallback() { super(1); }
    /**
     * Hands the result list to showBanners and then hides the indicator.
     */
    public final void onBannersSuccess(CommonResponse<? extends List<BannerAdvertisingResponse>> it) {
      Intrinsics.checkParameterIsNotNull(it, "it");
      HomeView view = (HomeView) HomePresenter.this.getView();
      if (view != null) {
        view.showBanners((List<BannerAdvertisingResponse>) it.getResult());
      }
      HomeView view1 = (HomeView) HomePresenter.this.getView();
      if (view1 != null) {
        view1.hideLoading();
      }
    }
    @Override
    public Object invoke(Object p1) {
      onBannersSuccess((CommonResponse<List<BannerAdvertisingResponse>>)p1);
      return Unit.INSTANCE;
    }
  }

  private final class BannersErrorCallback extends Lambda implements Function1 {
    public BannersErrorCallback() { super(1); }
    /**
     * A failure shows no message. The view receives showBanners(null), so its implementation must
     * accept null, and then the indicator is hidden.
     */
    public final void onBannersError(ApiException error) {
      HomeView view = (HomeView) HomePresenter.this.getView();
      if (view != null) {
        view.showBanners(null);
      }
      HomeView view1 = (HomeView) HomePresenter.this.getView();
      if (view1 != null) {
        view1.hideLoading();
      }
    }
    @Override
    public Object invoke(Object p1) {
      onBannersError((ApiException)p1);
      return Unit.INSTANCE;
    }
  }

  public void loadInstitutions() {
    // Requests the institution list with an empty request body; no loading indicator is shown.
    getAuthModel().getAgentList(new CommonBlankRequest(), new InstitutionsRequest());
  }
  private final class InstitutionsRequest extends Lambda implements Function1 {
    public InstitutionsRequest() { super(1); }
    public final void requestInstitutions(CallbackDispatcher<CommonResponse<List<InstitutionsItem>>> $receiver) {
      Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
      $receiver.setStartListener(NoOpStartCallback.INSTANCE);
      $receiver.setNextListener(new InstitutionsSuccessCallback());
      $receiver.setErrorListener(new InstitutionsErrorCallback());
    }
    @Override
    public Object invoke(Object p1) {
      requestInstitutions((CallbackDispatcher<CommonResponse<List<InstitutionsItem>>>)p1);
      return Unit.INSTANCE;
    }
  }

  private final class InstitutionsSuccessCallback extends Lambda implements Function1 {
    public InstitutionsSuccessCallback() { super(1); }
    /**
     * Passes the result list straight to showInstitutions.
     */
    public final void onInstitutionsSuccess(CommonResponse<? extends List<InstitutionsItem>> it) {
      Intrinsics.checkParameterIsNotNull(it, "it");
      HomeView view = (HomeView) HomePresenter.this.getView();
      if (view != null) {
        view.showInstitutions((List<InstitutionsItem>) it.getResult());
      }
    }
    @Override
    public Object invoke(Object p1) {
      onInstitutionsSuccess((CommonResponse<List<InstitutionsItem>>)p1);
      return Unit.INSTANCE;
    }
  }

  private final class InstitutionsErrorCallback extends Lambda implements Function1 {
    public InstitutionsErrorCallback() { super(1); }
    public final void onInstitutionsError(ApiException error) {
      BaseView view = (BaseView) HomePresenter.this.getView();
      if (view != null) {
        // The error text comes from getErrorMessage(), as in the organization-bind handler.
        view.showMessage(error != null ? error.getErrorMessage() : null);
      }
    }
    @Override
    public Object invoke(Object p1) {
      onInstitutionsError((ApiException)p1);
      return Unit.INSTANCE;
    }
  }

  /**
   * Java requires super first, so BasePresenter receives the arguments before the null checks
   * below run. A null view or fragment therefore throws only after that call.
   */
  public HomePresenter(HomeView view, UenBaseFragment fragment) {
    super(view, fragment);
    Intrinsics.checkParameterIsNotNull(view, "view");
    Intrinsics.checkParameterIsNotNull(fragment, "fragment");
  }

  // Property references of the lazily created models, indexed as in the getters above.
  public static final KProperty[] propertyRefs = { Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(HomePresenter.class), "iMessageModel", "getIMessageModel()Lcom/talnevel/dgj/service/model/IMessageModel;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(HomePresenter.class), "iAuthModel", "getIAuthModel()Lcom/talnevel/dgj/service/model/AuthModel;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(HomePresenter.class), "iImageModel", "getIImageModel()Lcom/talnevel/dgj/service/model/IImageModel;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(HomePresenter.class), "accountModel", "getAccountModel()Lcom/talnevel/dgj/service/model/IAccountModel;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(HomePresenter.class), "iActivityModel", "getIActivityModel()Lcom/talnevel/dgj/service/model/IActivityModel;")) };
}
