/*
 * Screen contract for a paged merchant list: the presenter delivers each page's response, or the
 * page number that failed.
 */
package app.merchant;

import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.response.MyMerchantResponse;

import java.util.ArrayList;

import presenter.BaseView;

public interface MerchantListView extends BaseView {
    
    void showMerchants(CommonResponse<? extends ArrayList<MyMerchantResponse>> responds, int currentPage);

    void showError(int currentPage);

}
