/*
 * Fetches organisation and service-provider performance data, both paged lists and single totals,
 * and passes each outcome to a PerformanceListView. Each load method hands a configuration lambda
 * to the lazily built PerformanceApi. That lambda registers start, next and error listeners on the
 * CallbackDispatcher it receives. Start listeners show the loading indicator, and both next and
 * error listeners hide it again, so every show has a matching hide whichever way the request ends.
 * The view is fetched from the base presenter at each use and skipped when null, so callbacks that
 * arrive after the view is gone change nothing.
 */
package performance;

import app.service.PerformanceApi;
import app.callback.CallbackDispatcher;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.common.RequestPage;
import com.talnevel.dgj.entity.request.OrgPerformanceListWithBusinessTypeRequest;
import com.talnevel.dgj.entity.request.OrgPerformanceWithBusinessTypeRequest;
import com.talnevel.dgj.entity.request.ShopPerformanceListRequest;
import com.talnevel.dgj.entity.request.ShopPerformanceRequest;
import com.talnevel.dgj.entity.response.OrgPerformanceItemResponse;
import com.talnevel.dgj.entity.response.OrgPerformanceResponse;
import com.talnevel.dgj.entity.response.ShopPerformanceItemResponse;
import com.talnevel.dgj.entity.response.ShopPerformanceResponse;
import com.talnevel.dgj.ui.base.UenBaseActivity;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import presenter.BasePresenter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import exception.ApiException;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.reflect.KProperty;

/**
 * 机构业绩和服务商业绩获取
 */

public final class OrgShopPerformancePresenter extends BasePresenter<PerformanceListView, UenBaseActivity> {

