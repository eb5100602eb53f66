/*
 * Screen contract for the balance list: it receives each page's response together with its index,
 * or the index of the page whose request failed.
 */
package app.balance;

import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.response.BalanceResponse;

import java.util.ArrayList;

import presenter.BaseView;

public interface BalanceView extends BaseView {

    void showBalanceList(CommonResponse<? extends ArrayList<BalanceResponse>> commonResponse, int pageIndex);

    void onError(int pageIndex);

}
