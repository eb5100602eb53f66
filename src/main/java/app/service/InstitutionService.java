/*
 * Declares institution operations: directly managed agents, direct-permission status and login,
 * the caller's institutions and the manageable institution list, institution details, and rate
 * interval, records, viewing and submission. Every method is void and hands its result to a
 * callback that receives a CallbackDispatcher typed to the CommonResponse payload, so results
 * reach callers only through that dispatcher.
 */
package app.service;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import com.talnevel.dgj.entity.common.CommonOrgIdReq;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.DirectPermissionLoginRequest;
import com.talnevel.dgj.entity.request.InstitutionRateRecordDetailsRequest;
import com.talnevel.dgj.entity.request.ModifyInstitutionsRateRequest;
import com.talnevel.dgj.entity.request.MyInstitutionRequest;
import com.talnevel.dgj.entity.request.RateInfoRequest;
import com.talnevel.dgj.entity.response.DirectPermissionStatusResponse;
import com.talnevel.dgj.entity.response.InstitutionRateIntervalResponse;
import com.talnevel.dgj.entity.response.InstitutionRateRecordDetailsResponse;
import com.talnevel.dgj.entity.response.InstitutionRateRecordResponse;
import com.talnevel.dgj.entity.response.Institutions;
import com.talnevel.dgj.entity.response.InstitutionsDetailsResponse;
import com.talnevel.dgj.entity.response.InstitutionsRateResponse;
import com.talnevel.dgj.entity.response.MyInstitutionResponse;
import com.talnevel.dgj.entity.response.TeamDirectlyResponse;
import app.callback.CallbackDispatcher;

import java.util.List;

/**
 * queryTeamDirectly and queryMyInstitutions take a MyInstitutionRequest plus int page and
 * pageSize. queryInstitutionRateRecords returns a list with no paging arguments, and
 * listInstitutions takes no request object at all. RateInfoRequest is shared by
 * getInstitutionRateInterval, queryInstitutionRateRecords and getInstitutionsRate, and
 * CommonOrgIdReq by getDirectPermissionStatus and getInstitutionsDetails, so changing either type
 * changes every signature that uses it. directPermissionLogin and modifyInstitutionsRate carry
 * only an Object payload, so their callers get no typed result.
 */
public interface InstitutionService {

    //直属一级代理商
    void queryTeamDirectly(MyInstitutionRequest data, int page, int pageSize, Function1<? super CallbackDispatcher<CommonResponse<List<TeamDirectlyResponse>>>, Unit> callback);

    /**
     * 获取直属权限
     */
    void getDirectPermissionStatus(CommonOrgIdReq data, Function1<? super CallbackDispatcher<CommonResponse<DirectPermissionStatusResponse>>, Unit> callback);
    /**
     * 查询我的机构
     */
    void queryMyInstitutions(MyInstitutionRequest data, int page, int pageSize, Function1<? super CallbackDispatcher<CommonResponse<List<MyInstitutionResponse>>>, Unit> callback);

    /**
     * 查询当前登录人可以管理的机构列表
     */
    void listInstitutions(Function1<? super CallbackDispatcher<CommonResponse<List<Institutions>>>, Unit> callback);

    /**
     * 机构调整记录详情
     */
    void getInstitutionRateRecordDetails(InstitutionRateRecordDetailsRequest data, Function1<? super CallbackDispatcher<CommonResponse<InstitutionRateRecordDetailsResponse>>, Unit> callback);

    /**
     * 机构费率区间
     */
    void getInstitutionRateInterval(RateInfoRequest data, Function1<? super CallbackDispatcher<CommonResponse<InstitutionRateIntervalResponse>>, Unit> callback);

    /**
     * 机构详情
     */
    void getInstitutionsDetails(CommonOrgIdReq data, Function1<? super CallbackDispatcher<CommonResponse<InstitutionsDetailsResponse>>, Unit> callback);

    //直属免密登陆
    void directPermissionLogin(DirectPermissionLoginRequest data, Function1<? super CallbackDispatcher<CommonResponse<Object>>, Unit> callback);

    /**
     * 下级机构费率提交
     */
    void modifyInstitutionsRate(ModifyInstitutionsRateRequest data, Function1<? super CallbackDispatcher<CommonResponse<Object>>, Unit> callback);

    /**
     * 调整记录
     */
    void queryInstitutionRateRecords(RateInfoRequest data, Function1<? super CallbackDispatcher<CommonResponse<List<InstitutionRateRecordResponse>>>, Unit> callback);

    /**
     * 机构费率
     */
    void getInstitutionsRate(RateInfoRequest data, Function1<? super CallbackDispatcher<CommonResponse<InstitutionsRateResponse>>, Unit> callback);
}