    /**
     * Lazy holder that builds the PerformanceApi on first access; that one instance is then reused
     * by every load call on this presenter.
     */
    public final Lazy performanceModel$delegate;
    /**
     * Single-entry property reference array; getPerformanceModel reads index 0, which names the
     * performanceModel property backed by the lazy field above.
     */
    public static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(OrgShopPerformancePresenter.class), "performanceModel", "getPerformanceModel()Lcom/talnevel/dgj/service/model/PerformanceModel;"))};

    /**
     * 构造方法
     */
    public OrgShopPerformancePresenter(@NotNull final PerformanceListView view, @NotNull final UenBaseActivity activity) {
        // The base presenter keeps the view and activity; every callback below reads the view back
        // through getView.
        super(view, activity);
        // Building the API is deferred: the lambda captures the activity and runs only on the
        // first getPerformanceModel call. Kotlin's lazy with no mode argument is synchronized, so
        // concurrent first calls still produce one instance.
        this.performanceModel$delegate = LazyKt.lazy(new Function0<PerformanceApi>() {
            @NotNull
            public final PerformanceApi invoke() {
                return new PerformanceApi(activity);
            }
        });
    }

    /**
     * Returns the shared PerformanceApi, building it through the lazy delegate on the first call;
     * later calls return the same object.
     */
    public final PerformanceApi getPerformanceModel() {
        Lazy lazy = performanceModel$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return (PerformanceApi) lazy.getValue();
    }

    /**
     * 服务商业绩列表加载
     */
    public void loadShopPerformanceList(@NotNull ShopPerformanceListRequest data, @NotNull final RequestPage page) {
        // The page object goes straight to the API and is not read again in this method; the
        // lambda only wires listeners onto the dispatcher the API supplies.
        getPerformanceModel().listShopPerformance(data, page, new Function1() {
            public Object invoke(Object obj) {
                CallbackDispatcher receiver = (CallbackDispatcher) obj;
                // Start listener: shows the loading indicator if a view is still attached.
                receiver.setStartListener(new Function1() {
                    public Object invoke(Object obj) {
                        PerformanceListView performanceTotalView = (PerformanceListView) OrgShopPerformancePresenter.this.getView();
                        if (performanceTotalView != null) {
                            performanceTotalView.showLoading();
                        }
                        return Unit.INSTANCE;
                    }
                });
                receiver.setNextListener(new Function1() {
                    public Object invoke(Object obj) {
                        CommonResponse<? extends List<ShopPerformanceItemResponse>> it = (CommonResponse) obj;
                        // Throws if the response is null, before the view is touched, so the view
                        // is never handed a null response.
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        // The loading indicator is hidden first, then the whole CommonResponse
                        // wrapper, not just its list, is delivered to the view.
                        PerformanceListView performanceTotalView = (PerformanceListView) OrgShopPerformancePresenter.this.getView();
                        if (performanceTotalView != null) {
                            performanceTotalView.hideLoading();
                        }
                        // The view is re-read and re-checked for null before each call instead of
                        // reusing the earlier local.
                        PerformanceListView performanceTotalView2 = (PerformanceListView) OrgShopPerformancePresenter.this.getView();
                        if (performanceTotalView2 != null) {
                            performanceTotalView2.showShopPerformanceItems(it);
                        }
                        return Unit.INSTANCE;
                    }
                });
                // On failure the shop list gets three calls in this order: loading hidden, the
                // empty state shown, then the error text.
                receiver.setErrorListener(new Function1() {
                    public Object invoke(Object obj) {
                        ApiException exception = (ApiException) obj;
                        PerformanceListView performanceTotalView = (PerformanceListView) OrgShopPerformancePresenter.this.getView();
                        if (performanceTotalView != null) {
                            performanceTotalView.hideLoading();
                        }

                        PerformanceListView performanceTotalView2 = (PerformanceListView) OrgShopPerformancePresenter.this.getView();
                        if (performanceTotalView2 != null) {
                            performanceTotalView2.showShopPerformanceEmpty();
                        }

                        PerformanceListView performanceTotalView3 = (PerformanceListView) OrgShopPerformancePresenter.this.getView();
                        if (performanceTotalView3 != null) {
                            // A null exception yields showMessage(null); otherwise the exception's
                            // getErrorMessage text is shown.
                            performanceTotalView3.showMessage(exception != null ? exception.getErrorMessage() : null);
                        }
                        return Unit.INSTANCE;
                    }
                });
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * 服务商业绩数据加载
     */
    public void loadShopPerformance(@NotNull ShopPerformanceRequest data) {
        // Shop total: the same listener wiring as the list, but only the response's result field,
        // not the wrapper, reaches the view.
        getPerformanceModel().getShopPerformanceTotal(data, new Function1() {
            public Object invoke(Object obj) {
                CallbackDispatcher receiver = (CallbackDispatcher) obj;
                receiver.setStartListener(new Function1() {
                    public Object invoke(Object obj) {
                        PerformanceListView performanceTotalView = (PerformanceListView) OrgShopPerformancePresenter.this.getView();
                        if (performanceTotalView != null) {
                            performanceTotalView.showLoading();
                        }
                        return Unit.INSTANCE;
                    }
                });
                receiver.setNextListener(new Function1() {
                    public Object invoke(Object obj) {
                        CommonResponse<ShopPerformanceResponse> it = (CommonResponse) obj;
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        PerformanceListView performanceTotalView = (PerformanceListView) OrgShopPerformancePresenter.this.getView();
                        if (performanceTotalView != null) {
                            performanceTotalView.hideLoading();
                        }

                        PerformanceListView performanceTotalView2 = (PerformanceListView) OrgShopPerformancePresenter.this.getView();
                        if (performanceTotalView2 != null) {
                            // The unwrapped result is forwarded as is, with no null check of its
                            // own.
                            performanceTotalView2.showShopPerformance(it.getResult());
                        }
                        return Unit.INSTANCE;
                    }
                });
                // A failed total only hides the loading indicator; the presenter sends no empty
                // state and no message to the view.
                receiver.setErrorListener(new Function1() {
                    public Object invoke(Object obj) {
                        ApiException exception = (ApiException) obj;
                        PerformanceListView performanceTotalView = (PerformanceListView) OrgShopPerformancePresenter.this.getView();
                        if (performanceTotalView != null) {
                            performanceTotalView.hideLoading();
                        }
                        return Unit.INSTANCE;
                    }
                });
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * 机构业绩列表加载
     */
    public void loadOrgPerformanceList(@NotNull OrgPerformanceListWithBusinessTypeRequest data, @NotNull final RequestPage page) {
        // Same flow as the shop list, but for organisations with a business-type request; the page
        // again goes only to the API.
        getPerformanceModel().listOrgPerformance(data, page, new Function1() {
            public Object invoke(Object obj) {
                CallbackDispatcher receiver = (CallbackDispatcher) obj;
                receiver.setStartListener(new Function1() {
                    public Object invoke(Object obj) {
                        PerformanceListView performanceTotalView = (PerformanceListView) OrgShopPerformancePresenter.this.getView();
                        if (performanceTotalView != null) {
                            performanceTotalView.showLoading();
                        }
                        return Unit.INSTANCE;
                    }
                });
                receiver.setNextListener(new Function1() {
                    public Object invoke(Object obj) {
                        CommonResponse<? extends List<OrgPerformanceItemResponse>> it = (CommonResponse) obj;
                        // As with the shop list, a null response throws here before any view call.
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        PerformanceListView performanceTotalView = (PerformanceListView) OrgShopPerformancePresenter.this.getView();
                        if (performanceTotalView != null) {
                            performanceTotalView.hideLoading();
                        }
                        PerformanceListView performanceTotalView2 = (PerformanceListView) OrgShopPerformancePresenter.this.getView();
                        if (performanceTotalView2 != null) {
                            // The full response wrapper goes to showOrgPerformanceItems.
                            performanceTotalView2.showOrgPerformanceItems(it);
                        }
                        return Unit.INSTANCE;
                    }
                });
                // Unlike the shop list, an organisation list failure shows the empty state but no
                // error message; the cast exception is not used further.
                receiver.setErrorListener(new Function1() {
                    public Object invoke(Object obj) {
                        ApiException exception = (ApiException) obj;
                        PerformanceListView performanceTotalView = (PerformanceListView) OrgShopPerformancePresenter.this.getView();
                        if (performanceTotalView != null) {
                            performanceTotalView.hideLoading();
                        }

                        PerformanceListView performanceTotalView2 = (PerformanceListView) OrgShopPerformancePresenter.this.getView();
                        if (performanceTotalView2 != null) {
                            performanceTotalView2.showOrgPerformanceEmpty();
                        }
                        return Unit.INSTANCE;
                    }
                });
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * 机构业绩数据加载
     */
    public void loadOrgPerformance(@NotNull OrgPerformanceWithBusinessTypeRequest data) {
        // Organisation total mirrors loadShopPerformance: only the result is delivered on success,
        // and failure just hides the loading indicator.
        getPerformanceModel().getOrgPerformanceTotal(data, new Function1() {
            public Object invoke(Object obj) {
                CallbackDispatcher receiver = (CallbackDispatcher) obj;
                receiver.setStartListener(new Function1() {
                    public Object invoke(Object obj) {
                        PerformanceListView performanceTotalView = (PerformanceListView) OrgShopPerformancePresenter.this.getView();
                        if (performanceTotalView != null) {
                            performanceTotalView.showLoading();
                        }
                        return Unit.INSTANCE;
                    }
                });
                receiver.setNextListener(new Function1() {
                    public Object invoke(Object obj) {
                        CommonResponse<OrgPerformanceResponse> it = (CommonResponse) obj;
                        // A null response throws here, so showOrgPerformance below is reached only
                        // with a non-null wrapper.
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        PerformanceListView performanceTotalView = (PerformanceListView) OrgShopPerformancePresenter.this.getView();
                        if (performanceTotalView != null) {
                            performanceTotalView.hideLoading();
                        }

                        PerformanceListView performanceTotalView2 = (PerformanceListView) OrgShopPerformancePresenter.this.getView();
                        if (performanceTotalView2 != null) {
                            performanceTotalView2.showOrgPerformance(it.getResult());
                        }
                        return Unit.INSTANCE;
                    }
                });
                receiver.setErrorListener(new Function1() {
                    public Object invoke(Object obj) {
                        ApiException exception = (ApiException) obj;
                        PerformanceListView performanceTotalView = (PerformanceListView) OrgShopPerformancePresenter.this.getView();
                        if (performanceTotalView != null) {
                            performanceTotalView.hideLoading();
                        }
                        return Unit.INSTANCE;
                    }
                });
                return Unit.INSTANCE;
            }
        });
    }

}
