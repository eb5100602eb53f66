/*
 * Callbacks the org detail presenter uses to show one detail result or report failure.
 */
package performance;

import com.talnevel.dgj.entity.response.OrgPerformanceDetailResponse;

import presenter.BaseView;

public interface OrgPerformanceDetailView extends BaseView {

    void showOrgPerformanceDetail(OrgPerformanceDetailResponse response);

    void onLoadFailed();

}
