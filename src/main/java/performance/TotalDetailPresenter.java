/*
 * Loads paged performance detail rows and an agent name through a lazily built PerformanceApi and
 * passes the results to a PerformanceTotalView. Each load registers start, next and error
 * listeners on the CallbackDispatcher that the API hands to its configuration lambda. The detail
 * load takes a flag that decides whether the loading indicator is shown and hidden. It also tags
 * both success and failure with the page number, so the view can tell which page an outcome
 * belongs to. Errors from both loads are shown as the exception's toString text.
 */
package performance;

import app.service.PerformanceApi;
import app.callback.CallbackDispatcher;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.common.RequestPage;
import com.talnevel.dgj.entity.request.PerformanceTotalDetailRequest;
import com.talnevel.dgj.entity.request.SelectAgentTotalAmountRequest;
import com.talnevel.dgj.entity.response.PerformanceTotalDetailResponse;
import com.talnevel.dgj.entity.response.SelectAgentNameResponse;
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

public final class TotalDetailPresenter extends BasePresenter<PerformanceTotalView, UenBaseActivity> {

    /**
     * Lazy holder for the PerformanceApi; it is filled on the first getPerformanceModel call and
     * shared by both load methods.
     */
    public final Lazy performanceModel$delegate;

    /**
     * Single property reference that getPerformanceModel reads at index 0.
     */
    public static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TotalDetailPresenter.class), "performanceModel", "getPerformanceModel()Lcom/talnevel/dgj/service/model/PerformanceModel;"))};
    /**
     * 属性代理对象，使用延时加载的方式获取PerformanceApi对象，只有在真正使用的时候初始化
     * */
    public final PerformanceApi getPerformanceModel() {
        Lazy lazy = performanceModel$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return (PerformanceApi) lazy.getValue();
    }


    /**
     * 构造方法
     * */
    public TotalDetailPresenter(@NotNull final PerformanceTotalView view, @NotNull final UenBaseActivity activity) {
        super(view, activity);
        // The activity is captured for the API constructor; nothing is built until the first load
        // call.
        this.performanceModel$delegate = LazyKt.lazy(new Function0<PerformanceApi>() {
            @NotNull
            public final PerformanceApi invoke() {
                return new PerformanceApi(activity);
            }
        });
    }

    /**
     * 业绩列表加载
     * */
    public void loadTotalDetail(@NotNull PerformanceTotalDetailRequest params, @NotNull final RequestPage page, final boolean z) {
        // z is captured by all three listeners. When true, the loading indicator is shown and
        // later hidden; when false, both are skipped. Data and errors reach the view in both
        // cases.
        getPerformanceModel().listPerformanceTotalDetail(params, page, new Function1() {
            public Object invoke(Object obj) {
                CallbackDispatcher receiver = (CallbackDispatcher) obj;
                receiver.setStartListener(new Function1() {
                    public Object invoke(Object obj) {
                        if (z) {
                            PerformanceTotalView performanceTotalView = (PerformanceTotalView) TotalDetailPresenter.this.getView();
                            if (performanceTotalView != null) {
                                performanceTotalView.showLoading();
                            }
                        }
                        return Unit.INSTANCE;
                    }
                });
                receiver.setNextListener(new Function1() {
                    public Object invoke(Object obj) {
                        CommonResponse<? extends List<PerformanceTotalDetailResponse>> it = (CommonResponse) obj;
                        if (z) {
                            PerformanceTotalView performanceTotalView = (PerformanceTotalView) TotalDetailPresenter.this.getView();
                            if (performanceTotalView != null) {
                                performanceTotalView.hideLoading();
                            }
                        }

                        PerformanceTotalView performanceTotalView2 = (PerformanceTotalView) TotalDetailPresenter.this.getView();
                        if (performanceTotalView2 != null) {
                            // page.getPageNumber() is read when the callback runs, not when
                            // loadTotalDetail was called. Example: called with a page at number 2;
                            // if the caller moves that same RequestPage to 3 before the reply, the
                            // view receives 3.
                            performanceTotalView2.showTotalPerformanceDetail(it, page.getPageNumber());
                        }
                        return Unit.INSTANCE;
                    }
                });
                receiver.setErrorListener(new Function1() {
                    public Object invoke(Object obj) {
                        ApiException exception = (ApiException) obj;
                        if (z) {
                            PerformanceTotalView performanceTotalView = (PerformanceTotalView) TotalDetailPresenter.this.getView();
                            if (performanceTotalView != null) {
                                performanceTotalView.hideLoading();
                            }
                        }
                        PerformanceTotalView performanceTotalView2 = (PerformanceTotalView) TotalDetailPresenter.this.getView();
                        if (performanceTotalView2 != null) {
                            // A null exception sends showMessage(null); otherwise the exception's
                            // toString text is shown, not a separate error-message field.
                            String exceptionMsg = exception != null ? exception.toString() : null;
                            performanceTotalView2.showMessage(exceptionMsg);
                        }

                        PerformanceTotalView performanceTotalView3 = (PerformanceTotalView) TotalDetailPresenter.this.getView();
                        if (performanceTotalView3 != null) {
                            // Failure also reports the page number, read from the same RequestPage
                            // at failure time, so the view knows which page did not load.
                            performanceTotalView3.onTotalPerformanceFailed(page.getPageNumber());
                        }
                        return Unit.INSTANCE;
                    }
                });
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Fetches an agent name; unlike loadTotalDetail, there is no flag, so the loading indicator is
     * always shown and hidden.
     */
    public void loadAgentName(@NotNull SelectAgentTotalAmountRequest params) {
        getPerformanceModel().getSelectAgentName(params, new Function1() {
            public Object invoke(Object obj) {
                CallbackDispatcher receiver = (CallbackDispatcher) obj;
                receiver.setStartListener(new Function1() {
                    public Object invoke(Object obj) {
                        PerformanceTotalView performanceTotalView = (PerformanceTotalView) TotalDetailPresenter.this.getView();
                        if (performanceTotalView != null) {
                            performanceTotalView.showLoading();
                        }
                        return Unit.INSTANCE;
                    }
                });
                receiver.setNextListener(new Function1() {
                    public Object invoke(Object obj) {
                        CommonResponse<SelectAgentNameResponse> it = (CommonResponse) obj;
                        // Throws on a null response before the view is touched.
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        PerformanceTotalView performanceTotalView = (PerformanceTotalView) TotalDetailPresenter.this.getView();
                        if (performanceTotalView != null) {
                            performanceTotalView.hideLoading();
                        }
                        PerformanceTotalView performanceTotalView2 = (PerformanceTotalView) TotalDetailPresenter.this.getView();
                        if (performanceTotalView2 != null) {
                            // Only the unwrapped result is forwarded to showAgentName.
                            performanceTotalView2.showAgentName(it.getResult());
                        }
                        return Unit.INSTANCE;
                    }
                });
                // Failure hides the loading indicator and shows the toString message; unlike the
                // detail load, no page-tagged failure callback follows.
                receiver.setErrorListener(new Function1() {
                    public Object invoke(Object obj) {
                        ApiException exception = (ApiException) obj;
                        PerformanceTotalView performanceTotalView = (PerformanceTotalView) TotalDetailPresenter.this.getView();
                        if (performanceTotalView != null) {
                            performanceTotalView.hideLoading();
                        }

                        PerformanceTotalView performanceTotalView2 = (PerformanceTotalView) TotalDetailPresenter.this.getView();
                        if (performanceTotalView2 != null) {
                            String exceptionMsg = exception != null ? exception.toString() : null;
                            performanceTotalView2.showMessage(exceptionMsg);
                        }
                        return Unit.INSTANCE;
                    }
                });
                return Unit.INSTANCE;
            }
        });
    }
}
