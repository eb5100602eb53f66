/*
 * Callbacks the home presenter drives: show the details response, then hide the progress
 * indicator.
 */
package app.service3;

import com.talnevel.dgj.entity.response.ServiceHomeDetailsResponse;

import presenter.BaseView;

public interface ServiceHomeView extends BaseView {
    void showServiceHome(ServiceHomeDetailsResponse response);

    void hideProgress();
}
