/*
 * Presenter for the message details screen that loads official or timely message details and logs
 * a read through a lazily built message service. Each public method passes the service a
 * one-argument function which, given a CallbackDispatcher, registers three listeners. The start
 * listener shows loading; the success listener hides loading and shows the typed result; the error
 * listener hides loading and shows the exception text. Every listener reads the view from the
 * presenter again and skips the call when getView returns null.
 */
package app.message.details;

import exception.ApiException;
import app.callback.CallbackDispatcher;
import app.service.MessageService;

import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.response.InsertReadLogResponse;
import com.talnevel.dgj.entity.response.OfficialMessageDetailsResponse;
import com.talnevel.dgj.entity.response.TimelyMessageDetailsResponse;
import com.talnevel.dgj.ui.business.user.message.MessageDetailsActivity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import presenter.BasePresenter;

import io.reactivex.disposables.Disposable;
public final class MessageDetailsPresenter extends BasePresenter<MessageDetailsView, MessageDetailsActivity> implements MessageReadActions {
    /**
     * Kotlin property metadata for the delegated message model, filled once by the static
     * initializer and read at index 0.
     */
    public static final KProperty[] messageModelProperties;
    /**
     * Creates a MessageApiImpl through MessageModelFactory on the first getValue call and returns
     * that same instance afterwards.
     */
    public final Lazy messageModel$delegate;

    /**
     * The first call triggers the lazy creation. The result is cast to MessageService, so the
     * factory's product must implement it, or this throws ClassCastException.
     */
    public final MessageService getMessageModel() {
        Lazy delegate = this.messageModel$delegate;
        KProperty property = messageModelProperties[0];
        return (MessageService)delegate.getValue();
    }

    /**
     * The listener set-up lives in the inner class OfficialMessageRequest2 rather than a local
     * class, but it works the same way as the timely and read-log requests.
     */
    public void readOfficialMessage(String msgId) {
        this.getMessageModel().getOfficialMessageDetails(msgId, new OfficialMessageRequest2());
    }

    /**
     * Builds a new TimelyMessageRequest2 on each call, so every request gets its own set of
     * listeners; the id is passed to the service unchanged.
     */
    public void readTimelyMessage(String pushMessageLogId) {
        // Local function object that the service invokes with its dispatcher; it only registers
        // listeners and returns Unit.
        final class TimelyMessageRequest2 extends Lambda implements Function1 {

            public final void setupCallbacks(CallbackDispatcher $this$starter) {


                // Success path: hides the loading indicator, then casts the response payload to
                // TimelyMessageDetailsResponse; a payload of any other type throws
                // ClassCastException here.
                class RequestSuccessHandler extends Lambda implements Function1 {
                    public Object invoke(Object var1) {
                        onSuccess((CommonResponse)var1);
                        return Unit.INSTANCE;
                    }

                    public final void onSuccess(CommonResponse it) {
                        // The view is fetched again before each call instead of once, so each step
                        // is skipped on its own when getView returns null.
                        MessageDetailsView metaData = MessageDetailsPresenter.this.getView();
                        if (metaData != null) {
                            metaData.hideLoading();
                        }

                        metaData = MessageDetailsPresenter.this.getView();
                        if (metaData != null) {
                            metaData.showTimelyMessageDetails((TimelyMessageDetailsResponse)it.getResult());
                        }

                    }

                    RequestSuccessHandler() {
                        super(1);
                    }
                }
                // Error path: hides loading, then shows the exception's toString text, or null
                // when the service passes no exception.
                class RequestErrorHandler extends Lambda implements Function1 {
                    public Object invoke(Object var1) {
                        onFailure((ApiException)var1);
                        return Unit.INSTANCE;
                    }

                    /**
                     * This path uses no payload, so it is the same in all three requests.
                     */
                    public final void onFailure(ApiException exception) {
                        MessageDetailsView metaData = MessageDetailsPresenter.this.getView();
                        if (metaData != null) {
                            metaData.hideLoading();
                        }

                        metaData = MessageDetailsPresenter.this.getView();
                        if (metaData != null) {
                            metaData.showMessage(exception != null?exception.toString():null);
                        }

                    }

                    RequestErrorHandler() {
                        super(1);
                    }
                }

                // Registered as the start listener below; it only shows loading and does not keep
                // the Disposable it receives.
                class RequestFinishHandler extends Lambda implements Function1{
                    public Object invoke(Object var1) {
                        // The argument must be a Disposable or null.
                        this.onRequestFinished((Disposable)var1);
                        return Unit.INSTANCE;
                    }

                    public final void onRequestFinished(Disposable event) {
                        MessageDetailsView metaData = MessageDetailsPresenter.this.getView();
                        if (metaData != null) {
                            metaData.showLoading();
                        }

                    }

                    RequestFinishHandler() {
                        super(1);
                    }
                }



                // The start listener shows loading, while both the success and error listeners
                // hide it, so the indicator is cleared on either outcome.
                $this$starter.setStartListener(new RequestFinishHandler());
                $this$starter.setNextListener(new RequestSuccessHandler());
                $this$starter.setErrorListener(new RequestErrorHandler());
            }

            /**
             * Entry point the service calls; the argument is cast to CallbackDispatcher, so
             * passing anything else throws ClassCastException.
             */
            public Object invoke(Object var1) {
                setupCallbacks((CallbackDispatcher)var1);
                return Unit.INSTANCE;
            }

            TimelyMessageRequest2() {
                super(1);
            }
        }

        this.getMessageModel().getTimelyMessageDetails(pushMessageLogId,new TimelyMessageRequest2());
    }

