/*
 * View callbacks that PartnerPresenter calls when a registration, check or update request
 * succeeds.
 */
package merchant.presenter;

import com.talnevel.dgj.entity.response.OpenOrgOrDirectlyResponse;

import presenter.BaseView;

public interface PartnerView extends BaseView {
    void showOpenResult(OpenOrgOrDirectlyResponse openResponse);

    void showPartnerUpdateSuccess();

    void showSubTeamSuccess();
}
