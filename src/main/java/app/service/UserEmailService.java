/*
 * Declares the single call for changing the bound email, whose result reaches the caller through a
 * CallbackDispatcher with an Object payload.
 */
package app.service;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.UserEmailRequest;
import app.callback.CallbackDispatcher;

public interface UserEmailService {
    //更换邮箱绑定
    void updateUserEmail(UserEmailRequest data, Function1<? super CallbackDispatcher<CommonResponse<Object>>, Unit> callback);
}
