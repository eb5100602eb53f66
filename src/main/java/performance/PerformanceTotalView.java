/*
 * Callbacks a screen implements to receive an agent-name result, a CommonResponse of
 * total-performance detail items with an int argument, or a failure carrying an int.
 */
package performance;

import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.response.PerformanceTotalDetailResponse;
import com.talnevel.dgj.entity.response.SelectAgentNameResponse;

import java.util.List;

import presenter.BaseView;

public interface PerformanceTotalView extends BaseView {

    void showAgentName(SelectAgentNameResponse selectAgentNameResponse);

    void showTotalPerformanceDetail(CommonResponse<? extends List<PerformanceTotalDetailResponse>> commonResponse, int i);

    void onTotalPerformanceFailed(int i);

}
