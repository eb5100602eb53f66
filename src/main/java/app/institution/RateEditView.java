/*
 * Display callbacks for the rate-editing screen: clearing the shown rates, showing institution
 * rates or showing a rate interval, on top of BaseView's methods.
 */
package app.institution;

import com.talnevel.dgj.entity.response.InstitutionRateIntervalResponse;
import com.talnevel.dgj.entity.response.InstitutionsRateResponse;

import presenter.BaseView;

public interface RateEditView extends BaseView {

    //清除费率信息
    void clearRateInfo();

    //显示下级费率
    void showInstitutionRate(InstitutionsRateResponse response);

    //显示费率区间
    void showRateInterval(InstitutionRateIntervalResponse datas);

}
