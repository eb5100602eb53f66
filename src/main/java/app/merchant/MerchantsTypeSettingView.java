/*
 * Screen contract told when a merchant type setting save succeeds.
 */
package app.merchant;

import presenter.BaseView;

public interface MerchantsTypeSettingView extends BaseView {
    void onSettingSaved();
}