    public void insertReadLog(String msgId,String userId) {
        // Same pattern as the timely request, but the success listener passes an
        // InsertReadLogResponse to showInsertReadLogResult.
        final class InsertReadLogRequest2 extends Lambda implements Function1 {
            public Object invoke(Object var1) {
                setupCallbacks((CallbackDispatcher)var1);
                return Unit.INSTANCE;
            }

            public final void setupCallbacks(CallbackDispatcher $this$starter) {



                class RequestSuccessHandler extends Lambda implements Function1 {
                    public Object invoke(Object var1) {
                        onSuccess((CommonResponse)var1);
                        return Unit.INSTANCE;
                    }
                    /**
                     * The payload cast to InsertReadLogResponse must match what insertReadLog
                     * delivers, or a ClassCastException is thrown.
                     */
                    public final void onSuccess(CommonResponse it) {
                        MessageDetailsView metaData = MessageDetailsPresenter.this.getView();
                        if (metaData != null) {
                            metaData.hideLoading();
                        }

                        metaData = MessageDetailsPresenter.this.getView();
                        if (metaData != null) {
                            metaData.showInsertReadLogResult((InsertReadLogResponse)it.getResult());
                        }

                    }

                    RequestSuccessHandler() {
                        super(1);
                    }
                }
                class RequestErrorHandler extends Lambda implements Function1 {
                    public Object invoke(Object var1) {
                        onFailure((ApiException)var1);
                        return Unit.INSTANCE;
                    }
                    public final void onFailure(ApiException exception) {
                        MessageDetailsView metaData = MessageDetailsPresenter.this.getView();
                        if (metaData != null) {
                            metaData.hideLoading();
                        }

                        metaData = MessageDetailsPresenter.this.getView();
                        if (metaData != null) {
                            metaData.showMessage(exception != null?exception.toString():null);
                        }

                    }

                    RequestErrorHandler() {
                        super(1);
                    }
                }

                // Shows loading when the log request starts, so logging a read drives the same
                // loading indicator as loading details.
                class RequestFinishHandler extends Lambda implements Function1{
                    public Object invoke(Object var1) {
                        this.onRequestFinished((Disposable)var1);
                        return Unit.INSTANCE;
                    }

                    public final void onRequestFinished(Disposable event) {
                        MessageDetailsView metaData = MessageDetailsPresenter.this.getView();
                        if (metaData != null) {
                            metaData.showLoading();
                        }

                    }

                    RequestFinishHandler() {
                        super(1);
                    }
                }



                $this$starter.setStartListener(new RequestFinishHandler());
                $this$starter.setNextListener(new RequestSuccessHandler());
                $this$starter.setErrorListener(new RequestErrorHandler());
            }



            InsertReadLogRequest2() {
                super(1);
            }
        }

        // Both ids go to the service exactly as given; no null or empty check is made here.
        this.getMessageModel().insertReadLog(msgId, userId, new InsertReadLogRequest2());
    }


