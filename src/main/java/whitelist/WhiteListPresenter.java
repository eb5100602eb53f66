/*
 * Loads one page of the white list for a WhiteListView hosted by a UenBaseFragment. loadWhiteList
 * sends the filter and page to a lazily built WhiteListServiceImpl and sets start, next and error
 * listeners on the call's CallbackDispatcher. Start shows the loading indicator, and success hides
 * it and passes the whole response with the page number to showWhiteList. Failure hides the
 * indicator, shows the error text and calls onWhiteListLoadFinished. Each view call reads getView
 * again and is skipped when it returns null.
 */
package whitelist;

import app.callback.CallbackDispatcher;
import io.reactivex.disposables.Disposable;
import exception.ApiException;
import app.service.WhiteListApi;
import app.service.WhiteListServiceImpl;

import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.common.RequestPage;
import com.talnevel.dgj.entity.request.WhiteListRequest;
import com.talnevel.dgj.entity.response.WhiteListResponse;
import com.talnevel.dgj.ui.base.UenBaseFragment;

import java.util.List;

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

public final class WhiteListPresenter extends BasePresenter<WhiteListView, UenBaseFragment> {
    public static final KProperty[] $$delegatedProperties = new KProperty[]{Reflection.property1(
            new PropertyReference1Impl(
                    Reflection.getOrCreateKotlinClass(WhiteListPresenter.class),
                    "partnerModel",
                    "getPartnerModel()Lcom/talnevel/dgj/service/model/WhiteListApi;"))};

    /**
     * Built in the constructor around WhiteListModelProvider; it holds the service until
     * getWhiteListModel first asks for it.
     */
    public final Lazy partnerModel$delegate;

    /**
     * Returns the single WhiteListServiceImpl that the Lazy creates on the first call; the
     * property entry read beforehand does not affect the result.
     */
    public final WhiteListApi getWhiteListModel() {
        Lazy delegate = this.partnerModel$delegate;
        KProperty property = $$delegatedProperties[0];
        return (WhiteListApi) delegate.getValue();
    }

    /**
     * requestPage is final because the success listener reads it later. The page number is read
     * when the response arrives, not when the request is sent. For example, a request sent for
     * page 1 reports page 2 if the same object is set to 2 before the reply arrives.
     */
    public void loadWhiteList(WhiteListRequest data, final RequestPage requestPage) {
        getWhiteListModel().getWhiteList(
                data,
                requestPage,
                new Function1<CallbackDispatcher<CommonResponse<List<WhiteListResponse>>>, Unit>() {
                    public Unit invoke(CallbackDispatcher<CommonResponse<List<WhiteListResponse>>> $receiver) {
                        this.bind($receiver);
                        return Unit.INSTANCE;
                    }

                    public final void bind(CallbackDispatcher<CommonResponse<List<WhiteListResponse>>> $receiver) {
                        $receiver.setStartListener(new Function1<Disposable, Unit>() {
                            public Unit invoke(Disposable event) {
                                this.handle(event);
                                return Unit.INSTANCE;
                            }

                            // The Disposable is not used; the start event only turns the indicator
                            // on.
                            public final void handle(Disposable event) {
                                WhiteListView view = WhiteListPresenter.this.getView();
                                if (view != null) {
                                    view.showLoading();
                                }
                            }
                        });
                        $receiver.setNextListener(new Function1<CommonResponse<List<WhiteListResponse>>, Unit>() {
                            public Unit invoke(CommonResponse<List<WhiteListResponse>> t) {
                                this.handle(t);
                                return Unit.INSTANCE;
                            }

                            // Hands over the whole CommonResponse rather than its result, so the
                            // view unwraps the list itself. onWhiteListLoadFinished is not called
                            // on this path.
                            public final void handle(CommonResponse<List<WhiteListResponse>> t) {
                                WhiteListView view = WhiteListPresenter.this.getView();
                                if (view != null) {
                                    view.hideLoading();
                                }

                                view = WhiteListPresenter.this.getView();
                                if (view != null) {
                                    view.showWhiteList(t, requestPage.getPageNumber());
                                }
                            }
                        });
                        $receiver.setErrorListener(new Function1<ApiException, Unit>() {
                            public Unit invoke(ApiException e) {
                                this.handle(e);
                                return Unit.INSTANCE;
                            }

                            // Failure order is hideLoading, then the error text (null when e is
                            // null), then onWhiteListLoadFinished. This is the only end of load
                            // signal this presenter sends.
                            public final void handle(ApiException e) {
                                WhiteListView view = WhiteListPresenter.this.getView();
                                if (view != null) {
                                    view.hideLoading();
                                }

                                view = WhiteListPresenter.this.getView();
                                if (view != null) {
                                    view.showMessage(e != null ? e.toString() : null);
                                }

                                view = WhiteListPresenter.this.getView();
                                if (view != null) {
                                    view.onWhiteListLoadFinished();
                                }
                            }
                        });
                    }
                });
    }

    /**
     * The parameter named activity is a UenBaseFragment. It goes to BasePresenter and is also
     * captured by the provider, which builds the service later.
     */
    public WhiteListPresenter(WhiteListView view, UenBaseFragment activity) {
        super(view, activity);

        this.partnerModel$delegate = LazyKt.lazy(new WhiteListPresenter.WhiteListModelProvider(
                activity
        ));
    }

    /**
     * Deferred factory that builds a WhiteListServiceImpl from the stored fragment; the Lazy runs
     * it at most once.
     */
    public static final class WhiteListModelProvider extends Lambda<WhiteListServiceImpl> implements Function0<WhiteListServiceImpl> {
        public final UenBaseFragment fragment;

        @Override
        public final WhiteListServiceImpl invoke() {
            return new WhiteListServiceImpl(fragment);
        }

        public WhiteListModelProvider(UenBaseFragment fragment) {
            // Arity 0 for Kotlin's Lambda base class, matching the invoke method, which takes no
            // arguments.
            super(0);
            this.fragment = fragment;
        }
    }
}
