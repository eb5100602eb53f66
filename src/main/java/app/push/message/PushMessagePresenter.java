/*
 * Fetches pages of push messages and updates a message's push status through a lazily built
 * message service, reporting progress and outcomes to a PushMessageView. Each public method passes
 * the service a block that registers start, success and error handlers on the CallbackDispatcher
 * it receives. queryPushMessages gives the page number to the view on both success and failure,
 * and toggles loading only when asked. updatePushStatus always shows loading and reports its
 * result through setRefreshing: true on success, false on error.
 */
package app.push.message;

import app.callback.CallbackDispatcher;
import app.service.MessageApiImpl;
import app.service.MessageService;

import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.response.PushQueryResponse;
import com.talnevel.dgj.ui.base.UenBaseActivity;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import exception.ApiException;
import presenter.BasePresenter;

import io.reactivex.disposables.Disposable;
public final class PushMessagePresenter extends BasePresenter<PushMessageView, UenBaseActivity> {
    /**
     * agentRegisterUserId must be non-null; page and pageSize go to the service unchecked, and
     * page and showLoading are captured by the handlers below.
     */
    public void queryPushMessages(String agentRegisterUserId,
                                  final int page, int pageSize,
                                  final boolean showLoading) {
        Intrinsics.checkParameterIsNotNull(agentRegisterUserId, "agentRegisterUserId");
        this.getMessageModel()
                .queryPushMessages(agentRegisterUserId, page, pageSize,
                        new Function1() {


                            // Only registers the three handlers; nothing here starts the request.
                            public final void invoke(CallbackDispatcher<CommonResponse<List<PushQueryResponse>>> receiver) {
                                Intrinsics.checkParameterIsNotNull(receiver, "$receiver");

                                receiver.onStart((new Function1() {
                                    public final void invoke(Disposable it) {
                                        // Guarded by showLoading, so a call made with false never
                                        // shows the indicator, which keeps it balanced with the
                                        // guarded hide calls below.
                                        if (showLoading) {
                                            PushMessageView view = (PushMessageView) PushMessagePresenter.this.getView();
                                            if (view != null) {
                                                view.showLoading();
                                            }
                                        }

                                    }

                                    // Untyped Function1 entry point: casts the argument to the
                                    // typed overload and returns Unit.
                                    public Object invoke(Object arg) {
                                        this.invoke((Disposable) arg);
                                        return Unit.INSTANCE;
                                    }
                                }));
                                receiver.onSuccess(new Function1() {
                                    public final void invoke(CommonResponse<List<PushQueryResponse>> it) {
                                        Intrinsics.checkParameterIsNotNull(it, "it");

                                        // Hides only when the start handler showed it for this
                                        // call.
                                        if (showLoading) {
                                            PushMessageView loadingView = (PushMessageView) PushMessagePresenter.this.getView();
                                            if (loadingView != null) {
                                                loadingView.hideLoading();
                                            }
                                        }

                                        // The view is fetched again rather than reused, and a null
                                        // view skips the update.
                                        PushMessageView view = (PushMessageView) PushMessagePresenter.this.getView();
                                        if (view != null) {
                                            // The raw cast lets the List-typed response through to
                                            // a parameter declared for an ArrayList of messages.
                                            // Passing page, for example 2, tells the view which
                                            // page this data belongs to.
                                            view.showPushList((CommonResponse) it, page);
                                        }
                                    }

                                    public Object invoke(Object arg) {
                                        this.invoke((CommonResponse) arg);
                                        return Unit.INSTANCE;
                                    }

                                });
                                // On error the view first gets the exception text and then
                                // showQueryError with the same page, so it can tell which page
                                // failed.
                                receiver.onError(new  Function1() {
                                    public final void invoke(ApiException it) {


                                        if (showLoading) {
                                            PushMessageView loadingView = (PushMessageView) PushMessagePresenter.this.getView();
                                            if (loadingView != null) {
                                                loadingView.hideLoading();
                                            }
                                        }

                                        PushMessageView view = (PushMessageView) PushMessagePresenter.this.getView();
                                        if (view != null) {
                                            // A null exception yields a null message instead of
                                            // throwing.
                                            view.showMessage(it != null ? it.toString() : null);
                                        }

                                        // getView is read once more before showQueryError, and
                                        // that call is skipped on null.
                                        view = (PushMessageView) PushMessagePresenter.this.getView();
                                        if (view != null) {
                                            view.showQueryError(page);
                                        }
                                    }

                                    public Object invoke(Object arg) {
                                        this.invoke((ApiException) arg);
                                        return Unit.INSTANCE;
                                    }

                                });
                            }

                            public Object invoke(Object arg) {
                                this.invoke((CallbackDispatcher) arg);
                                return Unit.INSTANCE;
                            }

                        });
    }

