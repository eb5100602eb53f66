/*
 * Binds a merchant-earnings screen to its data source, with two queries: one fetches a page of
 * per-merchant earnings and one fetches the earnings totals. Both queries hand EarningApi a block
 * that registers start, next and error listeners on a CallbackDispatcher, and those listeners
 * drive the view's loading indicator, data display and error message. The EarningApi is created
 * lazily from the activity and then reused. Every listener re-reads the view and skips it when it
 * is null, so a callback that arrives while no view is attached changes nothing.
 */
package app.earnings;

import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.response.MerchantsEarningsInfo;
import com.talnevel.dgj.entity.response.MerchantsEarningsResponse;
import com.talnevel.dgj.ui.base.UenBaseActivity;

import app.callback.CallbackDispatcher;
import io.reactivex.disposables.Disposable;
import exception.ApiException;
import app.service.EarningApiImpl;
import app.service.EarningApi;
import presenter.BasePresenter;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class IncomePresenter extends BasePresenter<MerchantsEarningsView, UenBaseActivity>
        implements MerchantsApi {

    /**
     * Holds the EarningApiImpl factory; Kotlin's lazy runs it once on the first getIncomeModel
     * call and caches the result for later calls.
     */
    public final Lazy<EarningApi> incomeModelLazy;

    public final EarningApi getIncomeModel() {
        return incomeModelLazy.getValue();
    }

    @Override
    public void queryMerchantsEarnings(final String orgId, final String relationType, final String timeType, final String begin, final String end, int pageNo, int pageSize, boolean showLoading) {
        // Each check throws at once if that string is null, before any request is made; the int
        // and boolean arguments need no check.
        Intrinsics.checkParameterIsNotNull(orgId, "orgId");
        Intrinsics.checkParameterIsNotNull(relationType, "relationType");
        Intrinsics.checkParameterIsNotNull(timeType, "timeType");
        Intrinsics.checkParameterIsNotNull(begin, "begin");
        Intrinsics.checkParameterIsNotNull(end, "end");
        // The block passed last only registers listeners. When each one fires is decided by the
        // EarningApi implementation, not here.
        getIncomeModel().listMerchantsEarnings(orgId, relationType,timeType,begin,end
                ,pageNo, pageSize, (CallbackDispatcher<CommonResponse<List<MerchantsEarningsInfo>>> dispatch ) -> {
            // Loading is shown from this listener, which receives a Disposable.
            dispatch.setStartListener((Disposable event) -> {
                // With showLoading false the indicator is neither shown here nor hidden by the
                // next or error listener, so the two stay paired.
                if (showLoading) {
                    MerchantsEarningsView view = IncomePresenter.this.getView();
                    if (view != null) {
                        view.showLoading();
                    }
                }
                return Unit.INSTANCE;
            });

            dispatch.setNextListener((CommonResponse<? extends List<MerchantsEarningsInfo>> commonResponse) -> {
                Intrinsics.checkParameterIsNotNull(commonResponse, "it");
                if (showLoading) {
                    MerchantsEarningsView view = IncomePresenter.this.getView();
                    if (view != null) {
                        view.hideLoading();
                    }
                }

                MerchantsEarningsView view = IncomePresenter.this.getView();
                if (view != null) {
                    // pageNo is the value captured from this call, so the view receives the page
                    // number that was requested.
                    view.showMerchantsEarnings(commonResponse, pageNo);
                }

                return Unit.INSTANCE;
            });

            // error is null-checked below, so a null error yields a null message rather than an
            // exception.
            dispatch.setErrorListener((ApiException error) -> {
                if (showLoading) {
                    MerchantsEarningsView view = IncomePresenter.this.getView();
                    if (view != null) {
                        view.hideLoading();
                    }
                }

                MerchantsEarningsView view = IncomePresenter.this.getView();
                if (view != null) {
                    view.showMessage(error != null ? error.toString() : null);
                }
                MerchantsEarningsView view1 = IncomePresenter.this.getView();
                if (view1 != null) {
                    // The error path also reports the failed page number, after the message is
                    // shown.
                    view1.showMerchantsEarningsError(pageNo);
                }
                return Unit.INSTANCE;
            });
            // Returning Unit completes the dispatcher-configuration block.
            return Unit.INSTANCE;
        });
    }

    @Override
    public void queryRateInfo(String orgId, String relationType, String timeType, String begin, String end) {
        Intrinsics.checkParameterIsNotNull(orgId, "orgId");
        Intrinsics.checkParameterIsNotNull(relationType, "relationType");
        Intrinsics.checkParameterIsNotNull(timeType, "timeType");
        Intrinsics.checkParameterIsNotNull(begin, "begin");
        Intrinsics.checkParameterIsNotNull(end, "end");
        // Unlike the paged query, this one has no showLoading flag, so the indicator is always
        // shown on start and hidden on the next or error outcome.
        getIncomeModel().getMerchantsEarnings(orgId, relationType, timeType, begin, end,
                (CallbackDispatcher<CommonResponse<MerchantsEarningsResponse>> dispatch ) -> {
            dispatch.setStartListener((Disposable event) -> {
                MerchantsEarningsView view = IncomePresenter.this.getView();
                if (view != null) {
                    view.showLoading();
                }
                return Unit.INSTANCE;
            });
            dispatch.setNextListener((CommonResponse<MerchantsEarningsResponse> commonResponse) -> {
                Intrinsics.checkParameterIsNotNull(commonResponse, "it");

                MerchantsEarningsView view = IncomePresenter.this.getView();
                if (view != null) {
                    view.hideLoading();
                }

                MerchantsEarningsView view1 = IncomePresenter.this.getView();
                if (view1 != null) {
                    view1.showMerchantsEarningsTotal(commonResponse);
                }

                return Unit.INSTANCE;
            });
            dispatch.setErrorListener((ApiException error) -> {
                MerchantsEarningsView view = IncomePresenter.this.getView();
                if (view != null) {
                    view.hideLoading();
                }
                MerchantsEarningsView view1 = IncomePresenter.this.getView();
                // Only a message is shown on failure; no error callback reaches the view.
                if (view1 != null) {
                    view1.showMessage(error != null ? error.toString() : null);
                }
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });

    }

    public IncomePresenter(MerchantsEarningsView view, UenBaseActivity activity) {
        super(view, activity);
        // The lambda captures activity, so EarningApiImpl is built from the same activity passed
        // to the base presenter, but only when first used.
        incomeModelLazy = LazyKt.lazy(() -> new EarningApiImpl(activity));
    }

    /**
     * Holds one reflective property reference describing incomeModel and its getter signature on
     * this class.
     */
    public static final KProperty<?>[] properties;

    static {
        properties = new KProperty[]{Reflection.property1(
                new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(IncomePresenter.class),
                        "incomeModel", "getIncomeModel()Lcom/talnevel/dgj/service/model/EarningApi;")
        )};
    }
}
