/*
 * Runs the shop information and white list application requests for a ShopInfoView hosted by a
 * UenBaseActivity. Each public request method hands its data to a lazily built
 * ShopWhiteListApiImpl, together with a block that sets start, next and error listeners on that
 * call's CallbackDispatcher. Every request follows the same cycle: showLoading when the call
 * starts, then hideLoading followed by either a result callback on the view or showMessage with
 * the error text. Each view call reads getView again and is skipped when it returns null.
 */
package whitelist;

import app.callback.CallbackDispatcher;
import io.reactivex.disposables.Disposable;
import exception.ApiException;
import app.service.ShopService;
import app.service.ShopWhiteListApiImpl;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.ApplyShopWhiteListRequest;
import com.talnevel.dgj.entity.request.ApplyWhiteListByOrgRequest;
import com.talnevel.dgj.entity.request.ShopBaseInfoRequest;
import com.talnevel.dgj.entity.request.ShopInfoRequest;
import com.talnevel.dgj.entity.response.ShopBaseInfoResponse;
import com.talnevel.dgj.ui.base.UenBaseActivity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import presenter.BasePresenter;

public final class ShopInfoPresenter extends BasePresenter<ShopInfoView, UenBaseActivity> {
    /**
     * Holds the service until it is first used. It is created in the constructor around
     * MerchantsInformationModelProvider, so the service is only built when a request method first
     * calls getPartnerModel.
     */
    public final Lazy partnerModel$delegate;
    /**
     * Kotlin property metadata for the delegate. getPartnerModel reads its single entry, but the
     * returned value does not depend on it.
     */
    public static final KProperty[] $$delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ShopInfoPresenter.class), "partnerModel", "getPartnerModel()Lcom/talnevel/dgj/service/model/ShopService;"))};

    /**
     * Returns the lazily built service and runs MerchantsInformationModelProvider on the first
     * call. LazyKt.lazy without a mode argument synchronizes that first call, so all request
     * methods share one ShopWhiteListApiImpl instance.
     */
    public final ShopService getPartnerModel() {
        Lazy delegate = this.partnerModel$delegate;
        KProperty property = $$delegatedProperties[0];
        return (ShopService) delegate.getValue();
    }

    /**
     * Requests the shop's base info. The block passed with the request configures the call's
     * CallbackDispatcher, and on success it hands t.getResult() to showShopBaseInfo.
     */
    public void loadShopBaseInfo(ShopBaseInfoRequest data) {
        this.getPartnerModel().getShopBaseInfo(data, new Function1<CallbackDispatcher<CommonResponse<ShopBaseInfoResponse>>, Unit>() {
            // Adapts the Kotlin receiver lambda to a plain method and returns Unit.INSTANCE, as
            // Function1 requires.
            public Unit invoke(CallbackDispatcher<CommonResponse<ShopBaseInfoResponse>> $receiver) {
                this.bind($receiver);
                return Unit.INSTANCE;
            }

            public final void bind(CallbackDispatcher<CommonResponse<ShopBaseInfoResponse>> $receiver) {
                // Runs on Disposable; this is the only place the loading indicator is
                // shown.
                $receiver.setStartListener(new Function1<Disposable, Unit>() {
                    // The Disposable itself is not used; its arrival only marks the call as
                    // started.
                    public Unit invoke(Disposable event) {
                        this.handle(event);
                        return Unit.INSTANCE;
                    }

                    public final void handle(Disposable event) {
                        ShopInfoView view = ShopInfoPresenter.this.getView();
                        if (view != null) {
                            view.showLoading();
                        }

                    }
                });
                $receiver.setNextListener(new Function1<CommonResponse<ShopBaseInfoResponse>, Unit>() {
                    public Unit invoke(CommonResponse<ShopBaseInfoResponse> t) {
                        this.handle(t);
                        return Unit.INSTANCE;
                    }

                    // Hides the indicator first, then passes the result payload rather than the
                    // whole response. t must be non-null, because getResult is called on it
                    // directly.
                    public final void handle(CommonResponse<ShopBaseInfoResponse> t) {
                        ShopInfoView view = ShopInfoPresenter.this.getView();
                        if (view != null) {
                            view.hideLoading();
                        }

                        // getView is read again instead of reusing the earlier value, so this step
                        // depends only on the view at this moment.
                        view = ShopInfoPresenter.this.getView();
                        if (view != null) {
                            view.showShopBaseInfo(t.getResult());
                        }

                    }
                });
                $receiver.setErrorListener(new Function1<ApiException, Unit>() {
                    public Unit invoke(ApiException e) {
                        this.handle(e);
                        return Unit.INSTANCE;
                    }

                    // Uses the same closing order as success: hideLoading, then the error text. A
                    // null exception produces showMessage(null) rather than a
                    // NullPointerException.
                    public final void handle(ApiException e) {
                        ShopInfoView view = ShopInfoPresenter.this.getView();
                        if (view != null) {
                            view.hideLoading();
                        }

                        view = ShopInfoPresenter.this.getView();
                        if (view != null) {
                            view.showMessage(e != null ? e.toString() : null);
                        }

                    }
                });
            }
        });
    }

    /**
     * Same cycle as loadShopBaseInfo, but for the shop info request. Both calls return
     * ShopBaseInfoResponse, and this one routes the result to showShopInfo.
     */
    public void loadShopInfo(ShopInfoRequest data) {
        this.getPartnerModel().getShopInfo(data, new Function1<CallbackDispatcher<CommonResponse<ShopBaseInfoResponse>>, Unit>() {
            public Unit invoke(CallbackDispatcher<CommonResponse<ShopBaseInfoResponse>> $receiver) {
                this.bind($receiver);
                return Unit.INSTANCE;
            }

            public final void bind(CallbackDispatcher<CommonResponse<ShopBaseInfoResponse>> $receiver) {
                // New listener objects are built for each call; none are shared with
                // loadShopBaseInfo.
                $receiver.setStartListener(new Function1<Disposable, Unit>() {
                    public Unit invoke(Disposable event) {
                        this.handle(event);
                        return Unit.INSTANCE;
                    }

                    public final void handle(Disposable event) {
                        ShopInfoView view = ShopInfoPresenter.this.getView();
                        if (view != null) {
                            view.showLoading();
                        }

                    }
                });
                $receiver.setNextListener(new Function1<CommonResponse<ShopBaseInfoResponse>, Unit>() {
                    public Unit invoke(CommonResponse<ShopBaseInfoResponse> t) {
                        this.handle(t);
                        return Unit.INSTANCE;
                    }

                    // Passes getResult(), not the whole response, to showShopInfo. t must be
                    // non-null here.
                    public final void handle(CommonResponse<ShopBaseInfoResponse> t) {
                        ShopInfoView view = ShopInfoPresenter.this.getView();
                        if (view != null) {
                            view.hideLoading();
                        }

                        view = ShopInfoPresenter.this.getView();
                        if (view != null) {
                            view.showShopInfo(t.getResult());
                        }

                    }
                });
                $receiver.setErrorListener(new Function1<ApiException, Unit>() {
                    public Unit invoke(ApiException e) {
                        this.handle(e);
                        return Unit.INSTANCE;
                    }

                    // On failure the indicator is hidden before the message is shown, so the view
                    // does not stay in its loading state behind the error text.
                    public final void handle(ApiException e) {
                        ShopInfoView view = ShopInfoPresenter.this.getView();
                        if (view != null) {
                            view.hideLoading();
                        }

                        view = ShopInfoPresenter.this.getView();
                        if (view != null) {
                            view.showMessage(e != null ? e.toString() : null);
                        }

                    }
                });
            }
        });
    }

    /**
     * Applies for a white list by organisation. The success payload is typed Object and is never
     * read; only the arrival of a response triggers onApplyOrgWhiteListDone.
     */
    public void applyOrgWhiteList(ApplyWhiteListByOrgRequest data) {
        this.getPartnerModel().applyOrgWhiteList(data, new Function1<CallbackDispatcher<CommonResponse<Object>>, Unit>() {
            public Unit invoke(CallbackDispatcher<CommonResponse<Object>> $receiver) {
                this.bind($receiver);
                return Unit.INSTANCE;
            }

            public final void bind(CallbackDispatcher<CommonResponse<Object>> $receiver) {
                $receiver.setStartListener(new Function1<Disposable, Unit>() {
                    public Unit invoke(Disposable event) {
                        this.handle(event);
                        return Unit.INSTANCE;
                    }

                    public final void handle(Disposable event) {
                        ShopInfoView view = ShopInfoPresenter.this.getView();
                        if (view != null) {
                            view.showLoading();
                        }

                    }
                });
                $receiver.setNextListener(new Function1<CommonResponse<Object>, Unit>() {
                    public Unit invoke(CommonResponse<Object> t) {
                        this.handle(t);
                        return Unit.INSTANCE;
                    }

                    // The response body is ignored, so any successful reply, whatever its content,
                    // counts as done.
                    public final void handle(CommonResponse<Object> t) {
                        ShopInfoView view = ShopInfoPresenter.this.getView();
                        if (view != null) {
                            view.hideLoading();
                        }

                        view = ShopInfoPresenter.this.getView();
                        if (view != null) {
                            view.onApplyOrgWhiteListDone();
                        }

                    }
                });
                $receiver.setErrorListener(new Function1<ApiException, Unit>() {
                    public Unit invoke(ApiException e) {
                        this.handle(e);
                        return Unit.INSTANCE;
                    }

                    // The error path matches the other requests: hide the indicator, then show
                    // e.toString(), or null when e is null.
                    public final void handle(ApiException e) {
                        ShopInfoView view = ShopInfoPresenter.this.getView();
                        if (view != null) {
                            view.hideLoading();
                        }

                        view = ShopInfoPresenter.this.getView();
                        if (view != null) {
                            view.showMessage(e != null ? e.toString() : null);
                        }

                    }
                });
            }
        });
    }

    /**
     * Shop level counterpart of applyOrgWhiteList; it ends in onApplyShopWhiteListDone and
     * likewise ignores the response body.
     */
    public void applyShopWhiteList(ApplyShopWhiteListRequest data) {
        this.getPartnerModel().applyShopWhiteList(data, new Function1<CallbackDispatcher<CommonResponse<Object>>, Unit>() {
            public Unit invoke(CallbackDispatcher<CommonResponse<Object>> $receiver) {
                this.bind($receiver);
                return Unit.INSTANCE;
            }

            public final void bind(CallbackDispatcher<CommonResponse<Object>> $receiver) {
                $receiver.setStartListener(new Function1<Disposable, Unit>() {
                    public Unit invoke(Disposable event) {
                        this.handle(event);
                        return Unit.INSTANCE;
                    }

                    public final void handle(Disposable event) {
                        ShopInfoView view = ShopInfoPresenter.this.getView();
                        if (view != null) {
                            view.showLoading();
                        }

                    }
                });
                $receiver.setNextListener(new Function1<CommonResponse<Object>, Unit>() {
                    public Unit invoke(CommonResponse<Object> t) {
                        this.handle(t);
                        return Unit.INSTANCE;
                    }

                    // As in the organisation case, t is not inspected; the view is only told that
                    // the apply step finished.
                    public final void handle(CommonResponse<Object> t) {
                        ShopInfoView view = ShopInfoPresenter.this.getView();
                        if (view != null) {
                            view.hideLoading();
                        }

                        view = ShopInfoPresenter.this.getView();
                        if (view != null) {
                            view.onApplyShopWhiteListDone();
                        }

                    }
                });
                $receiver.setErrorListener(new Function1<ApiException, Unit>() {
                    public Unit invoke(ApiException e) {
                        this.handle(e);
                        return Unit.INSTANCE;
                    }

                    public final void handle(ApiException e) {
                        ShopInfoView view = ShopInfoPresenter.this.getView();
                        if (view != null) {
                            view.hideLoading();
                        }

                        view = ShopInfoPresenter.this.getView();
                        if (view != null) {
                            view.showMessage(e != null ? e.toString() : null);
                        }

                    }
                });
            }
        });
    }

    /**
     * Sends the same ApplyWhiteListByOrgRequest type as applyOrgWhiteList, but through a separate
     * service call, and reports success through onApplyOrgWhiteListSubmitted.
     */
    public void submitOrgWhiteList(ApplyWhiteListByOrgRequest data) {
        this.getPartnerModel().submitOrgWhiteList(data, new Function1<CallbackDispatcher<CommonResponse<Object>>, Unit>() {
            public Unit invoke(CallbackDispatcher<CommonResponse<Object>> $receiver) {
                this.bind($receiver);
                return Unit.INSTANCE;
            }

            public final void bind(CallbackDispatcher<CommonResponse<Object>> $receiver) {
                $receiver.setStartListener(new Function1<Disposable, Unit>() {
                    public Unit invoke(Disposable event) {
                        this.handle(event);
                        return Unit.INSTANCE;
                    }

                    public final void handle(Disposable event) {
                        ShopInfoView view = ShopInfoPresenter.this.getView();
                        if (view != null) {
                            view.showLoading();
                        }

                    }
                });
                $receiver.setNextListener(new Function1<CommonResponse<Object>, Unit>() {
                    public Unit invoke(CommonResponse<Object> t) {
                        this.handle(t);
                        return Unit.INSTANCE;
                    }

                    // Success again ignores the body; only the view callback differs from
                    // applyOrgWhiteList.
                    public final void handle(CommonResponse<Object> t) {
                        ShopInfoView view = ShopInfoPresenter.this.getView();
                        if (view != null) {
                            view.hideLoading();
                        }

                        view = ShopInfoPresenter.this.getView();
                        if (view != null) {
                            view.onApplyOrgWhiteListSubmitted();
                        }

                    }
                });
                $receiver.setErrorListener(new Function1<ApiException, Unit>() {
                    public Unit invoke(ApiException e) {
                        this.handle(e);
                        return Unit.INSTANCE;
                    }

                    public final void handle(ApiException e) {
                        ShopInfoView view = ShopInfoPresenter.this.getView();
                        if (view != null) {
                            view.hideLoading();
                        }

                        view = ShopInfoPresenter.this.getView();
                        if (view != null) {
                            view.showMessage(e != null ? e.toString() : null);
                        }

                    }
                });
            }
        });
    }

    /**
     * Submits the shop request. Unlike the other request methods, success passes text to the view:
     * the string form of the whole response, not its result.
     */
    public void submitShopWhiteList(ApplyShopWhiteListRequest data) {
        this.getPartnerModel().submitShopWhiteList(data, new Function1<CallbackDispatcher<CommonResponse<Object>>, Unit>() {
            public Unit invoke(CallbackDispatcher<CommonResponse<Object>> $receiver) {
                this.bind($receiver);
                return Unit.INSTANCE;
            }

            public final void bind(CallbackDispatcher<CommonResponse<Object>> $receiver) {
                $receiver.setStartListener(new Function1<Disposable, Unit>() {
                    public Unit invoke(Disposable event) {
                        this.handle(event);
                        return Unit.INSTANCE;
                    }

                    public final void handle(Disposable event) {
                        ShopInfoView view = ShopInfoPresenter.this.getView();
                        if (view != null) {
                            view.showLoading();
                        }

                    }
                });
                $receiver.setNextListener(new Function1<CommonResponse<Object>, Unit>() {
                    public Unit invoke(CommonResponse<Object> t) {
                        this.handle(t);
                        return Unit.INSTANCE;
                    }

                    // Calls toString on the full CommonResponse, so the view receives whatever
                    // that class renders. t must be non-null.
                    public final void handle(CommonResponse<Object> t) {
                        ShopInfoView view = ShopInfoPresenter.this.getView();
                        if (view != null) {
                            view.hideLoading();
                        }

                        view = ShopInfoPresenter.this.getView();
                        if (view != null) {
                            view.onApplyShopWhiteListMessage(t.toString());
                        }

                    }
                });
                $receiver.setErrorListener(new Function1<ApiException, Unit>() {
                    public Unit invoke(ApiException e) {
                        this.handle(e);
                        return Unit.INSTANCE;
                    }

                    // Failure is handled as elsewhere: the indicator is hidden first, then the
                    // error text is shown, and onApplyShopWhiteListMessage is not called.
                    public final void handle(ApiException e) {
                        ShopInfoView view = ShopInfoPresenter.this.getView();
                        if (view != null) {
                            view.hideLoading();
                        }

                        view = ShopInfoPresenter.this.getView();
                        if (view != null) {
                            view.showMessage(e != null ? e.toString() : null);
                        }

                    }
                });
            }
        });
    }

    /**
     * Passes view and activity to BasePresenter first, then wraps the same activity in the
     * provider; no service exists until the first request.
     */
    public ShopInfoPresenter(ShopInfoView view, UenBaseActivity activity) {
        super(view, activity);
        this.partnerModel$delegate = LazyKt.lazy(new ShopInfoPresenter.MerchantsInformationModelProvider(activity));
    }

    /**
     * Deferred factory for the service. It stores the activity and builds a new
     * ShopWhiteListApiImpl from it each time invoke runs, and the Lazy limits that to once.
     */
    public static final class MerchantsInformationModelProvider extends Lambda<ShopWhiteListApiImpl> implements Function0<ShopWhiteListApiImpl> {
        public final UenBaseActivity activity;

        @Override
        public final ShopWhiteListApiImpl invoke() {
            return new ShopWhiteListApiImpl(this.activity);
        }

        public MerchantsInformationModelProvider(UenBaseActivity activity) {
            // Arity 0 tells Kotlin's Lambda base class that invoke takes no arguments.
            super(0);
            this.activity = activity;
        }
    }
}
