/*
 * Extends the base view with the default-activity screen's outputs: the submission result, one
 * page of configurations, and a failure for a given page. The page arguments echo the number the
 * query was issued with.
 */
package app.activity.presenter;

import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.response.ConfigurationListResponse;
import com.talnevel.dgj.entity.response.DefaultActivityResponse;

import java.util.ArrayList;

import presenter.BaseView;

public interface DefaultActivityView extends BaseView {
    void showDefaultActivity(DefaultActivityResponse response);
    void showConfigurations(CommonResponse<? extends ArrayList<ConfigurationListResponse>> data, int page);
    void showConfigurationError(int page);
}
