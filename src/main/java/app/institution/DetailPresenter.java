/*
 * Declares the detail screen's three requests: unbinding a terminal and loading institution or
 * merchant details, each taking its own request object.
 */
package app.institution;

import com.talnevel.dgj.entity.common.CommonOrgIdReq;
import com.talnevel.dgj.entity.request.MerchantDetailsRequest;
import com.talnevel.dgj.entity.request.TerminalUnbindRequest;

public interface DetailPresenter {

    //解绑终端
    void unbindTerminal(TerminalUnbindRequest data);

    //查询机构信息
    void queryInstitutionDetails(CommonOrgIdReq data);

    //查询商户信息
    void queryMerchantDetails(MerchantDetailsRequest data);

}
