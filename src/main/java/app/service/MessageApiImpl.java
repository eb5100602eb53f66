/*
 * Sends message-related requests (headlines, official and timely messages, push records, read
 * marks and read logs) through one fixed sequence per method. Each method builds a RequestMeta,
 * wraps a typed body in a CommonRequest and calls the matching endpoint on ApiHolder's getApi2().
 * The resulting Observable passes with the stored lifecycle provider through RequestTransformers.
 * The method then creates a CallbackDispatcher, lets the caller's lambda receive it, and only
 * afterwards subscribes through HttpManager with a TokenErrorHandler wrapping that dispatcher and
 * a label. The constructor's lifecycle provider is the only instance state, and every call reads
 * it.
 */
package app.service;

import com.talnevel.dgj.entity.common.CommonRequest;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.common.RequestMeta;
import com.talnevel.dgj.entity.common.RequestPage;
import com.talnevel.dgj.entity.request.HeadlinesRequest;
import com.talnevel.dgj.entity.request.InsertReadLogRequest;
import com.talnevel.dgj.entity.request.OfficialMessageDetailsRequest;
import com.talnevel.dgj.entity.request.OfficialMessageRequest;
import com.talnevel.dgj.entity.request.PushQueryRequest;
import com.talnevel.dgj.entity.request.TimelyMessageDetailsRequest;
import com.talnevel.dgj.entity.request.TimelyMessageRequest;
import com.talnevel.dgj.entity.request.UpdatePushStatusRequest;
import com.talnevel.dgj.entity.response.HeadlinesResponse;
import com.talnevel.dgj.entity.response.InsertReadLogResponse;
import com.talnevel.dgj.entity.response.OfficialMessageDetailsResponse;
import com.talnevel.dgj.entity.response.OfficialMessageResponse;
import com.talnevel.dgj.entity.response.PushQueryResponse;
import com.talnevel.dgj.entity.response.TimelyMessageDetailsResponse;
import com.talnevel.dgj.entity.response.TimelyMessageResponse;
import com.trello.rxlifecycle2.LifecycleProvider;
import app.rx.ApiRequestSubscription;
import kotlin.jvm.functions.Function1;
import io.reactivex.Observable;
import kotlin.Unit;
import app.request.RequestTransformers;
import app.http.HttpManager;
import app.core.RequestMetaFactory;
import api.ApiHolder;
import app.callback.CallbackDispatcher;
import app.callback.TokenErrorHandler;

import java.util.List;

/**
 * No method returns a value. Every result or error can reach the caller only through the
 * dispatcher its lambda was given.
 */
public final class MessageApiImpl implements MessageService {
    /**
     * Set once in the constructor and handed to RequestTransformers.applyTransformer on every
     * request, so all calls made through one instance are tied to the same lifecycle.
     */
    public final LifecycleProvider<?> lifecycleProvider;

    public MessageApiImpl(LifecycleProvider<?> lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
    }

    @Override
    public void queryHeadlines(String odName, Function1<? super CallbackDispatcher<CommonResponse<List<HeadlinesResponse>>>, Unit> response) {
        // A new RequestMeta is built on each call with the same factory argument. It becomes the
        // first part of the CommonRequest envelope below.
        RequestMeta requestMeta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        // The envelope's third slot holds paging. It is null here because this query is not paged,
        // whereas the list calls further down put a RequestPage there.
        Observable applyTransformer = RequestTransformers.applyTransformer(ApiHolder.instance.getApi2().selectHeadline(new CommonRequest<>(requestMeta, new HeadlinesRequest(odName), null)), this.lifecycleProvider);
        // A fresh dispatcher per call keeps each caller's handlers bound to this one request only.
        CallbackDispatcher<CommonResponse<List<HeadlinesResponse>>> callbackDispatcher = new CallbackDispatcher<>();
        // The caller's lambda runs here, synchronously, before the subscription below. That order
        // lets it attach its handlers to the dispatcher before the request is handed to
        // HttpManager; subscribing first would start the request while the handlers are still
        // unset.
        response.invoke(callbackDispatcher);
        // TokenErrorHandler receives the dispatcher plus a label. The label is fixed per method
        // and need not match the method or endpoint name, for example "headlines" for
        // selectHeadline.
        HttpManager.INSTANCE.subscribe(new ApiRequestSubscription(new TokenErrorHandler("headlines", callbackDispatcher), applyTransformer));
    }

    @Override
    public void markMessageRead(String pushMessageManagerId, String pushStatus, Function1<? super CallbackDispatcher<CommonResponse<Object>>, Unit> response) {
        RequestMeta requestMeta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        Observable applyTransformer = RequestTransformers.applyTransformer(ApiHolder.instance.getApi2().updatePushManagerStatus(new CommonRequest<>(requestMeta, new UpdatePushStatusRequest(pushMessageManagerId, pushStatus), null)), this.lifecycleProvider);
        CallbackDispatcher<CommonResponse<Object>> callbackDispatcher = new CallbackDispatcher<>();
        response.invoke(callbackDispatcher);
        HttpManager.INSTANCE.subscribe(new ApiRequestSubscription(new TokenErrorHandler("updatePushStatus", callbackDispatcher), applyTransformer));
    }

