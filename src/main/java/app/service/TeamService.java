/*
 * Declares sub-team registration plus sending and checking verification codes, each reporting
 * through a callback given a CallbackDispatcher.
 */
package app.service;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.GetOrCheckCodeRequest;
import com.talnevel.dgj.entity.request.RegisterSubTeamRequest;
import com.talnevel.dgj.entity.response.OpenOrgOrDirectlyResponse;
import app.callback.CallbackDispatcher;

/**
 * sendVerificationCode and checkVerificationCode match MerchantService's signatures exactly, so
 * one class implementing both interfaces meets both with the same methods.
 */
public interface TeamService {

    //子管理注册
    void registerSubTeam(RegisterSubTeamRequest data, Function1<? super CallbackDispatcher<CommonResponse<OpenOrgOrDirectlyResponse>>, Unit> callback);
    //发送验证码
    void sendVerificationCode(GetOrCheckCodeRequest data, Function1<? super CallbackDispatcher<CommonResponse<Object>>, Unit> callback);
    //校验验证码
    void checkVerificationCode(GetOrCheckCodeRequest data, Function1<? super CallbackDispatcher<CommonResponse<Object>>, Unit> callback);
}