    /**
     * Both arguments must be non-null. Unlike the query, loading is always shown, and the service
     * call used is markMessageRead with pushStatus passed through as given.
     */
    public void updatePushStatus(String pushMessageManagerId,
                                 String pushStatus) {
        Intrinsics.checkParameterIsNotNull(pushMessageManagerId, "pushMessageManagerId");
        Intrinsics.checkParameterIsNotNull(pushStatus, "pushStatus");
        this.getMessageModel()
                .markMessageRead(pushMessageManagerId, pushStatus,
                        (Function1<CallbackDispatcher<CommonResponse<Object>>, Unit>) (new Function1() {


                            // Same handler layout as the query: start shows loading, and both
                            // success and error hide it before reporting.
                            public final void invoke(CallbackDispatcher<CommonResponse<Object>> receiver) {
                                Intrinsics.checkParameterIsNotNull(receiver, "$receiver");

                                receiver.onStart((new Function1() {
                                    public final void invoke(Disposable it) {
                                        PushMessageView view = (PushMessageView) PushMessagePresenter.this.getView();
                                        if (view != null) {
                                            view.showLoading();
                                        }

                                    }

                                    public Object invoke(Object arg) {
                                        this.invoke((Disposable) arg);
                                        return Unit.INSTANCE;
                                    }
                                }));
                                receiver.onSuccess(new Function1() {
                                    public final void invoke(CommonResponse it) {
                                        Intrinsics.checkParameterIsNotNull(it, "it");
                                        // Loading is hidden first, so the indicator is gone before
                                        // the refreshing state is set.
                                        PushMessageView view = (PushMessageView) PushMessagePresenter.this.getView();
                                        if (view != null) {
                                            view.hideLoading();
                                        }

                                        view = (PushMessageView) PushMessagePresenter.this.getView();
                                        if (view != null) {
                                            // Success reports setRefreshing(true); the error path
                                            // below reports false.
                                            view.setRefreshing(true);
                                        }

                                    }

                                    public Object invoke(Object arg) {
                                        this.invoke((CommonResponse) arg);
                                        return Unit.INSTANCE;
                                    }

                                });
                                receiver.onError((Function1) (new Function1() {
                                    public final void invoke(ApiException it) {
                                        PushMessageView view = (PushMessageView) PushMessagePresenter.this.getView();
                                        if (view != null) {
                                            view.hideLoading();
                                        }

                                        view = (PushMessageView) PushMessagePresenter.this.getView();
                                        if (view != null) {
                                            view.showMessage(it != null ? it.toString() : null);
                                        }

                                        // Error order is: hide loading, show the exception text,
                                        // then setRefreshing(false), each on a freshly read view.
                                        view = (PushMessageView) PushMessagePresenter.this.getView();
                                        if (view != null) {
                                            view.setRefreshing(false);
                                        }

                                    }

                                    public Object invoke(Object arg) {
                                        this.invoke((ApiException) arg);
                                        return Unit.INSTANCE;
                                    }


                                }));
                            }

                            public Object invoke(Object arg) {
                                this.invoke((CallbackDispatcher) arg);
                                return Unit.INSTANCE;
                            }

                        }));
    }

    /**
     * The service is created on the first call through the lazy holder and reused afterwards.
     */
    public final MessageService getMessageModel() {
        Lazy lazy = this.messageModelLazy;
        KProperty property = $$delegatedProperties[0];
        return (MessageService) lazy.getValue();
    }

    public final Lazy messageModelLazy;
    public static final KProperty[] $$delegatedProperties;

    static {
        // One-entry property reference array; the getter reads index 0.
        $$delegatedProperties =
                (new KProperty[]{(KProperty) Reflection.property1(
                        (new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PushMessagePresenter.class),
                                "iMessageModel",
                                "getIMessageModel()Lcom/talnevel/dgj/service/model/IMessageModel;")))});
    }

    public PushMessagePresenter(PushMessageView view,
                                final UenBaseActivity activity) {
        // The base constructor runs before the null checks, so a null argument reaches
        // BasePresenter before the checks throw.
        super(view, activity);
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        // The activity is captured so that MessageApiImpl is built from it only when
        // getMessageModel first runs.
        this.messageModelLazy = LazyKt.lazy((Function0) (new Function0() {


            public final MessageApiImpl invoke() {
                return new MessageApiImpl(activity);
            }

        }));
    }
}
