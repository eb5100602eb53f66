/*
 * View contract for showing looked-up bank details, a no-result state, or an RnImageResponse with
 * an extra string.
 */
package app.bankcard.camera;

import com.talnevel.dgj.entity.response.BankInfoResponse;
import com.talnevel.dgj.entity.response.RnImageResponse;

import presenter.BaseView;

public interface BankCardView extends BaseView {

   void showBankInfo(BankInfoResponse info);

   void showNoBankInfo();

   void showRnImage(RnImageResponse res, String extra);
}
