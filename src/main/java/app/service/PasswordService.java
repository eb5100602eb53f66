package app.service;

import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.CommonPasswordRequest;

import app.callback.CallbackDispatcher;

/**
 * 修改、重置登陆密码
 */
public interface PasswordService {
    //修改密码
    void changePassword(CommonPasswordRequest data, t7.b_2<? super CallbackDispatcher<CommonResponse<Object>>, p7.m_2> callback);
    //重置密码
    void resetPassword(CommonPasswordRequest data, t7.b_2<? super CallbackDispatcher<CommonResponse<Object>>, p7.m_2> callback);
    //校验密码
    void verifyPassword(CommonPasswordRequest data, t7.b_2<? super CallbackDispatcher<CommonResponse<Object>>, p7.m_2> callback);
}
