/*
 * Declares activity, policy, configuration, integral and rule operations as asynchronous calls.
 * None returns a value; each takes a lambda that receives a CallbackDispatcher typed to the
 * CommonResponse it will deliver. Lists arrive as CommonResponse of a List, and single records as
 * CommonResponse of one response type. Inputs come either as ready-made request objects or, for
 * configuration paging, as plain ints.
 */
package app.service;

import com.talnevel.dgj.entity.common.CommonBlankRequest;
import com.talnevel.dgj.entity.common.CommonOrgIdReq;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.common.RequestPage;
import com.talnevel.dgj.entity.request.DefaultActivityRequest;
import com.talnevel.dgj.entity.request.RateInfoRequest;
import com.talnevel.dgj.entity.request.StandardRangeRequest;
import com.talnevel.dgj.entity.request.UpdateConfigurationRequest;
import com.talnevel.dgj.entity.response.ActivityListResponse;
import com.talnevel.dgj.entity.response.ConfigurationListResponse;
import com.talnevel.dgj.entity.response.DefaultActivityResponse;
import com.talnevel.dgj.entity.response.IntegralInfoResponse;
import com.talnevel.dgj.entity.response.IntegralResponse;
import com.talnevel.dgj.entity.response.RulesResponse;
import com.talnevel.dgj.entity.response.SelectPolicyInfoResponse;
import com.talnevel.dgj.entity.response.StandardRangeResponse;
import app.callback.CallbackDispatcher;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import java.util.List;

public interface ActivityApi {
    /**
     * Paging here travels as a RequestPage object beside the rate filter. getConfigurationList
     * just below takes pageNum and pageSize as separate ints instead, so callers must build the
     * page differently for the two lists.
     */
    void getActivityList(RateInfoRequest rateInfoRequest, RequestPage requestParam, Function1<? super CallbackDispatcher<CommonResponse<List<ActivityListResponse>>>, Unit> response);

    void getConfigurationList(DefaultActivityRequest defaultActivityRequest, int pageNum, int pageSize, Function1<? super CallbackDispatcher<CommonResponse<List<ConfigurationListResponse>>>, Unit> response);

    /**
     * Shares DefaultActivityRequest with getConfigurationList. The same filter object can
     * therefore drive both the single default record and the paged configuration list.
     */
    void getDefaultActivity(DefaultActivityRequest defaultActivityRequest, Function1<? super CallbackDispatcher<CommonResponse<DefaultActivityResponse>>, Unit> response);

    /**
     * CommonOrgIdReq is the whole input for this call, for getIntegralList and for
     * getSelectPolicyInfo. An organisation id request built once fits all three.
     */
    void getIntegralInfo(CommonOrgIdReq commonOrgIdReq, Function1<? super CallbackDispatcher<CommonResponse<IntegralInfoResponse>>, Unit> response);

    void getIntegralList(CommonOrgIdReq commonOrgIdReq, RequestPage requestParam, Function1<? super CallbackDispatcher<CommonResponse<List<IntegralResponse>>>, Unit> response);

    /**
     * Takes a CommonBlankRequest rather than no argument, so a caller still has to supply a
     * request object even though the type carries nothing specific to rules.
     */
    void getRules(CommonBlankRequest commonBlankRequest, Function1<? super CallbackDispatcher<CommonResponse<RulesResponse>>, Unit> response);

    /**
     * Returns a List of SelectPolicyInfoResponse without any paging input, unlike getIntegralList
     * above, which takes the same org request plus a RequestPage.
     */
    void getSelectPolicyInfo(CommonOrgIdReq commonOrgIdReq, Function1<? super CallbackDispatcher<CommonResponse<List<SelectPolicyInfoResponse>>>, Unit> response);

    void getStandardRange(StandardRangeRequest standardRangeRequest, Function1<? super CallbackDispatcher<CommonResponse<StandardRangeResponse>>, Unit> response);

    /**
     * The write call in this interface: its result is CommonResponse<Object>, so only the envelope
     * is typed and no updated configuration comes back as a typed payload.
     */
    void updateConfiguration(UpdateConfigurationRequest updateConfigurationRequest, Function1<? super CallbackDispatcher<CommonResponse<Object>>, Unit> response);
}
