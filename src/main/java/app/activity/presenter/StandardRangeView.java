/*
 * Adds the standard-range result and the configuration update success notice to the base view's
 * outputs.
 */
package app.activity.presenter;

import com.talnevel.dgj.entity.response.StandardRangeResponse;

import presenter.BaseView;

public interface StandardRangeView extends BaseView {
    void showStandardRange(StandardRangeResponse response);
    void showUpdateSuccess();
}