    /**
     * The view and activity go to BasePresenter. The activity is also captured by the model
     * factory, but the service is not built until getMessageModel is first called.
     */
    public MessageDetailsPresenter(MessageDetailsView view, MessageDetailsActivity activity) {
        super(view, activity);
        this.messageModel$delegate = LazyKt.lazy(new MessageModelFactory(activity));
    }

    /**
     * Inner, non-local request class used by readOfficialMessage; it holds a reference to the
     * enclosing presenter so its listeners can reach getView.
     */
    class OfficialMessageRequest2 extends Lambda implements Function1{
        public Object invoke(Object it) {
            setupCallbacks((CallbackDispatcher) it);
            return Unit.INSTANCE;
        }

        public final void setupCallbacks(CallbackDispatcher $this$starter) {


            class RequestSuccessHandler extends Lambda implements Function1 {
                public Object invoke(Object var1) {
                    onSuccess((CommonResponse)var1);
                    return Unit.INSTANCE;
                }
                /**
                 * Hides loading, then shows the payload cast to OfficialMessageDetailsResponse;
                 * each view call is skipped when getView returns null.
                 */
                public final void onSuccess(CommonResponse it) {
                    MessageDetailsView metaData = MessageDetailsPresenter.this.getView();
                    if (metaData != null) {
                        metaData.hideLoading();
                    }

                    metaData = MessageDetailsPresenter.this.getView();
                    if (metaData != null) {
                        metaData.showOfficialMessageDetails((OfficialMessageDetailsResponse)it.getResult());
                    }

                }

                RequestSuccessHandler() {
                    super(1);
                }
            }
            class RequestErrorHandler extends Lambda implements Function1 {
                public Object invoke(Object var1) {
                    onFailure((ApiException)var1);
                    return Unit.INSTANCE;
                }
                /**
                 * Same error handling as the other requests: loading is hidden before the message
                 * is shown.
                 */
                public final void onFailure(ApiException exception) {
                    MessageDetailsView metaData = MessageDetailsPresenter.this.getView();
                    if (metaData != null) {
                        metaData.hideLoading();
                    }

                    metaData = MessageDetailsPresenter.this.getView();
                    if (metaData != null) {
                        metaData.showMessage(exception != null?exception.toString():null);
                    }

                }

                RequestErrorHandler() {
                    super(1);
                }
            }

            // Shows loading when the official-details request starts.
            class RequestFinishHandler extends Lambda implements Function1{
                public Object invoke(Object var1) {
                    this.onRequestFinished((Disposable)var1);
                    return Unit.INSTANCE;
                }

                public final void onRequestFinished(Disposable event) {
                    MessageDetailsView metaData = MessageDetailsPresenter.this.getView();
                    if (metaData != null) {
                        metaData.showLoading();
                    }

                }

                RequestFinishHandler() {
                    super(1);
                }
            }
            $this$starter.setStartListener(new RequestFinishHandler());
            $this$starter.setNextListener(new RequestSuccessHandler());
            $this$starter.setErrorListener(new RequestErrorHandler());
        }

        /**
         * An arity of 1 tells the Kotlin Lambda base class that invoke takes one argument.
         */
        OfficialMessageRequest2() {
            super(1);
        }
    }

    static {
        // Builds the single-entry metadata array once, when the class loads; the recorded property
        // name and getter signature are kept as they stand.
        KProperty[] properties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MessageDetailsPresenter.class), "iMessageModel", "getIMessageModel()Lcom/talnevel/dgj/service/model/IMessageModel;"))};
        messageModelProperties = properties;
    }
}
