package app.service;

import app.callback.CallbackDispatcher;
import com.talnevel.dgj.entity.common.CommonOrgIdReq;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.BankCheckFourAuthRequest;
import com.talnevel.dgj.entity.request.BankCheckUpdateStatusRequest;
import com.talnevel.dgj.entity.request.RemoveDepositBankCardRequest;
import com.talnevel.dgj.entity.request.SelectPolicyInfoResquest;
import com.talnevel.dgj.entity.request.WalletRequest;
import com.talnevel.dgj.entity.request.WithdrawCashPreRequest;
import com.talnevel.dgj.entity.request.WithdrawalPwdRequest;
import com.talnevel.dgj.entity.response.BankCardListResponse;
import com.talnevel.dgj.entity.response.BankCheckFourAuthResponse;
import com.talnevel.dgj.entity.response.BankCheckUpdateStatusResponse;
import com.talnevel.dgj.entity.response.SelectPolicyInfoResponse;
import com.talnevel.dgj.entity.response.WithdrawCashPreResponse;
import com.talnevel.dgj.entity.response.WithdrawalResponse;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.List;

/**
 * 提现相关接口定义
 */
public interface WithdrawalApi {


    /**
     * 提现模型中的基本信息
     */
    void getWithdrawal(WalletRequest walletRequest,
                       Function1<? super CallbackDispatcher<CommonResponse<WithdrawalResponse>>,Unit> response);

    /**
     * 获取提现时的数据
     *
     * @param withdrawCashPreRequest    请求参数
     * @param response 回调
     */
    void getWithdrawCashPre(WithdrawCashPreRequest withdrawCashPreRequest,
                               Function1<? super CallbackDispatcher<CommonResponse<WithdrawCashPreResponse>>,Unit> response);


    /**
     * 获取银行卡列表
     */
    void getBankCardList(CommonOrgIdReq withdrawCashPreRequest,
                            Function1<? super CallbackDispatcher<CommonResponse<List<BankCardListResponse>>>,Unit> response);

    /**
     * 移除银行卡
     */
    void removeDepositBankCard(RemoveDepositBankCardRequest removeDepositBankCardRequest,
                               Function1<? super CallbackDispatcher<CommonResponse<Object>>,Unit> response);

    /**
     * 获取当前状态的接口
     */
    void getBankCheckUpdateStatus(BankCheckUpdateStatusRequest bankCheckUpdateStatusRequest,
                                  Function1<? super CallbackDispatcher<CommonResponse<BankCheckUpdateStatusResponse>>,Unit> response);

    /**
     * 获取政策信息
     */
    void getSelectPolicyInfo(SelectPolicyInfoResquest request,
                             Function1<? super CallbackDispatcher<CommonResponse<List<SelectPolicyInfoResponse>>>,Unit> response);

    /**
     * 结算账户验证
     *
     * @param bankCheckFourAuthRequest  请求参数
     * @param response                  回调函数
     */
    void getBankCheckFourAuth(BankCheckFourAuthRequest bankCheckFourAuthRequest,
                              Function1<? super CallbackDispatcher<CommonResponse<BankCheckFourAuthResponse>>,Unit> response);

    /**
     * 提交提现密码
     *
     * @param pwdRequest    请求参数
     * @param response      回调函数
     */
    void submitWithdrawalPassword(WithdrawalPwdRequest pwdRequest,
                                  Function1<? super CallbackDispatcher<CommonResponse<Object>>,Unit> response);
}
