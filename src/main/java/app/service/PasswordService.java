package app.service;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.CommonPasswordRequest;
import app.callback.CallbackDispatcher;

/**
 * 修改、重置登陆密码
 */
public interface PasswordService {
    //修改密码
    void changePassword(CommonPasswordRequest data, Function1<? super CallbackDispatcher<CommonResponse<Object>>, Unit> callback);
    //重置密码
    void resetPassword(CommonPasswordRequest data, Function1<? super CallbackDispatcher<CommonResponse<Object>>, Unit> callback);
    //校验密码
    void verifyPassword(CommonPasswordRequest data, Function1<? super CallbackDispatcher<CommonResponse<Object>>, Unit> callback);
}
