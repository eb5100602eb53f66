/*
 * Declares account operations as asynchronous calls that return nothing. Each one takes a lambda
 * that receives a CallbackDispatcher, typed to the CommonResponse payload the operation yields.
 * Registration, sign-in and sign-out, password and binding changes, validator checks, user details
 * and balance history all reach the caller through that dispatcher rather than through a return
 * value.
 */
package app.service;

import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.RegisterRequest;
import com.talnevel.dgj.entity.request.UserInfo;
import com.talnevel.dgj.entity.request.ValidatorReqAndResp;
import com.talnevel.dgj.entity.response.BalanceResponse;
import com.talnevel.dgj.entity.response.LoginResponse;
import com.talnevel.dgj.entity.response.RegisterResponse;
import app.callback.CallbackDispatcher;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import java.util.List;

/**
 * Plain strings and ints carry most inputs. Only register takes a prepared request object, so
 * every other call's body is built from the arguments by whatever implements it.
 */
public interface AccountApi {
    void register(RegisterRequest registerRequest, Function1<? super CallbackDispatcher<CommonResponse<RegisterResponse>>, Unit> response);

    /**
     * Operations with no typed result, such as logout, use CommonResponse<Object>, so nothing
     * beyond the CommonResponse envelope itself is typed for the caller.
     */
    void logout(Function1<? super CallbackDispatcher<CommonResponse<Object>>, Unit> response);

    /**
     * The only paged call here: pageNum and pageSize are primitive ints next to a start and end
     * time, and the result is a List of BalanceResponse for that one page.
     */
    void getBalanceList(String useId, String accountType, String transStartTime, String transEndTime, int pageNum, int pageSize, Function1<? super CallbackDispatcher<CommonResponse<List<BalanceResponse>>>, Unit> response);

    void resetPassword(String orgId, String login, String checkCode, Function1<? super CallbackDispatcher<CommonResponse<Object>>, Unit> response);

    void verifyValidator(String merchantNo, String orgNo, Function1<? super CallbackDispatcher<CommonResponse<ValidatorReqAndResp>>, Unit> response);

    void changeBindingInfo(String orgId, String bindSourceType, String bindSource, String registerValidate, Function1<? super CallbackDispatcher<CommonResponse<Object>>, Unit> response);

    /**
     * Both login calls deliver the same LoginResponse payload, so code that handles a login result
     * can serve the password and the code route alike.
     */
    void loginByPassword(String login, String password, Function1<? super CallbackDispatcher<CommonResponse<LoginResponse>>, Unit> response);

    void loginByCode(String phone, String code, Function1<? super CallbackDispatcher<CommonResponse<LoginResponse>>, Unit> response);

    void getUserInfo(String orgId, Function1<? super CallbackDispatcher<CommonResponse<UserInfo>>, Unit> response);
}
