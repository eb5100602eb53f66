package app.service;

import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.UserEmailRequest;

import app.callback.CallbackDispatcher;

/**
 * The result body is typed only as Object.
 */
public interface UserEmailService {
    //更换邮箱绑定
    void updateUserEmail(UserEmailRequest data, t7.b_2<? super CallbackDispatcher<CommonResponse<Object>>, p7.m_2> callback);
}
