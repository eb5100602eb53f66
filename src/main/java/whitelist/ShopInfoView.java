/*
 * Callbacks driven by ShopInfoPresenter: two methods receive shop info results, and four report
 * white list completion, one of them with message text.
 */
package whitelist;

import com.talnevel.dgj.entity.response.ShopBaseInfoResponse;

import presenter.BaseView;

public interface ShopInfoView extends BaseView {
    void showShopInfo(ShopBaseInfoResponse result);

    void showShopBaseInfo(ShopBaseInfoResponse result);

    void onApplyOrgWhiteListDone();

    void onApplyOrgWhiteListSubmitted();

    void onApplyShopWhiteListDone();

    void onApplyShopWhiteListMessage(String message);
}
