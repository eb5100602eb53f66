package app.service;

import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.GetOrCheckCodeRequest;
import com.talnevel.dgj.entity.request.RegisterSubTeamRequest;
import com.talnevel.dgj.entity.response.OpenOrgOrDirectlyResponse;

import app.callback.CallbackDispatcher;

/**
 * sendVerificationCode and checkVerificationCode match MerchantService's signatures exactly. Only
 * registerSubTeam returns a typed body.
 */
public interface TeamService {

    //子管理注册
    void registerSubTeam(RegisterSubTeamRequest data, t7.b_2<? super CallbackDispatcher<CommonResponse<OpenOrgOrDirectlyResponse>>, p7.m_2> callback);
    //发送验证码
    void sendVerificationCode(GetOrCheckCodeRequest data, t7.b_2<? super CallbackDispatcher<CommonResponse<Object>>, p7.m_2> callback);
    //校验验证码
    void checkVerificationCode(GetOrCheckCodeRequest data, t7.b_2<? super CallbackDispatcher<CommonResponse<Object>>, p7.m_2> callback);
}
