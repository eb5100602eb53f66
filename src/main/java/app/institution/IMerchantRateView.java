/*
 * Callbacks the merchant rate presenter uses to show terminal rate ranges and merchant rates and
 * to confirm a fee change, plus the loading and message methods from BaseView.
 */
package app.institution;

import presenter.BaseView;

import com.talnevel.dgj.entity.response.MerchantsRateResponse;
import com.talnevel.dgj.entity.response.TerminalRateRangeResponse;

public interface IMerchantRateView extends BaseView {

   void showTerminalRateRange(TerminalRateRangeResponse rateRangeResponse);

   void showMerchantsRate(MerchantsRateResponse merchantsRateResponse);

   void onModifySuccess();
}
