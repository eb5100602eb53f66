/*
 * Declares the rate screen's two queries: institution rates by RateInfoRequest and merchant rates
 * by CommonShopIdReq.
 */
package app.institution;

import com.talnevel.dgj.entity.common.CommonShopIdReq;
import com.talnevel.dgj.entity.request.RateInfoRequest;

import org.jetbrains.annotations.NotNull;

public interface RatePresenter {


    //查询下级费率
    void queryInstitutionRates(@NotNull RateInfoRequest data);

    //查询商户费率
    void queryMerchantRates(@NotNull CommonShopIdReq data);

}
