/*
 * Screen contract that CashCheckPresenter calls with the result of a successful bank check or
 * withdrawal, on top of BaseView's loading and message calls.
 */
package app.balance.cashcheck;

import com.talnevel.dgj.entity.response.BankCheckFourAuthResponse;
import com.talnevel.dgj.entity.response.WithdrawalResponse;

import presenter.BaseView;

public interface CashCheckView extends BaseView {
    void onBankCheckSuccess(BankCheckFourAuthResponse response);
    void onWithdrawalSuccess(WithdrawalResponse response);
}
