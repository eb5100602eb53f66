/*
 * Declares the Retrofit contract for the agent back end: each method maps one POST endpoint to a
 * request type wrapped in CommonRequest and a response type wrapped in CommonResponse. Every path
 * has no leading slash, so Retrofit resolves it against the base URL's path. Retrofit builds the
 * implementation at runtime and serializes each @Body argument with the registered converter. Each
 * method returns an RxJava Observable, so nothing is sent until something subscribes, and each new
 * subscription sends a fresh request. The methods share no state and impose no call order. Several
 * paths are declared under two method names with different generic types, so one server payload
 * must deserialize into each declared type.
 */
package api;

import com.talnevel.dgj.entity.common.CommonBlankRequest;
import com.talnevel.dgj.entity.common.CommonOdNameReq;
import com.talnevel.dgj.entity.common.CommonOrgIdReq;
import com.talnevel.dgj.entity.common.CommonRequest;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.common.CommonShopIdReq;
import com.talnevel.dgj.entity.request.AccountAuthRequest;
import com.talnevel.dgj.entity.request.AccountPerformanceDetailWithRequestTypeRequest;
import com.talnevel.dgj.entity.request.ActivityIncomeDetailRequest;
import com.talnevel.dgj.entity.request.ActivityIncomeRequest;
import com.talnevel.dgj.entity.request.ActivityTotalIncomeRequest;
import com.talnevel.dgj.entity.request.AddBankCardRequest;
import com.talnevel.dgj.entity.request.AddDepositBankCardRequest;
import com.talnevel.dgj.entity.request.AddRnImageRequest;
import com.talnevel.dgj.entity.request.ApplyShopWhiteListRequest;
import com.talnevel.dgj.entity.request.ApplyWhiteListByOrgRequest;
import com.talnevel.dgj.entity.request.BalanceDetailRequest;
import com.talnevel.dgj.entity.request.BankBranchRequest;
import com.talnevel.dgj.entity.request.BankCardAuthRequest;
import com.talnevel.dgj.entity.request.BankCardInfoRequest;
import com.talnevel.dgj.entity.request.BankCheckFourAuthRequest;
import com.talnevel.dgj.entity.request.BankCheckUpdateStatusRequest;
import com.talnevel.dgj.entity.request.BankListRequest;
import com.talnevel.dgj.entity.request.BillTypeListRequest;
import com.talnevel.dgj.entity.request.CashBackDetailRequest;
import com.talnevel.dgj.entity.request.CashBackEarningTypeRequest;
import com.talnevel.dgj.entity.request.ChangeActivityRequest;
import com.talnevel.dgj.entity.request.CommonPasswordRequest;
import com.talnevel.dgj.entity.request.DayBookItemRequest;
import com.talnevel.dgj.entity.request.DayBookStatusRequest;
import com.talnevel.dgj.entity.request.DefaultActivityRequest;
import com.talnevel.dgj.entity.request.DirectEarningSortRequest;
import com.talnevel.dgj.entity.request.DirectPermissionLoginRequest;
import com.talnevel.dgj.entity.request.EarningRequest;
import com.talnevel.dgj.entity.request.ForgetPwdRequest;
import com.talnevel.dgj.entity.request.GetActivityByDevNoRequest;
import com.talnevel.dgj.entity.request.GetActivityDevListRequest;
import com.talnevel.dgj.entity.request.GetOrCheckCodeRequest;
import com.talnevel.dgj.entity.request.GetOrgActivateStatisticsRequest;
import com.talnevel.dgj.entity.request.HeadlinesRequest;
import com.talnevel.dgj.entity.request.IdCardAuthRequest;
import com.talnevel.dgj.entity.request.InsertReadLogRequest;
import com.talnevel.dgj.entity.request.InstitutionRateRecordDetailsRequest;
import com.talnevel.dgj.entity.request.InvitedShareRequest;
import com.talnevel.dgj.entity.request.InvoiceRequest;
import com.talnevel.dgj.entity.request.LoginRequest;
import com.talnevel.dgj.entity.request.MachineBoundRecordRequest;
import com.talnevel.dgj.entity.request.MerchantBindRecordRequest;
import com.talnevel.dgj.entity.request.MerchantDetailsRequest;
import com.talnevel.dgj.entity.request.MerchantFeeModifyRequest;
import com.talnevel.dgj.entity.request.MerchantRateRangeRequest;
import com.talnevel.dgj.entity.request.MerchantRateRecordDetailsRequest;
import com.talnevel.dgj.entity.request.MerchantsEarningsRequest;
import com.talnevel.dgj.entity.request.MerchantsTypeSettingRequest;
import com.talnevel.dgj.entity.request.ModifyInstitutionsRateRequest;
import com.talnevel.dgj.entity.request.ModifyLogonPwdRequest;
import com.talnevel.dgj.entity.request.ModifyTerminalRateRequest;
import com.talnevel.dgj.entity.request.MyInstitutionRequest;
import com.talnevel.dgj.entity.request.MyMerchantRequest;
import com.talnevel.dgj.entity.request.MyTerminalsRequest;
import com.talnevel.dgj.entity.request.OfficialMessageDetailsRequest;
import com.talnevel.dgj.entity.request.OfficialMessageRequest;
import com.talnevel.dgj.entity.request.OrgPerformanceDetailWithBusinessTypeRequest;
import com.talnevel.dgj.entity.request.OrgPerformanceListWithBusinessTypeRequest;
import com.talnevel.dgj.entity.request.OrgPerformanceNotActiveTypeRequest;
import com.talnevel.dgj.entity.request.OrgPerformanceWithBusinessTypeRequest;
import com.talnevel.dgj.entity.request.PartnerTerminalsRequest;
import com.talnevel.dgj.entity.request.PerformanceTotalDetailRequest;
import com.talnevel.dgj.entity.request.PerformanceTotalWithBusinessTypeRequest;
import com.talnevel.dgj.entity.request.PerformanceTurnRequest;
import com.talnevel.dgj.entity.request.PushQueryRequest;
import com.talnevel.dgj.entity.request.QueryAgentDepositRewardRequest;
import com.talnevel.dgj.entity.request.QueryCashBackRequest;
import com.talnevel.dgj.entity.request.QueryOrgAwardRequest;
import com.talnevel.dgj.entity.request.QueryProfitRequest;
import com.talnevel.dgj.entity.request.QueryTradeRequest;
import com.talnevel.dgj.entity.request.RateInfoRequest;
import com.talnevel.dgj.entity.request.RegionRequest;
import com.talnevel.dgj.entity.request.RegisterRequest;
import com.talnevel.dgj.entity.request.RegisterSubTeamRequest;
import com.talnevel.dgj.entity.request.RemoveDepositBankCardRequest;
import com.talnevel.dgj.entity.request.SelectAgentTotalAmountRequest;
import com.talnevel.dgj.entity.request.SelectAgentTotalAmountWithBusinessTypeRequest;
import com.talnevel.dgj.entity.request.SelectPolicyInfoResquest;
import com.talnevel.dgj.entity.request.SelectUserInfoRequest;
import com.talnevel.dgj.entity.request.ServiceHomeDetailsRequest;
import com.talnevel.dgj.entity.request.ShopActivateListRequest;
import com.talnevel.dgj.entity.request.ShopBaseInfoRequest;
import com.talnevel.dgj.entity.request.ShopInfoRequest;
import com.talnevel.dgj.entity.request.ShopPerformanceDetailRequest;
import com.talnevel.dgj.entity.request.ShopPerformanceListRequest;
import com.talnevel.dgj.entity.request.ShopPerformanceRequest;
import com.talnevel.dgj.entity.request.StandardRangeRequest;
import com.talnevel.dgj.entity.request.TeamDetailsRequest;
import com.talnevel.dgj.entity.request.TerminalActivitiesRequest;
import com.talnevel.dgj.entity.request.TerminalDetailRequest;
import com.talnevel.dgj.entity.request.TerminalDetailsRequest;
import com.talnevel.dgj.entity.request.TerminalRateRequest;
import com.talnevel.dgj.entity.request.TerminalStatisticalRequest;
import com.talnevel.dgj.entity.request.TerminalUnbindRequest;
import com.talnevel.dgj.entity.request.TerminalsInOrgRequest;
import com.talnevel.dgj.entity.request.TimelyMessageDetailsRequest;
import com.talnevel.dgj.entity.request.TimelyMessageRequest;
import com.talnevel.dgj.entity.request.TransferAgentsRequest;
import com.talnevel.dgj.entity.request.TransferHistoryRequest;
import com.talnevel.dgj.entity.request.TransferTerminalOrderInfoRequest;
import com.talnevel.dgj.entity.request.TransferTerminalRequest;
import com.talnevel.dgj.entity.request.UpdateConfigurationRequest;
import com.talnevel.dgj.entity.request.UpdatePushStatusRequest;
import com.talnevel.dgj.entity.request.UserEmailRequest;
import com.talnevel.dgj.entity.request.UserInfo;
import com.talnevel.dgj.entity.request.UserInfoRequest;
import com.talnevel.dgj.entity.request.ValidatorReqAndResp;
import com.talnevel.dgj.entity.request.WalletRequest;
import com.talnevel.dgj.entity.request.WhiteListCountRequest;
import com.talnevel.dgj.entity.request.WhiteListInfoRequest;
import com.talnevel.dgj.entity.request.WhiteListRequest;
import com.talnevel.dgj.entity.request.WithdrawCashPreRequest;
import com.talnevel.dgj.entity.request.WithdrawalPwdRequest;
import com.talnevel.dgj.entity.response.ActivityIncomeDetailResponse;
import com.talnevel.dgj.entity.response.ActivityIncomeResponse;
import com.talnevel.dgj.entity.response.ActivityIncomeTotalResponse;
import com.talnevel.dgj.entity.response.ActivityListResponse;
import com.talnevel.dgj.entity.response.AddDepositBankCardResponse;
import com.talnevel.dgj.entity.response.BalanceResponse;
import com.talnevel.dgj.entity.response.BankBranchResponse;
import com.talnevel.dgj.entity.response.BankCardListResponse;
import com.talnevel.dgj.entity.response.BankCheckFourAuthResponse;
import com.talnevel.dgj.entity.response.BankCheckUpdateStatusResponse;
import com.talnevel.dgj.entity.response.BankInfoResponse;
import com.talnevel.dgj.entity.response.BankResponse;
import com.talnevel.dgj.entity.response.BannerAdvertisingResponse;
import com.talnevel.dgj.entity.response.BillTypeListResponse;
import com.talnevel.dgj.entity.response.CashBackDetailResponse;
import com.talnevel.dgj.entity.response.CashBackEarningTypeResponse;
import com.talnevel.dgj.entity.response.ChildAgentStatisticsResponse;
import com.talnevel.dgj.entity.response.ConfigurationListResponse;
import com.talnevel.dgj.entity.response.DayBookItemResponse;
import com.talnevel.dgj.entity.response.DayBookStatusResponse;
import com.talnevel.dgj.entity.response.DefaultActivityResponse;
import com.talnevel.dgj.entity.response.DirectEarningSortResponse;
import com.talnevel.dgj.entity.response.DirectPermissionStatusResponse;
import com.talnevel.dgj.entity.response.EarningDetailResponse;
import com.talnevel.dgj.entity.response.EarningResponse;
import com.talnevel.dgj.entity.response.EarningTotalResponse;
import com.talnevel.dgj.entity.response.HeadlinesResponse;
import com.talnevel.dgj.entity.response.InsertReadLogResponse;
import com.talnevel.dgj.entity.response.InstitutionRateIntervalResponse;
import com.talnevel.dgj.entity.response.InstitutionRateRecordDetailsResponse;
import com.talnevel.dgj.entity.response.InstitutionRateRecordResponse;
import com.talnevel.dgj.entity.response.Institutions;
import com.talnevel.dgj.entity.response.InstitutionsDetailsResponse;
import com.talnevel.dgj.entity.response.InstitutionsItem;
import com.talnevel.dgj.entity.response.InstitutionsRateResponse;
import com.talnevel.dgj.entity.response.IntegralInfoResponse;
import com.talnevel.dgj.entity.response.IntegralResponse;
import com.talnevel.dgj.entity.response.InvitedShareResponse;
import com.talnevel.dgj.entity.response.InvoiceResponse;
import com.talnevel.dgj.entity.response.LoginResponse;
import com.talnevel.dgj.entity.response.MachineBoundRecordResponse;
import com.talnevel.dgj.entity.response.MerchantActivityDetailsResponse;
import com.talnevel.dgj.entity.response.MerchantBindRecordResponse;
import com.talnevel.dgj.entity.response.MerchantDetailsResponse;
import com.talnevel.dgj.entity.response.MerchantRateRecordDetailsResponse;
import com.talnevel.dgj.entity.response.MerchantRateRecordResponse;
import com.talnevel.dgj.entity.response.MerchantsEarningsInfo;
import com.talnevel.dgj.entity.response.MerchantsEarningsResponse;
import com.talnevel.dgj.entity.response.MerchantsRateResponse;
import com.talnevel.dgj.entity.response.MerchantsTypeResponse;
import com.talnevel.dgj.entity.response.MerchantsTypeStatResponse;
import com.talnevel.dgj.entity.response.ModifyTerminalsActivityResponse;
import com.talnevel.dgj.entity.response.ModifyTerminalsAllResponse;
import com.talnevel.dgj.entity.response.MyInstitutionResponse;
import com.talnevel.dgj.entity.response.MyMerchantResponse;
import com.talnevel.dgj.entity.response.MyTerminalsResponse;
import com.talnevel.dgj.entity.response.OcrResultResponse;
import com.talnevel.dgj.entity.response.OfficialMessageDetailsResponse;
import com.talnevel.dgj.entity.response.OfficialMessageResponse;
import com.talnevel.dgj.entity.response.OpenOrgOrDirectlyResponse;
import com.talnevel.dgj.entity.response.OrgActivateStatisticsResponse;
import com.talnevel.dgj.entity.response.OrgPerformanceDetailResponse;
import com.talnevel.dgj.entity.response.OrgPerformanceItemResponse;
import com.talnevel.dgj.entity.response.OrgPerformanceResponse;
import com.talnevel.dgj.entity.response.OrgPerformanceStatResponse;
import com.talnevel.dgj.entity.response.PartnerTerminalsResponse;
import com.talnevel.dgj.entity.response.PerformanceNotActiveDetailResponse;
import com.talnevel.dgj.entity.response.PerformanceTotalDetailResponse;
import com.talnevel.dgj.entity.response.PerformanceTotalResponse;
import com.talnevel.dgj.entity.response.PerformanceTurnResponse;
import com.talnevel.dgj.entity.response.PushQueryResponse;
import com.talnevel.dgj.entity.response.QueryAgentDepositRewardResponse;
import com.talnevel.dgj.entity.response.QueryDetailResponse;
import com.talnevel.dgj.entity.response.Region;
import com.talnevel.dgj.entity.response.RegisterResponse;
import com.talnevel.dgj.entity.response.RnImageResponse;
import com.talnevel.dgj.entity.response.RulesResponse;
import com.talnevel.dgj.entity.response.SelectAgentNameResponse;
import com.talnevel.dgj.entity.response.SelectAgentTotalAmountResponse;
import com.talnevel.dgj.entity.response.SelectPolicyInfoResponse;
import com.talnevel.dgj.entity.response.ServiceHomeDetailsResponse;
import com.talnevel.dgj.entity.response.ShopActivateListResponse;
import com.talnevel.dgj.entity.response.ShopActivateSumResponse;
import com.talnevel.dgj.entity.response.ShopBaseInfoResponse;
import com.talnevel.dgj.entity.response.ShopPerformanceItemResponse;
import com.talnevel.dgj.entity.response.ShopPerformanceResponse;
import com.talnevel.dgj.entity.response.StandardRangeResponse;
import com.talnevel.dgj.entity.response.TeamDetails;
import com.talnevel.dgj.entity.response.TeamDetailsResponse;
import com.talnevel.dgj.entity.response.TeamDirectlyResponse;
import com.talnevel.dgj.entity.response.TerminalActivitiesResponse;
import com.talnevel.dgj.entity.response.TerminalDetailResponse;
import com.talnevel.dgj.entity.response.TerminalDetails;
import com.talnevel.dgj.entity.response.TerminalDetailsResponse;
import com.talnevel.dgj.entity.response.TerminalRateInfoResponse;
import com.talnevel.dgj.entity.response.TerminalRateRangeResponse;
import com.talnevel.dgj.entity.response.TerminalStatisticalResponse;
import com.talnevel.dgj.entity.response.TerminalType;
import com.talnevel.dgj.entity.response.TerminalUnbindResponse;
import com.talnevel.dgj.entity.response.TerminalsInOrgResponse;
import com.talnevel.dgj.entity.response.TimelyMessageDetailsResponse;
import com.talnevel.dgj.entity.response.TimelyMessageResponse;
import com.talnevel.dgj.entity.response.TransferAgentsResponse;
import com.talnevel.dgj.entity.response.TransferHistoryInfo;
import com.talnevel.dgj.entity.response.TransferTerminalDetailResponse;
import com.talnevel.dgj.entity.response.TransferTerminalResponse;
import com.talnevel.dgj.entity.response.VersionInfo;
import com.talnevel.dgj.entity.response.WhiteListCountResponse;
import com.talnevel.dgj.entity.response.WhiteListInfoResponse;
import com.talnevel.dgj.entity.response.WhiteListResponse;
import com.talnevel.dgj.entity.response.WithdrawCashPreResponse;
import com.talnevel.dgj.entity.response.WithdrawalResponse;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AgentApiService {
    /**
     * Asks the sales service to send an SMS code. The data payload is typed Object, so callers get
     * no typed fields back, only what CommonResponse itself carries.
     */
    @POST("sales/sendSmsCode")
    Observable<CommonResponse<Object>>
    sendSmsCode(@Body CommonRequest<GetOrCheckCodeRequest> requestBean);

    /**
     * Takes the same GetOrCheckCodeRequest type as sendSmsCode, so a body built for the send step
     * has the shape sent here to check the code.
     */
    @POST("sales/smsCodeCheck")
    Observable<CommonResponse<Object>>
    checkSmsCode(@Body CommonRequest<GetOrCheckCodeRequest> requestBean);

    /**
     * Identity-card check under the base/auth prefix. It decodes into OcrResultResponse, the same
     * type authBankCard returns, so a change to that class affects both calls.
     */
    @POST("base/auth/realName")
    Observable<CommonResponse<OcrResultResponse>>
    authRealName(@Body CommonRequest<IdCardAuthRequest> requestBean);

    /**
     * Bank-card counterpart of authRealName, with BankCardAuthRequest as the body and the shared
     * OcrResultResponse as the payload.
     */
    @POST("base/auth/bankCard")
    Observable<CommonResponse<OcrResultResponse>>
    authBankCard(@Body CommonRequest<BankCardAuthRequest> requestBean);

    /**
     * Opens a sales user from a RegisterSubTeamRequest and returns OpenOrgOrDirectlyResponse. It
     * differs from addRegisterInfo, which posts RegisterRequest to a user/main path.
     */
    @POST("sales/openSalesUser")
    Observable<CommonResponse<OpenOrgOrDirectlyResponse>>
    openSalesUser(@Body CommonRequest<RegisterSubTeamRequest> requestBean);

    /**
     * Uses the merhant/open prefix rather than sales, but sends the same GetOrCheckCodeRequest
     * body as sendSmsCode, so both code senders share one request model.
     */
    @POST("merhant/open/sendSmsCode")
    Observable<CommonResponse<Object>>
    openSendSmsCode(@Body CommonRequest<GetOrCheckCodeRequest> requestBean);

    /**
     * Posts a GetOrCheckCodeRequest to the save endpoint, the same body type the code calls use.
     * The result is untyped Object.
     */
    @POST("merhant/open/save")
    Observable<CommonResponse<Object>>
    openMerchantSave(@Body CommonRequest<GetOrCheckCodeRequest> requestBean);

    /**
     * Login call. postUserInfo also decodes its payload as LoginResponse, so fields added to that
     * class must suit both endpoints.
     */
    @POST("user/main/login")
    Observable<CommonResponse<LoginResponse>>
    postLogin(@Body CommonRequest<LoginRequest> requestBean);

    /**
     * Posts to user/selectUserInfo and returns LoginResponse. selectUserInfo is a separate call
     * that posts to userInfo/selectUserInfo and returns UserInfo, so the two are not
     * interchangeable despite their names.
     */
    @POST("user/selectUserInfo")
    Observable<CommonResponse<LoginResponse>>
    postUserInfo(@Body CommonRequest<SelectUserInfoRequest> requestBody);

    /**
     * Changes the login password. Only the envelope's outcome comes back, because the payload is
     * typed Object.
     */
    @POST("user/uptPwd")
    Observable<CommonResponse<Object>>
    modifyLogonPwd(@Body CommonRequest<ModifyLogonPwdRequest> requestBean);

    /**
     * forgetWithdrawPwd, setNewWithdrawPwd and updateWithdrawPwd all take CommonPasswordRequest.
     * The body type does not tell them apart; the path does, so callers must fill whatever fields
     * each endpoint reads.
     */
    @POST("user/forgetWithdrawPwd")
    Observable<CommonResponse<Object>>
    forgetWithdrawPwd(@Body CommonRequest<CommonPasswordRequest> requestBean);

    /**
     * Shares CommonPasswordRequest with the other two withdraw-password calls, and its result is
     * untyped.
     */
    @POST("user/setNewWithdrawPwd")
    Observable<CommonResponse<Object>>
    setNewWithdrawPwd(@Body CommonRequest<CommonPasswordRequest> requestBean);

    /**
     * Third endpoint on the shared CommonPasswordRequest body. Callers tell success from failure
     * only through CommonResponse, since the payload is Object.
     */
    @POST("user/updateWithdrawPwd")
    Observable<CommonResponse<Object>>
    updateWithdrawPwd(@Body CommonRequest<CommonPasswordRequest> requestBean);

    /**
     * Updates the user's email from a UserEmailRequest. The payload type is Object.
     */
    @POST("userInfo/updateUserEmail")
    Observable<CommonResponse<Object>>
    updateUserEmail(@Body CommonRequest<UserEmailRequest> requestBean);

    /**
     * Returns a UserInfo model, which sits in the request package even though it is used here as a
     * response payload.
     */
    @POST("userInfo/selectUserInfo")
    Observable<CommonResponse<UserInfo>>
    selectUserInfo(@Body CommonRequest<UserInfoRequest> requestBean);

    /**
     * The CommonBlankRequest body adds no query fields, so the result list of Institutions depends
     * only on what the CommonRequest wrapper carries.
     */
    @POST("user/agent/selAgent")
    Observable<CommonResponse<List<Institutions>>>
    selAgent(@Body CommonRequest<CommonBlankRequest> requestBean);

    /**
     * Saves a new password through the forgot-password flow under user/main. It is separate from
     * the withdraw-password reset in forgetWithdrawPwd.
     */
    @POST("user/main/userForgetPwd")
    Observable<CommonResponse<Object>>
    forgetPwdSave(@Body CommonRequest<ForgetPwdRequest> requestBean);

    /**
     * Posts a blank request to the push service. Whatever the server needs must come from the
     * CommonRequest wrapper, since CommonBlankRequest adds nothing.
     */
    @POST("push/saveUserInfo")
    Observable<CommonResponse<Object>>
    pushSaveUserInfo(@Body CommonRequest<CommonBlankRequest> requestBean);

    /**
     * Takes SelectAgentTotalAmountRequest, the variant without business type, while
     * selectAgentTotalAmount uses the WithBusinessType variant. The two request classes are not
     * interchangeable here.
     */
    @POST("performance/selectAgentName")
    Observable<CommonResponse<SelectAgentNameResponse>>
    selectAgentNameInfo(@Body CommonRequest<SelectAgentTotalAmountRequest> requestBean);

    /**
     * Returns the agent's total amount as one SelectAgentTotalAmountResponse object rather than a
     * list.
     */
    @POST("performance/selectAgentTotalAmount")
    Observable<CommonResponse<SelectAgentTotalAmountResponse>>
    selectAgentTotalAmount(@Body CommonRequest<SelectAgentTotalAmountWithBusinessTypeRequest> requestBean);

    /**
     * PerformanceTotalWithBusinessTypeRequest is also the body of getTeamPerformanceMachines, so
     * one filled request can drive both the home totals and the machine statistics.
     */
    @POST("performance/performanceHome")
    Observable<CommonResponse<PerformanceTotalResponse>>
    getPerformanceHome(@Body CommonRequest<PerformanceTotalWithBusinessTypeRequest> requestBean);

    /**
     * Method name and path differ: it posts to selectAgentTeamPerformanceDetails and returns a
     * single OrgPerformanceResponse.
     */
    @POST("performance/selectAgentTeamPerformanceDetails")
    Observable<CommonResponse<OrgPerformanceResponse>>
    selectAgentTeamPerformance(@Body CommonRequest<OrgPerformanceWithBusinessTypeRequest> requestBean);

    /**
     * Shares its request type with getPerformanceHome but decodes into OrgPerformanceStatResponse.
     */
    @POST("performance/teamPerformanceMachines")
    Observable<CommonResponse<OrgPerformanceStatResponse>>
    getTeamPerformanceMachines(@Body CommonRequest<PerformanceTotalWithBusinessTypeRequest> requestBean);

    /**
     * Returns a list of OrgPerformanceItemResponse. An empty list is a valid payload and is
     * distinct from an error reported through the envelope.
     */
    @POST("performance/selectTeamPerformanceHome")
    Observable<CommonResponse<List<OrgPerformanceItemResponse>>>
    getTeamPerformancelist(@Body CommonRequest<OrgPerformanceListWithBusinessTypeRequest> requestBean);

    /**
     * getTeamPerformanceDetail and getTeamAgentDetailInfo take the same request type and return
     * the same OrgPerformanceDetailResponse. Only the path separates team detail from team-agent
     * detail.
     */
    @POST("performance/selectTeamPerformanceDetails")
    Observable<CommonResponse<OrgPerformanceDetailResponse>>
    getTeamPerformanceDetail(@Body CommonRequest<OrgPerformanceDetailWithBusinessTypeRequest> requestBean);

    /**
     * Same request and response types as getTeamPerformanceDetail, posted to the team-agent path.
     */
    @POST("performance/selectTeamAgentPerformanceDetails")
    Observable<CommonResponse<OrgPerformanceDetailResponse>>
    getTeamAgentDetailInfo(@Body CommonRequest<OrgPerformanceDetailWithBusinessTypeRequest> requestBean);

    /**
     * Also decodes into OrgPerformanceDetailResponse, but its body is
     * AccountPerformanceDetailWithRequestTypeRequest rather than the org variant.
     */
    @POST("performance/performanceDetails")
    Observable<CommonResponse<OrgPerformanceDetailResponse>>
    getPerformanceManageDetailInfo(@Body CommonRequest<AccountPerformanceDetailWithRequestTypeRequest> requestBean);

    /**
     * Returns per-period rows as a list of PerformanceTurnResponse for a PerformanceTurnRequest.
     */
    @POST("performance/selectTotalAmountDayOrMonthDetail")
    Observable<CommonResponse<List<PerformanceTurnResponse>>>
    selectTotalAmountDayOrMonthDetail(@Body CommonRequest<PerformanceTurnRequest> requestBean);

    /**
     * Java name and path differ: it posts to selectTotalAmountDayOrMonth and returns a list of
     * PerformanceTotalDetailResponse.
     */
    @POST("performance/selectTotalAmountDayOrMonth")
    Observable<CommonResponse<List<PerformanceTotalDetailResponse>>>
    selectPerformanceSumInfo(@Body CommonRequest<PerformanceTotalDetailRequest> requestBean);

    /**
     * Posts to selectTotalCountDayOrMonth, a count query, and returns a list of
     * PerformanceNotActiveDetailResponse built from OrgPerformanceNotActiveTypeRequest.
     */
    @POST("performance/selectTotalCountDayOrMonth")
    Observable<CommonResponse<List<PerformanceNotActiveDetailResponse>>>
    selectPerformanceNotActiveInofo(@Body CommonRequest<OrgPerformanceNotActiveTypeRequest> requestBean);

    /**
     * Returns ShopBaseInfoResponse, the same payload as getShopBaseInfo, but takes
     * ShopInfoRequest. Both paths must therefore produce JSON that fits that one class.
     */
    @POST("whiteList/getShopInfo")
    Observable<CommonResponse<ShopBaseInfoResponse>>
    getShopInfo(@Body CommonRequest<ShopInfoRequest> requestBean);

    /**
     * Lists shop performance rows under the transCollect prefix.
     */
    @POST("transCollect/selectShopList")
    Observable<CommonResponse<List<ShopPerformanceItemResponse>>>
    getShopsPerformanceList(@Body CommonRequest<ShopPerformanceListRequest> requestBean);

    /**
     * getShopCollectList and getShopPerformanceInfo share ShopPerformanceDetailRequest and
     * OrgPerformanceDetailResponse. That is the same response class the team-detail calls use.
     */
    @POST("transCollect/selectOrgCollectList")
    Observable<CommonResponse<OrgPerformanceDetailResponse>>
    getShopCollectList(@Body CommonRequest<ShopPerformanceDetailRequest> requestBean);

    /**
     * Same body and payload types as getShopCollectList, posted to the shop transaction info path.
     */
    @POST("transCollect/selectShopTransInfo")
    Observable<CommonResponse<OrgPerformanceDetailResponse>>
    getShopPerformanceInfo(@Body CommonRequest<ShopPerformanceDetailRequest> requestBean);

    /**
     * Returns one ShopPerformanceResponse, so this path yields a single summary object rather than
     * a list.
     */
    @POST("transCollect/selectOrgCollect")
    Observable<CommonResponse<ShopPerformanceResponse>>
    getOrgCollect(@Body CommonRequest<ShopPerformanceRequest> requestBean);

    /**
     * The same path is declared again as selectBoundRecord with MachineBoundRecordRequest and
     * MachineBoundRecordResponse. One server reply is decoded into whichever element type the
     * called method names.
     */
    @POST("merchant/selectJsdMercDeviceBindRecord")
    Observable<CommonResponse<List<MerchantBindRecordResponse>>>
    selectJsdMercDeviceBindRecord(@Body CommonRequest<MerchantBindRecordRequest> requestBean);

    /**
     * Reuses the path of selectJsdMercDeviceBindRecord with different request and element types.
     * Both pairs must match the same server JSON for the fields callers read.
     */
    @POST("merchant/selectJsdMercDeviceBindRecord")
    Observable<CommonResponse<List<MachineBoundRecordResponse>>>
    selectBoundRecord(@Body CommonRequest<MachineBoundRecordRequest> requestBody);

    /**
     * myInstitutions and selectAgentInfo post the same MyInstitutionRequest to one path. They
     * decode the list as MyInstitutionResponse here and as TeamDirectlyResponse there.
     */
    @POST("agentInfo/selectAgentInfo")
    Observable<CommonResponse<List<MyInstitutionResponse>>>
    myInstitutions(@Body CommonRequest<MyInstitutionRequest> requestBean);

    /**
     * Same path and body type as myInstitutions, decoded into TeamDirectlyResponse elements
     * instead.
     */
    @POST("agentInfo/selectAgentInfo")
    Observable<CommonResponse<List<TeamDirectlyResponse>>>
    selectAgentInfo(@Body CommonRequest<MyInstitutionRequest> requestBean);

    /**
     * TeamDetailsRequest also drives selectAgentStat. This call returns the list of TeamDetails;
     * the other returns the aggregate TeamDetailsResponse.
     */
    @POST("serve/selectAgentList")
    Observable<CommonResponse<List<TeamDetails>>>
    serveTeamDetails(@Body CommonRequest<TeamDetailsRequest> requestBean);

    /**
     * Looks up one institution by the org id carried in CommonOrgIdReq.
     */
    @POST("agentInfo/selectAgentInfoByOrgId")
    Observable<CommonResponse<InstitutionsDetailsResponse>>
    selectAgentInfoByOrgId(@Body CommonRequest<CommonOrgIdReq> requestBean);

    /**
     * Writes the direct-access data status from a DirectPermissionLoginRequest. Its read
     * counterpart is directPermissionLogin.
     */
    @POST("agentInfo/updateDirectlyAccessDataStatus")
    Observable<CommonResponse<Object>>
    updateDirectlyAccessDataStatus(@Body CommonRequest<DirectPermissionLoginRequest> requestBean);

    /**
     * Despite the name, it posts to queryDirectlyAccessDataStatus with an org id and returns a
     * DirectPermissionStatusResponse.
     */
    @POST("agentInfo/queryDirectlyAccessDataStatus")
    Observable<CommonResponse<DirectPermissionStatusResponse>>
    directPermissionLogin(@Body CommonRequest<CommonOrgIdReq> requestBean);

    /**
     * RateInfoRequest is the body for many calls in this interface, among them the three
     * agent-rate reads that follow, merchant classification, earnings sums and the activity list.
     */
    @POST("agentInfo/selectAgentRateInfo")
    Observable<CommonResponse<InstitutionsRateResponse>>
    selectAgentRateInfo(@Body CommonRequest<RateInfoRequest> requestBean);

    /**
     * Reads the allowed rate interval for an agent as InstitutionRateIntervalResponse, using the
     * same RateInfoRequest as selectAgentRateInfo.
     */
    @POST("agentInfo/viewAgentRateInfoAstrict")
    Observable<CommonResponse<InstitutionRateIntervalResponse>>
    viewAgentRateInfoAstrict(@Body CommonRequest<RateInfoRequest> requestBean);

    /**
     * Returns the list of rate-change records. Each record's detail is fetched separately through
     * viewAgentRateInfoUpdateRecordDetail.
     */
    @POST("agentInfo/viewAgentRateInfoUpdateRecord")
    Observable<CommonResponse<List<InstitutionRateRecordResponse>>>
    viewAgentRateInfoUpdateRecord(@Body CommonRequest<RateInfoRequest> requestBean);

    /**
     * Detail for one rate-change record, selected by InstitutionRateRecordDetailsRequest.
     */
    @POST("agentInfo/viewAgentRateInfoUpdateRecordDetail")
    Observable<CommonResponse<InstitutionRateRecordDetailsResponse>>
    viewAgentRateInfoUpdateRecordDetail(@Body CommonRequest<InstitutionRateRecordDetailsRequest> requestBean);

    /**
     * Posts to comm/selectPolicyInfo with a SelectPolicyInfoResquest body. seleaPolicyInfo posts
     * to the same path with CommonOrgIdReq, and both decode into SelectPolicyInfoResponse lists.
     */
    @POST("comm/selectPolicyInfo")
    Observable<CommonResponse<List<SelectPolicyInfoResponse>>>
    selectPolicyInfoWithQuery(@Body CommonRequest<SelectPolicyInfoResquest> requestBean);

    /**
     * Writes new agent rates from ModifyInstitutionsRateRequest. The result is untyped.
     */
    @POST("agentInfo/updateAgentRateInfo")
    Observable<CommonResponse<Object>>
    updateAgentRateInfo(@Body CommonRequest<ModifyInstitutionsRateRequest> requestBean);

    /**
     * Same path and payload as selectPolicyInfoWithQuery, but the body carries only an org id.
     */
    @POST("comm/selectPolicyInfo")
    Observable<CommonResponse<List<SelectPolicyInfoResponse>>>
    seleaPolicyInfo(@Body CommonRequest<CommonOrgIdReq> requestBean);

    /**
     * Sends an AddBankCardRequest to the settlement-change path under bank/changeAgent.
     */
    @POST("bank/changeAgent/changeAgentSettlementChange")
    Observable<CommonResponse<Object>>
    changeAgentSettlementChange(@Body CommonRequest<AddBankCardRequest> requestBean);

    /**
     * Lists terminals for a MyTerminalsRequest.
     */
    @POST("device/deviceList")
    Observable<CommonResponse<List<MyTerminalsResponse>>>
    myTerminals(@Body CommonRequest<MyTerminalsRequest> requestBean);

    /**
     * Detail for a single terminal.
     */
    @POST("device/deviceDetail")
    Observable<CommonResponse<TerminalDetailResponse>>
    deviceDetail(@Body CommonRequest<TerminalDetailRequest> requestBean);

    /**
     * Returns a TerminalStatisticalResponse summary for the request's criteria.
     */
    @POST("device/statementInfo")
    Observable<CommonResponse<TerminalStatisticalResponse>>
    statementInfo(@Body CommonRequest<TerminalStatisticalRequest> requestBean);

    /**
     * Unbinds a merchant terminal and returns a typed TerminalUnbindResponse rather than Object.
     */
    @POST("device/unbindMerchantTerminal")
    Observable<CommonResponse<TerminalUnbindResponse>>
    terminalUnbind(@Body CommonRequest<TerminalUnbindRequest> requestdBean);

    /**
     * Lists the activities available for the terminal request.
     */
    @POST("device/activityList")
    Observable<CommonResponse<List<TerminalActivitiesResponse>>>
    activityList(@Body CommonRequest<TerminalActivitiesRequest> requestdBean);

    /**
     * Reads a terminal's fee info from the deviceFeeInfo path.
     */
    @POST("device/deviceFeeInfo")
    Observable<CommonResponse<TerminalRateInfoResponse>>
    terminalRateInfo(@Body CommonRequest<TerminalRateRequest> requestdBean);

    /**
     * Takes MerchantRateRangeRequest and returns TerminalRateRangeResponse, the fee limits for the
     * org.
     */
    @POST("device/orgFeeLimitsInfo")
    Observable<CommonResponse<TerminalRateRangeResponse>>
    orgFeeLimitsInfo(@Body CommonRequest<MerchantRateRangeRequest> requestdBean);

    /**
     * Writes a terminal fee change. Its result is Object, so the outcome is only in
     * CommonResponse.
     */
    @POST("device/terminalFeeModify")
    Observable<CommonResponse<Object>>
    modifyTerminalFee(@Body CommonRequest<ModifyTerminalRateRequest> requestBean);

    /**
     * Lists devices within an org as TerminalsInOrgResponse.
     */
    @POST("device/treatmentDeviceList")
    Observable<CommonResponse<List<TerminalsInOrgResponse>>>
    treatmentDeviceList(@Body CommonRequest<TerminalsInOrgRequest> requestBean);

    /**
     * Reads merchant activity device details selected by a shop id.
     */
    @POST("merchant/selectMercJsdActivityDevice")
    Observable<CommonResponse<MerchantActivityDetailsResponse>>
    selectMercJsdActivityDevice(@Body CommonRequest<CommonShopIdReq> requestdBean);

    /**
     * Returns the whitelist info for an agent's shop.
     */
    @POST("whiteList/getAgentShopWhiteListInfo")
    Observable<CommonResponse<WhiteListInfoResponse>>
    getAgentShopWhiteListInfo(@Body CommonRequest<WhiteListInfoRequest> requestdBean);

    /**
     * Lists whitelist entries for the request's filter.
     */
    @POST("whiteList/getAgentShopWhiteListList")
    Observable<CommonResponse<List<WhiteListResponse>>>
    getAgentShopWhiteListList(@Body CommonRequest<WhiteListRequest> requestdBean);

    /**
     * Same response type as getShopInfo, under whiteList/getShopBaseInfo with a
     * ShopBaseInfoRequest body.
     */
    @POST("whiteList/getShopBaseInfo")
    Observable<CommonResponse<ShopBaseInfoResponse>>
    getShopBaseInfo(@Body CommonRequest<ShopBaseInfoRequest> requestdBean);

    /**
     * Counts whitelist entries into a WhiteListCountResponse.
     */
    @POST("whiteList/countAgentShopWhiteList")
    Observable<CommonResponse<WhiteListCountResponse>>
    countAgentShopWhiteList(@Body CommonRequest<WhiteListCountRequest> requestdBean);

    /**
     * ApplyShopWhiteListRequest is also the body of updateShopWhitelistReset, so one request
     * object fits both apply and reset.
     */
    @POST("whiteList/applyShopWhiteList")
    Observable<CommonResponse<Object>>
    applyShopWhiteList(@Body CommonRequest<ApplyShopWhiteListRequest> requestdBean);

    /**
     * Looks up a merchant by merchant number.
     */
    @POST("merchant/selectMerchantByMercNo")
    Observable<CommonResponse<MerchantDetailsResponse>>
    selectMerchantByMercNo(@Body CommonRequest<MerchantDetailsRequest> requestdBean);

    /**
     * merchantFeeInfo and merchantFeeRec both take only a shop id. One returns the current rate
     * and the other the list of rate records.
     */
    @POST("merchant/merchantFeeInfo")
    Observable<CommonResponse<MerchantsRateResponse>>
    merchantFeeInfo(@Body CommonRequest<CommonShopIdReq> requestdBean);

    /**
     * List of rate records for the shop. Each record's detail comes from merchantFeeInfoDetail.
     */
    @POST("merchant/merchantFeeRec")
    Observable<CommonResponse<List<MerchantRateRecordResponse>>>
    merchantFeeRec(@Body CommonRequest<CommonShopIdReq> requestBean);

    /**
     * Posts to merchantFeeRecDetail and returns a list of detail rows, not a single object.
     */
    @POST("merchant/merchantFeeRecDetail")
    Observable<CommonResponse<List<MerchantRateRecordDetailsResponse>>>
    merchantFeeInfoDetail(@Body CommonRequest<MerchantRateRecordDetailsRequest> requestBean);

    /**
     * Lists merchants for a MyMerchantRequest.
     */
    @POST("merchant/getMerchantInfo")
    Observable<CommonResponse<List<MyMerchantResponse>>>
    getMerchantInfo(@Body CommonRequest<MyMerchantRequest> requestBean);

    /**
     * Writes a merchant fee change. The payload is Object.
     */
    @POST("merchant/merchantFeeModify")
    Observable<CommonResponse<Object>>
    merchantFeeModify(@Body CommonRequest<MerchantFeeModifyRequest> requestdBean);

    /**
     * Reads shop classification under the merc prefix, keyed by the shared RateInfoRequest.
     */
    @POST("merc/findShopClassificationInfo")
    Observable<CommonResponse<MerchantsTypeResponse>>
    findShopClassificationInfo(@Body CommonRequest<RateInfoRequest> requestBean);

    /**
     * Writes classification settings to merc/updateClassificationInfo.
     */
    @POST("merc/updateClassificationInfo")
    Observable<CommonResponse<Object>>
    merchantsTypeUpdateSetting(@Body CommonRequest<MerchantsTypeSettingRequest> requestBean);

    /**
     * Returns merchant classification statistics, again keyed by RateInfoRequest.
     */
    @POST("merchant/getMerchantChoose")
    Observable<CommonResponse<MerchantsTypeStatResponse>>
    getMerchantChoose(@Body CommonRequest<RateInfoRequest> requestBean);

    /**
     * Posts a blank request and returns VersionInfo, so version checks depend only on the
     * CommonRequest wrapper.
     */
    @POST("version/updatePhoneVersion")
    Observable<CommonResponse<VersionInfo>>
    updatePhoneVersion(@Body CommonRequest<CommonBlankRequest> requestBean);

    /**
     * Single earnings detail object built from an EarningRequest. The two list calls below share
     * that body type.
     */
    @POST("earnings/selectEarningsDetail")
    Observable<CommonResponse<EarningDetailResponse>>
    getEarningsDetail(@Body CommonRequest<EarningRequest> requestBean);

    /**
     * Direct-earnings list using the same EarningRequest as getEarningList.
     */
    @POST("earnings/selectDirectEarningsList")
    Observable<CommonResponse<List<EarningResponse>>>
    getDirectEarningList(@Body CommonRequest<EarningRequest> requestBean);

    /**
     * General earnings list. It differs from getDirectEarningList only by path.
     */
    @POST("earnings/selectEarningsList")
    Observable<CommonResponse<List<EarningResponse>>>
    getEarningList(@Body CommonRequest<EarningRequest> requestBean);

    /**
     * Earnings sum decoded into EarningTotalResponse, a type selectDirectTotalEarningsList also
     * returns.
     */
    @POST("earnings/selectEarningsSum")
    Observable<CommonResponse<EarningTotalResponse>>
    getlookOverEarnings(@Body CommonRequest<RateInfoRequest> requestBean);

    /**
     * Despite List in its name, the payload is a single EarningTotalResponse.
     */
    @POST("earnings/selectDirectTotalEarningsList")
    Observable<CommonResponse<EarningTotalResponse>>
    selectDirectTotalEarningsList(@Body CommonRequest<RateInfoRequest> requestBean);

    /**
     * Returns direct earning rows for a DirectEarningSortRequest.
     */
    @POST("earnings/selectDirectEarningDetails")
    Observable<CommonResponse<List<DirectEarningSortResponse>>>
    selectDirectEarningDetails(@Body CommonRequest<DirectEarningSortRequest> requestBean);

    /**
     * Shares CashBackDetailRequest and CashBackDetailResponse with the two cashback detail calls,
     * but posts to the earnings prefix.
     */
    @POST("earnings/queryProfitShopDetail")
    Observable<CommonResponse<List<CashBackDetailResponse>>>
    queryProfitShopDetail(@Body CommonRequest<CashBackDetailRequest> requestBean);

    /**
     * Lists official messages. Reading one is done with selectOfficialInfo, and insertReadLog
     * records a read.
     */
    @POST("official/selectOfficialList")
    Observable<CommonResponse<List<OfficialMessageResponse>>>
    getMessageALL(@Body CommonRequest<OfficialMessageRequest> requestBean);

    /**
     * Fetches one official message by the details request.
     */
    @POST("official/selectOfficialInfo")
    Observable<CommonResponse<OfficialMessageDetailsResponse>>
    selectOfficialInfo(@Body CommonRequest<OfficialMessageDetailsRequest> requestBean);

    /**
     * Lists all activities for the RateInfoRequest criteria.
     */
    @POST("activity/selectAllActivity")
    Observable<CommonResponse<List<ActivityListResponse>>>
    selectAllActivity(@Body CommonRequest<RateInfoRequest> requestdBean);

    /**
     * Returns activity rows for a device number as ModifyTerminalsAllResponse elements.
     */
    @POST("activity/getActivityByDevNo")
    Observable<CommonResponse<List<ModifyTerminalsAllResponse>>>
    getActivityByDevNo(@Body CommonRequest<GetActivityByDevNoRequest> requestdBean);

    /**
     * Lists activity configurations under selectOrgActivityConf. It shares DefaultActivityRequest
     * with selectActivityValue.
     */
    @POST("activity/selectOrgActivityConf")
    Observable<CommonResponse<List<ConfigurationListResponse>>>
    selectActivityConfiguration(@Body CommonRequest<DefaultActivityRequest> requestdBean);

    /**
     * Returns a single DefaultActivityResponse for the same request type as
     * selectActivityConfiguration.
     */
    @POST("activity/selectActivityValue")
    Observable<CommonResponse<DefaultActivityResponse>>
    selectActivityValue(@Body CommonRequest<DefaultActivityRequest> requestdBean);

    /**
     * Despite its select-style name, it posts to updateDeviceActivity and writes a change. The
     * result is untyped.
     */
    @POST("activity/updateDeviceActivity")
    Observable<CommonResponse<Object>>
    selectActivityConfigurationChange(@Body CommonRequest<UpdateConfigurationRequest> requestdBean);

    /**
     * Lists devices for an activity as ModifyTerminalsActivityResponse.
     */
    @POST("activity/getActivityDevList")
    Observable<CommonResponse<List<ModifyTerminalsActivityResponse>>>
    getActivityDevList(@Body CommonRequest<GetActivityDevListRequest> requestdBean);

    /**
     * Returns headline items for the request.
     */
    @POST("activity/selectHeadline")
    Observable<CommonResponse<List<HeadlinesResponse>>>
    selectHeadline(@Body CommonRequest<HeadlinesRequest> requestdBean);

    /**
     * Posts to selectDeviceCash and decodes a StandardRangeResponse.
     */
    @POST("activity/selectDeviceCash")
    Observable<CommonResponse<StandardRangeResponse>>
    isStandardRnage(@Body CommonRequest<StandardRangeRequest> requestdBean);

    /**
     * Changes an activity from a ChangeActivityRequest, with an untyped result.
     */
    @POST("activity/changeActivity")
    Observable<CommonResponse<Object>>
    changeActivity(@Body CommonRequest<ChangeActivityRequest> requestdBean);

    /**
     * Returns the service home summary.
     */
    @POST("serve/selectAgentServe")
    Observable<CommonResponse<ServiceHomeDetailsResponse>>
    selectAgentServe(@Body CommonRequest<ServiceHomeDetailsRequest> requestdBean);

    /**
     * Aggregate team statistics. The row list for the same TeamDetailsRequest comes from
     * serveTeamDetails.
     */
    @POST("serve/selectAgentStat")
    Observable<CommonResponse<TeamDetailsResponse>>
    selectAgentStat(@Body CommonRequest<TeamDetailsRequest> requestBean);

    /**
     * selectMerchantIncomeStat and activityIncome share MerchantsEarningsRequest. This one returns
     * the aggregate and the other the list of MerchantsEarningsInfo.
     */
    @POST("serve/selectIncomeStat")
    Observable<CommonResponse<MerchantsEarningsResponse>>
    selectMerchantIncomeStat(@Body CommonRequest<MerchantsEarningsRequest> requestBean);

    /**
     * Method name and path differ: it posts to serve/selectIncomeList for the income rows.
     */
    @POST("serve/selectIncomeList")
    Observable<CommonResponse<List<MerchantsEarningsInfo>>>
    activityIncome(@Body CommonRequest<MerchantsEarningsRequest> requestBean);

    /**
     * selectTerminalStat and selectTerminalList share TerminalDetailsRequest, giving a summary and
     * its rows respectively.
     */
    @POST("serve/selectTerminalStat")
    Observable<CommonResponse<TerminalDetailsResponse>>
    selectTerminalStat(@Body CommonRequest<TerminalDetailsRequest> requestBean);

    /**
     * Row list matching the statistics of selectTerminalStat.
     */
    @POST("serve/selectTerminalList")
    Observable<CommonResponse<List<TerminalDetails>>>
    selectTerminalList(@Body CommonRequest<TerminalDetailsRequest> requestBean);

    /**
     * Lists push messages.
     */
    @POST("push/findPushList")
    Observable<CommonResponse<List<TimelyMessageResponse>>>
    findPushList(@Body CommonRequest<TimelyMessageRequest> requestdBean);

    /**
     * Reads one push message by the details request.
     */
    @POST("push/findPushMessageById")
    Observable<CommonResponse<TimelyMessageDetailsResponse>>
    findPushMessageById(@Body CommonRequest<TimelyMessageDetailsRequest> requestdBean);

    /**
     * Returns share-ad items for the invite request.
     */
    @POST("shareAd/selectShareAds")
    Observable<CommonResponse<List<InvitedShareResponse>>>
    selectShareAds(@Body CommonRequest<InvitedShareRequest> requestdBean);

    /**
     * Adds a deposit bank card and returns a typed AddDepositBankCardResponse.
     */
    @POST("depositBank/addBankCardNo")
    Observable<CommonResponse<AddDepositBankCardResponse>>
    addBankCardNo(@Body CommonRequest<AddDepositBankCardRequest> requestdBean);

    /**
     * Lists deposit bank cards for an org id.
     */
    @POST("depositBank/queryBankCardNosByOrgId")
    Observable<CommonResponse<List<BankCardListResponse>>>
    queryBankCardNosByOrgId(@Body CommonRequest<CommonOrgIdReq> requestdBean);

    /**
     * Removes a deposit card by the id in RemoveDepositBankCardRequest. The result is Object.
     */
    @POST("depositBank/removeBankCardNoById")
    Observable<CommonResponse<Object>>
    removeBankCardNoById(@Body CommonRequest<RemoveDepositBankCardRequest> requestdBean);

    /**
     * Returns Region entries for the RegionRequest criteria.
     */
    @POST("base/getProvince")
    Observable<CommonResponse<List<Region>>>
    getProvince(@Body CommonRequest<RegionRequest> requestdBean);

    /**
     * Lists head banks. Branches are fetched separately through queryBranchBank.
     */
    @POST("base/queryHeadBank")
    Observable<CommonResponse<List<BankResponse>>>
    queryHeadBank(@Body CommonRequest<BankListRequest> requestdBean);

    /**
     * Lists bank branches for the BankBranchRequest criteria.
     */
    @POST("base/queryBranchBank")
    Observable<CommonResponse<List<BankBranchResponse>>>
    queryBranchBank(@Body CommonRequest<BankBranchRequest> requestdBean);

    /**
     * Lists monthly invoices.
     */
    @POST("corpMonthInvoice/selectCorpMonthInvoice")
    Observable<CommonResponse<List<InvoiceResponse>>>
    selectCorpMonthInvoice(@Body CommonRequest<InvoiceRequest> requestdBean);

    /**
     * getShopActivateSum and getShopActivateList share ShopActivateListRequest, returning a
     * summary and the rows.
     */
    @POST("activateWarn/getShopActivateSum")
    Observable<CommonResponse<ShopActivateSumResponse>>
    getShopActivateSum(@Body CommonRequest<ShopActivateListRequest> requestBean);

    /**
     * Row list that matches getShopActivateSum for the same request.
     */
    @POST("activateWarn/getShopActivateList")
    Observable<CommonResponse<List<ShopActivateListResponse>>>
    getShopActivateList(@Body CommonRequest<ShopActivateListRequest> requestBean);

    /**
     * Org activation statistics as one object.
     */
    @POST("activateWarn/getOrgActivateStatistics")
    Observable<CommonResponse<OrgActivateStatisticsResponse>>
    getOrgActivateStatistics(@Body CommonRequest<GetOrgActivateStatisticsRequest> requestdBean);

    /**
     * Per-child-agent statistics keyed only by org id.
     */
    @POST("activateWarn/getChildAgentStatistics")
    Observable<CommonResponse<List<ChildAgentStatisticsResponse>>>
    getChildAgentStatistics(@Body CommonRequest<CommonOrgIdReq> requestdBean);

    /**
     * Lists bill types.
     */
    @POST("bill/selectBillTypeList")
    Observable<CommonResponse<List<BillTypeListResponse>>>
    selectBillTypeList(@Body CommonRequest<BillTypeListRequest> requestdBean);

    /**
     * Lists bill entries for a DayBookItemRequest.
     */
    @POST("bill/selectJsdBillList")
    Observable<CommonResponse<List<DayBookItemResponse>>>
    selectJsdBillList(@Body CommonRequest<DayBookItemRequest> requestdBean);

    /**
     * Bill statistics as one DayBookStatusResponse.
     */
    @POST("bill/selectBillStat")
    Observable<CommonResponse<DayBookStatusResponse>>
    selectBillStat(@Body CommonRequest<DayBookStatusRequest> requestdBean);

    /**
     * Resolves the main bank for a card from BankCardInfoRequest.
     */
    @POST("base/fetchMainBank")
    Observable<CommonResponse<BankInfoResponse>>
    fetchMainBank(@Body CommonRequest<BankCardInfoRequest> requestdBean);

    /**
     * Lists banners, taking a CommonOdNameReq body.
     */
    @POST("bannerManage/selectBanners")
    Observable<CommonResponse<List<BannerAdvertisingResponse>>>
    selectBanners(@Body CommonRequest<CommonOdNameReq> requestdBean);

    @POST("base/uploadOcrImage")
    Observable<CommonResponse<RnImageResponse>>
    uploadOcrImage(@Body CommonRequest<AddRnImageRequest> requestdBean);

    /**
     * Bank four-element check returning a typed BankCheckFourAuthResponse.
     */
    @POST("bank/checkFourAuth")
    Observable<CommonResponse<BankCheckFourAuthResponse>>
    checkFourAuth(@Body CommonRequest<BankCheckFourAuthRequest> requestdBean);

    /**
     * Reads the bank update status as BankCheckUpdateStatusResponse.
     */
    @POST("bank/checkForUpdate")
    Observable<CommonResponse<BankCheckUpdateStatusResponse>>
    checkForUpdate(@Body CommonRequest<BankCheckUpdateStatusRequest> requestdBean);

    /**
     * Lists agents with a blank body, so the result depends only on the wrapper. updateChooseAgent
     * then takes the chosen org id.
     */
    @POST("userRelat/getAgentList")
    Observable<CommonResponse<List<InstitutionsItem>>>
    getAgentList(@Body CommonRequest<CommonBlankRequest> requestdBean);

    /**
     * Records the chosen agent by org id. The result is untyped.
     */
    @POST("userRelat/updateChooseAgent")
    Observable<CommonResponse<Object>>
    updateChooseAgent(@Body CommonRequest<CommonOrgIdReq> requestdBean);

    /**
     * The profit, deal, cashback and reward queries all decode into lists of QueryDetailResponse
     * while each takes its own request type. A change to that response class affects all four.
     */
    @POST("agentDeal/queryAgentProfit")
    Observable<CommonResponse<List<QueryDetailResponse>>>
    queryAgentProfit(@Body CommonRequest<QueryProfitRequest> requestdBean);

    /**
     * Deal query returning the shared QueryDetailResponse rows.
     */
    @POST("agentDeal/queryAgentDeal")
    Observable<CommonResponse<List<QueryDetailResponse>>>
    queryAgentDeal(@Body CommonRequest<QueryTradeRequest> requestdBean);

    /**
     * Deposit reward query. Unlike its neighbours, it has its own response type.
     */
    @POST("agentDeal/queryAgentDepositReward")
    Observable<CommonResponse<List<QueryAgentDepositRewardResponse>>>
    queryAgentDepositReward(@Body CommonRequest<QueryAgentDepositRewardRequest> requestdBean);

    /**
     * Cashback query decoded into the shared QueryDetailResponse rows.
     */
    @POST("agentDeal/queryAgentCashback")
    Observable<CommonResponse<List<QueryDetailResponse>>>
    queryAgentCashback(@Body CommonRequest<QueryCashBackRequest> requestdBean);

    /**
     * Reward info query, also decoded into QueryDetailResponse rows.
     */
    @POST("agentDeal/queryAgentRewardInfo")
    Observable<CommonResponse<List<QueryDetailResponse>>>
    queryAgentRewardInfo(@Body CommonRequest<QueryOrgAwardRequest> requestdBean);

    /**
     * Lists score entries for an org id.
     */
    @POST("agentScore/list")
    Observable<CommonResponse<List<IntegralResponse>>>
    agentScorelist(@Body CommonRequest<CommonOrgIdReq> requestdBean);

    /**
     * Reads the score rules with a blank body.
     */
    @POST("agentScore/rulesInfo")
    Observable<CommonResponse<RulesResponse>>
    agentScorerulesInfo(@Body CommonRequest<CommonBlankRequest> requestdBean);

    /**
     * Score summary for an org id.
     */
    @POST("agentScore/info")
    Observable<CommonResponse<IntegralInfoResponse>>
    agentScoreinfo(@Body CommonRequest<CommonOrgIdReq> requestdBean);

    /**
     * Lists cashback earning types.
     */
    @POST("cashback/selectTypeList")
    Observable<CommonResponse<List<CashBackEarningTypeResponse>>>
    selectTypeList(@Body CommonRequest<CashBackEarningTypeRequest> requestdBean);

    /**
     * Returns the cashback amount breakdown as ActivityIncomeDetailResponse rows.
     */
    @POST("cashback/selectCashbackAmountInfobyTime")
    Observable<CommonResponse<List<ActivityIncomeDetailResponse>>>
    selectCashbackAmountInfobyTime(@Body CommonRequest<ActivityIncomeDetailRequest> requestdBean);

    /**
     * selectCashbackDetail and selectMonthCashbackDetail share body and element types with
     * queryProfitShopDetail. Only the path selects the period and source.
     */
    @POST("cashback/selectCashbackDetail")
    Observable<CommonResponse<List<CashBackDetailResponse>>>
    selectCashbackDetail(@Body CommonRequest<CashBackDetailRequest> requestdBean);

    /**
     * Monthly variant, with the same types as selectCashbackDetail.
     */
    @POST("cashback/selectMonthCashbackDetail")
    Observable<CommonResponse<List<CashBackDetailResponse>>>
    selectMonthCashbackDetail(@Body CommonRequest<CashBackDetailRequest> requestdBean);

    /**
     * Cashback amounts over time as ActivityIncomeResponse rows.
     */
    @POST("cashback/selectCashbackAmountbyTime")
    Observable<CommonResponse<List<ActivityIncomeResponse>>>
    selectCashbackAmountbyTime(@Body CommonRequest<ActivityIncomeRequest> requestdBean);

    /**
     * Total cashback amount as one ActivityIncomeTotalResponse.
     */
    @POST("cashback/selectCashbackAmountTotalByid")
    Observable<CommonResponse<ActivityIncomeTotalResponse>>
    selectCashbackAmountTotalByid(@Body CommonRequest<ActivityTotalIncomeRequest> requestdBean);

    /**
     * Lists account detail entries as BalanceResponse rows.
     */
    @POST("withdraw/getOrgAccountDetail")
    Observable<CommonResponse<List<BalanceResponse>>>
    getOrgAccountDetail(@Body CommonRequest<BalanceDetailRequest> requestdBean);

    /**
     * Reads account info as WithdrawalResponse from a WalletRequest.
     */
    @POST("withdraw/getOrgAccountInfo")
    Observable<CommonResponse<WithdrawalResponse>>
    getOrgAccountInfo(@Body CommonRequest<WalletRequest> requestdBean);

    /**
     * Returns a WithdrawCashPreResponse for a WithdrawCashPreRequest. The cash call itself is
     * orgWithdrawCash.
     */
    @POST("withdraw/orgWithdrawCashPre")
    Observable<CommonResponse<WithdrawCashPreResponse>>
    orgWithdrawCashPre(@Body CommonRequest<WithdrawCashPreRequest> requestdBean);

    /**
     * Submits the withdrawal with a WithdrawalPwdRequest. Its Object payload leaves the outcome to
     * CommonResponse.
     */
    @POST("withdraw/orgWithdrawCash")
    Observable<CommonResponse<Object>>
    orgWithdrawCash(@Body CommonRequest<WithdrawalPwdRequest> requestdBean);

    /**
     * Lists terminal types for an org id.
     */
    @POST("device/deviceTypeList")
    Observable<CommonResponse<List<TerminalType>>>
    deviceTypeList(@Body CommonRequest<CommonOrgIdReq> requestBean);

    /**
     * Lists a partner's devices.
     */
    @POST("device/partnerDeviceList")
    Observable<CommonResponse<List<PartnerTerminalsResponse>>>
    partnerDeviceList(@Body CommonRequest<PartnerTerminalsRequest> requestBean);

    /**
     * Posts to device/migration and returns a TransferTerminalResponse.
     */
    @POST("device/migration")
    Observable<CommonResponse<TransferTerminalResponse>>
    transferTerminal(@Body CommonRequest<TransferTerminalRequest> requestBean);

    /**
     * Despite the name, it posts to allotDeviceDetail and returns a
     * TransferTerminalDetailResponse.
     */
    @POST("device/allotDeviceDetail")
    Observable<CommonResponse<TransferTerminalDetailResponse>>
    transferTerminalOrderInfo(@Body CommonRequest<TransferTerminalOrderInfoRequest> requestBean);

    /**
     * Lists transfer history entries.
     */
    @POST("device/allotDeviceHistory")
    Observable<CommonResponse<List<TransferHistoryInfo>>>
    allotDeviceHistory(@Body CommonRequest<TransferHistoryRequest> requestBean);

    /**
     * Lists agents available as transfer targets.
     */
    @POST("device/treatmentAgents")
    Observable<CommonResponse<List<TransferAgentsResponse>>>
    treatmentAgents(@Body CommonRequest<TransferAgentsRequest> requestBean);

    /**
     * Reuses ApplyShopWhiteListRequest, the body of applyShopWhiteList, for the reset endpoint.
     */
    @POST("whiteList/updateShopWhiteListReset")
    Observable<CommonResponse<Object>>
    updateShopWhitelistReset(@Body CommonRequest<ApplyShopWhiteListRequest> requestBean);

    /**
     * rejectWhitelistApplication and applyWhiteListByOrg share ApplyWhiteListByOrgRequest. Only
     * the path decides between reject and apply.
     */
    @POST("whiteList/rejectWhiteListByOrg")
    Observable<CommonResponse<Object>>
    rejectWhitelistApplication(@Body CommonRequest<ApplyWhiteListByOrgRequest> requestBean);

    /**
     * Apply counterpart of rejectWhitelistApplication, with the same body type.
     */
    @POST("whiteList/applyWhiteListByOrg")
    Observable<CommonResponse<Object>>
    applyWhiteListByOrg(@Body CommonRequest<ApplyWhiteListByOrgRequest> requestBean);

    /**
     * Registration under user/main, returning a typed RegisterResponse.
     */
    @POST("user/main/addRegisterInfo")
    Observable<CommonResponse<RegisterResponse>>
    addRegisterInfo(@Body CommonRequest<RegisterRequest> requestBean);

    /**
     * Records that an official message was read, returning InsertReadLogResponse.
     */
    @POST("official/insertReadLog")
    Observable<CommonResponse<InsertReadLogResponse>>
    insertReadLog(@Body CommonRequest<InsertReadLogRequest> requestBean);

    /**
     * Lists push-manager messages for a PushQueryRequest.
     */
    @POST("pushManager/selectPushMessageManagerList")
    Observable<CommonResponse<List<PushQueryResponse>>>
    selectPushMessageManagerList(@Body CommonRequest<PushQueryRequest> requestBody);

    /**
     * Updates a push-manager message's status. The payload is Object.
     */
    @POST("pushManager/updateStatus")
    Observable<CommonResponse<Object>>
    updatePushManagerStatus(@Body CommonRequest<UpdatePushStatusRequest> requestBean);

    /**
     * Account authentication with an untyped result.
     */
    @POST("authentication/accountAuthentication")
    Observable<CommonResponse<Object>>
    accountAuthentication(@Body CommonRequest<AccountAuthRequest> requestBody);

    /**
     * ValidatorReqAndResp is both the body and the payload type, so one class must hold the fields
     * the server reads and the ones it returns.
     */
    @POST("user/main/sendMsgValidator")
    Observable<CommonResponse<ValidatorReqAndResp>>
    sendMsgValidator(@Body CommonRequest<ValidatorReqAndResp> requestBody);

}
