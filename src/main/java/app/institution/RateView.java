/*
 * Success callbacks that RatePresenterImpl calls with the result of each rate query; loading and
 * message display come from BaseView.
 */
package app.institution;

import com.talnevel.dgj.entity.response.InstitutionsRateResponse;
import com.talnevel.dgj.entity.response.MerchantsRateResponse;

import presenter.BaseView;

public interface RateView extends BaseView {


    //显示下级费率
    void showInstitutionRates(InstitutionsRateResponse rates);

    //显示商家费率
    void showMerchantRates(MerchantsRateResponse rates);

}
