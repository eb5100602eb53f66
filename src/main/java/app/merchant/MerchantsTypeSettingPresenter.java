/*
 * Saves a merchant type setting through a lazily built MerchantService and reports the outcome to
 * a MerchantsTypeSettingView. saveMerchantsTypeSetting registers start, next and error listeners
 * on the request's CallbackDispatcher: start shows the loader, success hides it and calls
 * onSettingSaved, and failure hides it and shows a message. The response body is typed Object and
 * is never read, so success is judged only by the next listener firing.
 */
package app.merchant;

import io.reactivex.disposables.Disposable;
import app.callback.CallbackDispatcher;
import app.service.MerchantApiImpl;
import app.service.MerchantService;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.MerchantsTypeSettingRequest;
import com.talnevel.dgj.ui.base.UenBaseActivity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import presenter.BasePresenter;

import exception.ApiException;
/**
 * 商户类型设置
 */
public final class MerchantsTypeSettingPresenter extends BasePresenter<MerchantsTypeSettingView, UenBaseActivity> {

    /**
     * Service factory; the MerchantApiImpl is built on the first getModel call and then reused.
     */
    private final Lazy modelLazy;

    public final MerchantService getModel() {
        return (MerchantService) modelLazy.getValue();
    }

    public MerchantsTypeSettingPresenter(MerchantsTypeSettingView view, UenBaseActivity activity) {
        super(view, activity);
        modelLazy = LazyKt.lazy(new Function0<MerchantApiImpl>() {
            @Override
            public MerchantApiImpl invoke() {
                return new MerchantApiImpl(activity);
            }
        });
    }

    /**
     * The request object is passed to setMerchantsType unchanged; this presenter does not inspect
     * or validate it.
     */
    public void saveMerchantsTypeSetting(MerchantsTypeSettingRequest data) {
        this.getModel().setMerchantsType(data, new Function1<CallbackDispatcher<CommonResponse<Object>>, Unit>() {
            @Override
            public Unit invoke(CallbackDispatcher<CommonResponse<Object>> dispatcher) {
                dispatcher.setStartListener(new Function1<Disposable, Unit>() {
                    @Override
                    public Unit invoke(Disposable startEvent) {
                        MerchantsTypeSettingView view = getView();
                        if (view != null) {
                            view.showLoading();
                        }
                        return Unit.INSTANCE;
                    }
                });

                dispatcher.setNextListener(new Function1<CommonResponse<Object>, Unit>() {
                    @Override
                    public Unit invoke(CommonResponse<Object> responses) {
                        // hideLoading runs before onSettingSaved, so the loader is already gone
                        // when the view reacts to the save.
                        MerchantsTypeSettingView view = getView();
                        if (view != null) {
                            view.hideLoading();
                        }
                        MerchantsTypeSettingView averageView = getView();
                        if (averageView != null) {
                            averageView.onSettingSaved();
                        }

                        return Unit.INSTANCE;
                    }
                });

                // On failure the loader is hidden and the error's message is shown; the screen
                // stays open with the edited values.
                dispatcher.setErrorListener(new Function1<ApiException, Unit>() {
                    @Override
                    public Unit invoke(ApiException apiException) {
                        MerchantsTypeSettingView verifyView1 = getView();
                        if (verifyView1 != null) {
                            // Unlike the success path, both view calls share one null check, so a
                            // null view skips hiding and messaging together.
                            verifyView1.hideLoading();
                            // A null exception produces a null message rather than a call on null.
                            verifyView1.showMessage(apiException != null ? apiException.toString() : null);
                        }
                        return Unit.INSTANCE;
                    }
                });

                return Unit.INSTANCE;
            }
        });
    }

}
