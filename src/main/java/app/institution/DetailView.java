/*
 * Callbacks that DetailPresenterImpl drives after a successful request, one per presenter method,
 * each receiving the result taken from the CommonResponse; loading and messages come from
 * BaseView.
 */
package app.institution;

import com.talnevel.dgj.entity.response.InstitutionsDetailsResponse;
import com.talnevel.dgj.entity.response.MerchantDetailsResponse;
import com.talnevel.dgj.entity.response.TerminalUnbindResponse;

import presenter.BaseView;

public interface DetailView extends BaseView {

    //显示解绑终端信息
    void showTerminalUnbound(TerminalUnbindResponse unbindResponse);

    //显示机构信息
    void showInstitutionDetails(InstitutionsDetailsResponse data);

    //显示商户详细信息
    void showMerchantDetails(MerchantDetailsResponse data);

}
