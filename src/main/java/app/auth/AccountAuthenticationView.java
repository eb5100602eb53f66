/*
 * Callbacks for the account-authentication screen: a progress indicator, an image result with its
 * path, bank details, and the submit outcome.
 */
package app.auth;

import com.talnevel.dgj.entity.response.BankInfoResponse;
import com.talnevel.dgj.entity.response.RnImageResponse;

import presenter.BaseView;

public interface AccountAuthenticationView extends BaseView {
    void showProgress();

    void showRnImage(RnImageResponse rnImageResponse, String path);

    void showBankInfo(BankInfoResponse bankInfo);

    void onSubmitSucceeded();

    void onSubmitFailed();
}
