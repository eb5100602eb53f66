/*
 * Callbacks the presenter uses to show an uploaded image, report a saved card and show bank
 * details.
 */
package bankcard;

import com.talnevel.dgj.entity.response.BankInfoResponse;
import com.talnevel.dgj.entity.response.RnImageResponse;

import presenter.BaseView;

/**
 * @Desc:添加银行卡页面View
 */
public interface AddBankCardView extends BaseView {
    public void showRnImage(RnImageResponse result, String type);

    public void onAddCardSuccess();

    public void showBankInfo(BankInfoResponse result);
}
