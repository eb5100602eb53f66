/*
 * Declares the asynchronous terminal operations: detail and rate lookups, rate and activity
 * changes, transfers between agents and their history, statistics, and lists of terminals by
 * owner, partner or organisation. Every method returns void and takes as its last argument a
 * function that receives a CallbackDispatcher typed to a CommonResponse of the result, the same
 * callback shape AccountApiImpl uses. Seven methods take pageNo and pageSize alongside their other
 * arguments. The rest return either a single object or a whole list in one response.
 */
package app.service;

import app.callback.CallbackDispatcher;
import com.talnevel.dgj.entity.common.CommonOrgIdReq;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.ChangeActivityRequest;
import com.talnevel.dgj.entity.request.GetActivityByDevNoRequest;
import com.talnevel.dgj.entity.request.GetActivityDevListRequest;
import com.talnevel.dgj.entity.request.MerchantRateRangeRequest;
import com.talnevel.dgj.entity.request.ModifyTerminalRateRequest;
import com.talnevel.dgj.entity.request.MyTerminalsRequest;
import com.talnevel.dgj.entity.request.PartnerTerminalsRequest;
import com.talnevel.dgj.entity.request.TerminalActivitiesRequest;
import com.talnevel.dgj.entity.request.TerminalDetailRequest;
import com.talnevel.dgj.entity.request.TerminalRateRequest;
import com.talnevel.dgj.entity.request.TerminalStatisticalRequest;
import com.talnevel.dgj.entity.request.TerminalsInOrgRequest;
import com.talnevel.dgj.entity.request.TransferAgentsRequest;
import com.talnevel.dgj.entity.request.TransferHistoryRequest;
import com.talnevel.dgj.entity.request.TransferTerminalOrderInfoRequest;
import com.talnevel.dgj.entity.request.TransferTerminalRequest;
import com.talnevel.dgj.entity.response.ModifyTerminalsActivityResponse;
import com.talnevel.dgj.entity.response.ModifyTerminalsAllResponse;
import com.talnevel.dgj.entity.response.MyTerminalsResponse;
import com.talnevel.dgj.entity.response.PartnerTerminalsResponse;
import com.talnevel.dgj.entity.response.TerminalActivitiesResponse;
import com.talnevel.dgj.entity.response.TerminalDetailResponse;
import com.talnevel.dgj.entity.response.TerminalDetails;
import com.talnevel.dgj.entity.response.TerminalDetailsResponse;
import com.talnevel.dgj.entity.response.TerminalRateInfoResponse;
import com.talnevel.dgj.entity.response.TerminalRateRangeResponse;
import com.talnevel.dgj.entity.response.TerminalStatisticalResponse;
import com.talnevel.dgj.entity.response.TerminalType;
import com.talnevel.dgj.entity.response.TerminalsInOrgResponse;
import com.talnevel.dgj.entity.response.TransferAgentsResponse;
import com.talnevel.dgj.entity.response.TransferHistoryInfo;
import com.talnevel.dgj.entity.response.TransferTerminalDetailResponse;
import com.talnevel.dgj.entity.response.TransferTerminalResponse;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The interface passes no lifecycle or context to its methods, so anything of that kind, such as a
 * lifecycle provider, has to come from the implementing class.
 */
public interface TerminalApi {
    /**
     * Singular lookup that takes a request object; getTerminalDetails instead takes three plain
     * strings and returns a TerminalDetailsResponse.
     */
    void getTerminalDetail(TerminalDetailRequest data, Function1<? super CallbackDispatcher<CommonResponse<TerminalDetailResponse>>, Unit> response);

    /**
     * Returns the full list of ModifyTerminalsAllResponse for one device request, with no paging
     * arguments.
     */
    void getActivityByDevNo(GetActivityByDevNoRequest data, Function1<? super CallbackDispatcher<CommonResponse<List<ModifyTerminalsAllResponse>>>, Unit> response);

    /**
     * pageNo and pageSize are passed separately from the request object, so an implementation has
     * to build any paging structure itself.
     */
    void getMyTerminals(MyTerminalsRequest data, int pageNo, int pageSize, Function1<? super CallbackDispatcher<CommonResponse<List<MyTerminalsResponse>>>, Unit> response);

    /**
     * The result payload is typed only as Object, as it is for changeActivity, so callers get no
     * typed data back from either change.
     */
    void modifyTerminalRate(ModifyTerminalRateRequest data, Function1<? super CallbackDispatcher<CommonResponse<Object>>, Unit> response);

    void changeActivity(ChangeActivityRequest data, Function1<? super CallbackDispatcher<CommonResponse<Object>>, Unit> response);

    /**
     * Takes agentNo, sns and modelCode as three Strings instead of a request object, so nothing in
     * the types guards their order.
     */
    void getTerminalDetails(String agentNo, String sns, String modelCode, Function1<? super CallbackDispatcher<CommonResponse<TerminalDetailsResponse>>, Unit> response);

    void getMerchantRateRange(MerchantRateRangeRequest data, Function1<? super CallbackDispatcher<CommonResponse<TerminalRateRangeResponse>>, Unit> response);

    void getTransferAgents(TransferAgentsRequest data, int pageNo, int pageSize, Function1<? super CallbackDispatcher<CommonResponse<List<TransferAgentsResponse>>>, Unit> response);

    void getPartnerTerminals(PartnerTerminalsRequest data, int pageNo, int pageSize, Function1<? super CallbackDispatcher<CommonResponse<List<PartnerTerminalsResponse>>>, Unit> response);

    void transferTerminal(TransferTerminalRequest data, Function1<? super CallbackDispatcher<CommonResponse<TransferTerminalResponse>>, Unit> response);

    void getTerminalStatistical(TerminalStatisticalRequest data, Function1<? super CallbackDispatcher<CommonResponse<TerminalStatisticalResponse>>, Unit> response);

    void getTransferHistory(TransferHistoryRequest data, int pageNo, int pageSize, Function1<? super CallbackDispatcher<CommonResponse<List<TransferHistoryInfo>>>, Unit> response);

    void getTerminalRate(TerminalRateRequest data, Function1<? super CallbackDispatcher<CommonResponse<TerminalRateInfoResponse>>, Unit> response);

    void getActivityDevList(GetActivityDevListRequest data, int pageNo, int pageSize, Function1<? super CallbackDispatcher<CommonResponse<List<ModifyTerminalsActivityResponse>>>, Unit> response);

    void getTransferTerminalOrderInfo(TransferTerminalOrderInfoRequest data, Function1<? super CallbackDispatcher<CommonResponse<TransferTerminalDetailResponse>>, Unit> response);

    /**
     * Takes the order number, merchant number and status as plain strings, plus paging, and
     * returns TerminalDetails rows.
     */
    void getTerminalDetailsList(String orderNo, String merchantNo, String status, int pageNo, int pageSize, Function1<? super CallbackDispatcher<CommonResponse<List<TerminalDetails>>>, Unit> response);

    void getTerminalActivities(TerminalActivitiesRequest data, Function1<? super CallbackDispatcher<CommonResponse<List<TerminalActivitiesResponse>>>, Unit> response);

    void getTerminalsInOrg(TerminalsInOrgRequest data, int pageNo, int pageSize, Function1<? super CallbackDispatcher<CommonResponse<List<TerminalsInOrgResponse>>>, Unit> response);

    /**
     * Takes the generic CommonOrgIdReq rather than a terminal-specific request, and returns the
     * type list without paging.
     */
    void getTerminalTypes(CommonOrgIdReq data, Function1<? super CallbackDispatcher<CommonResponse<List<TerminalType>>>, Unit> response);
}
