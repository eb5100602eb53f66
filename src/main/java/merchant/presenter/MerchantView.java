/*
 * View callbacks that MerchantPresenter calls after a submit or an update succeeds.
 */
package merchant.presenter;

import presenter.BaseView;

public interface MerchantView extends BaseView {
    void showSubmitSuccess();

    void showUpdateSuccess();
}