    @Override
    public void getOfficialMessageDetails(String msgId, Function1<? super CallbackDispatcher<CommonResponse<OfficialMessageDetailsResponse>>, Unit> response) {
        RequestMeta requestMeta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        Observable applyTransformer = RequestTransformers.applyTransformer(ApiHolder.instance.getApi2().selectOfficialInfo(new CommonRequest<>(requestMeta, new OfficialMessageDetailsRequest(msgId), null)), this.lifecycleProvider);
        CallbackDispatcher<CommonResponse<OfficialMessageDetailsResponse>> callbackDispatcher = new CallbackDispatcher<>();
        response.invoke(callbackDispatcher);
        HttpManager.INSTANCE.subscribe(new ApiRequestSubscription(new TokenErrorHandler("officialMessageDetails", callbackDispatcher), applyTransformer));
    }

    @Override
    public void insertReadLog(String msgId, String userId, Function1<? super CallbackDispatcher<CommonResponse<InsertReadLogResponse>>, Unit> response) {
        RequestMeta requestMeta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        Observable applyTransformer = RequestTransformers.applyTransformer(ApiHolder.instance.getApi2().insertReadLog(new CommonRequest<>(requestMeta, new InsertReadLogRequest(msgId, userId), null)), this.lifecycleProvider);
        CallbackDispatcher<CommonResponse<InsertReadLogResponse>> callbackDispatcher = new CallbackDispatcher<>();
        response.invoke(callbackDispatcher);
        HttpManager.INSTANCE.subscribe(new ApiRequestSubscription(new TokenErrorHandler("insertReadLog", callbackDispatcher), applyTransformer));
    }

    @Override
    public void queryOfficialMessages(String odName, String userId, int pageNum, int pageSize, Function1<? super CallbackDispatcher<CommonResponse<List<OfficialMessageResponse>>>, Unit> response) {
        RequestMeta requestMeta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        // Paged: pageNum and pageSize become a RequestPage in the envelope's third slot. For
        // example, pageNum 2 and pageSize 20 become RequestPage(2, 20). This method checks neither
        // value, so zero or negative numbers go into the request as given.
        Observable applyTransformer = RequestTransformers.applyTransformer(ApiHolder.instance.getApi2().getMessageALL(new CommonRequest(requestMeta, new OfficialMessageRequest(odName, userId), new RequestPage(pageNum, pageSize))), this.lifecycleProvider);
        CallbackDispatcher<CommonResponse<List<OfficialMessageResponse>>> callbackDispatcher = new CallbackDispatcher<>();
        response.invoke(callbackDispatcher);
        HttpManager.INSTANCE.subscribe(new ApiRequestSubscription(new TokenErrorHandler("officialMessage", callbackDispatcher), applyTransformer));
    }

    @Override
    public void getTimelyMessageDetails(String pushMessageLogId, Function1<? super CallbackDispatcher<CommonResponse<TimelyMessageDetailsResponse>>, Unit> response) {
        RequestMeta requestMeta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        // Looks up a single timely message by its push message log id through findPushMessageById,
        // under the label "timelyMessageDetails".
        Observable applyTransformer = RequestTransformers.applyTransformer(ApiHolder.instance.getApi2().findPushMessageById(new CommonRequest<>(requestMeta, new TimelyMessageDetailsRequest(pushMessageLogId), null)), this.lifecycleProvider);
        CallbackDispatcher<CommonResponse<TimelyMessageDetailsResponse>> callbackDispatcher = new CallbackDispatcher<>();
        response.invoke(callbackDispatcher);
        HttpManager.INSTANCE.subscribe(new ApiRequestSubscription(new TokenErrorHandler("timelyMessageDetails", callbackDispatcher), applyTransformer));
    }

    @Override
    public void queryPushMessages(String agentRegisterUserId, int pageNum, int pageSize, Function1<? super CallbackDispatcher<CommonResponse<List<PushQueryResponse>>>, Unit> response) {
        RequestMeta requestMeta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        // Same paged shape as queryOfficialMessages, keyed on agentRegisterUserId and sent to
        // selectPushMessageManagerList.
        Observable applyTransformer = RequestTransformers.applyTransformer(ApiHolder.instance.getApi2().selectPushMessageManagerList(new CommonRequest(requestMeta, new PushQueryRequest(agentRegisterUserId), new RequestPage(pageNum, pageSize))), this.lifecycleProvider);
        CallbackDispatcher<CommonResponse<List<PushQueryResponse>>> callbackDispatcher = new CallbackDispatcher<>();
        response.invoke(callbackDispatcher);
        HttpManager.INSTANCE.subscribe(new ApiRequestSubscription(new TokenErrorHandler("pushQuery", callbackDispatcher), applyTransformer));
    }

    @Override
    public void queryTimelyMessages(String odSign, int pageNum, int pageSize, Function1<? super CallbackDispatcher<CommonResponse<List<TimelyMessageResponse>>>, Unit> response) {
        RequestMeta requestMeta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        // Paged like the two list calls above. odSign goes into the TimelyMessageRequest body, and
        // the request goes to findPushList under the label "timelyMessage".
        Observable applyTransformer = RequestTransformers.applyTransformer(ApiHolder.instance.getApi2().findPushList(new CommonRequest(requestMeta, new TimelyMessageRequest(odSign), new RequestPage(pageNum, pageSize))), this.lifecycleProvider);
        CallbackDispatcher<CommonResponse<List<TimelyMessageResponse>>> callbackDispatcher = new CallbackDispatcher<>();
        response.invoke(callbackDispatcher);
        HttpManager.INSTANCE.subscribe(new ApiRequestSubscription(new TokenErrorHandler("timelyMessage", callbackDispatcher), applyTransformer));
    }
}
