/*
 * Screen callbacks the login presenter uses to report login success and show the institution list.
 */
package app.login;

import com.talnevel.dgj.entity.response.Institutions;

import java.util.List;

import presenter.BaseView;

public interface LoginView extends BaseView {

    void onLoginSuccess();

    void showInstitutions(List<Institutions> result);
}
