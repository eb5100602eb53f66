/*
 * Screen callbacks WithdrawPresenter calls with each request's result. Also covers a retry prompt
 * for one password error code, a password-accepted signal and a request-start hook; loading and
 * plain messages are inherited from BaseView.
 */
package app.withdraw;

import com.talnevel.dgj.entity.response.BankCardListResponse;
import com.talnevel.dgj.entity.response.WithdrawCashPreResponse;
import com.talnevel.dgj.entity.response.WithdrawalResponse;

import java.util.List;

import presenter.BaseView;

public interface WithdrawView extends BaseView {

    void showWithdrawal(WithdrawalResponse data);

    void showBankCards(List<BankCardListResponse> data);

    /**
     * Called only for a password failure whose server error code is apperr.1003.
     */
    void showRetryMessage(String msg);

    void onPwdSubmitted();

    void showCashPreview(WithdrawCashPreResponse data);

    void onRequestStart();

}
