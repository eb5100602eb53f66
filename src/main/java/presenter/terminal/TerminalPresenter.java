/*
 * Declares the requests a terminal presenter must handle: a paged query for my terminals with a
 * load-more flag, an activities query and a query for orderable terminal types.
 */
package presenter.terminal;

import com.talnevel.dgj.entity.common.CommonOrgIdReq;
import com.talnevel.dgj.entity.request.MyTerminalsRequest;
import com.talnevel.dgj.entity.request.TerminalActivitiesRequest;

public interface TerminalPresenter {

    /**
     * 查询我的终端列表
     */
    void queryMyTerminals(MyTerminalsRequest request, int page, int num, boolean isLoadMore);

    /**
     * 查询服务商机具招商活动
     */
    void queryActivities(TerminalActivitiesRequest request);

    /**
     * 查询服务商可下单的机具类型
     */
    void queryTerminalTypes(CommonOrgIdReq request);

}
