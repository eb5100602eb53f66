/*
 * Contract for a merchant rate screen's presenter: change a merchant's fee, load that shop's
 * current rates, and load the allowed terminal rate range.
 */
package app.institution;

import com.talnevel.dgj.entity.common.CommonShopIdReq;
import com.talnevel.dgj.entity.request.MerchantFeeModifyRequest;
import com.talnevel.dgj.entity.request.MerchantRateRangeRequest;

public interface IMerchantRatePresenter {

   void modifyMerchantFee(MerchantFeeModifyRequest merchantFeeModifyRequest);

   void queryMerchantsRate(CommonShopIdReq commonShopIdReq);

   void queryTerminalRateRange(MerchantRateRangeRequest merchantRateRangeRequest);
}
