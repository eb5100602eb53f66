/*
 * Screen contract receiving merchant type details, their statistics, or a failure signal shared by
 * both queries.
 */
package app.merchant;

import com.talnevel.dgj.entity.response.MerchantsTypeResponse;
import com.talnevel.dgj.entity.response.MerchantsTypeStatResponse;

import presenter.BaseView;

/**
 * 商户录入费率信息
 */
public interface MerchantsTypeView extends BaseView {
    void showMerchantsType(MerchantsTypeResponse m);

    void showMerchantsTypeStat(MerchantsTypeStatResponse m);

    void showStatError();
}
