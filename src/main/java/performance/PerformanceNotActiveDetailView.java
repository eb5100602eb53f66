/*
 * Callbacks for paged not-active performance data; each receives the page number the presenter
 * read from the request page.
 */
package performance;

import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.response.PerformanceNotActiveDetailResponse;

import java.util.List;

import presenter.BaseView;

public interface PerformanceNotActiveDetailView extends BaseView {

    void showPerformanceNotActiveDetail(CommonResponse<? extends List<PerformanceNotActiveDetailResponse>> commonResponse, int i);

    void onPageLoadFailed(int i);

}
