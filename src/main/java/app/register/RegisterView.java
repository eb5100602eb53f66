/*
 * View callbacks for RegisterPresenter: registration outcome by user kind, plus verification
 * success.
 */
package app.register;

import presenter.BaseView;

public interface RegisterView extends BaseView {
  // 新用户
  void showNewUser(String phone, String password);

  // 老用户
  void showExistingUser(String phone, String password);

  // 验证请求成功
  void onValidateSuccess();
}
