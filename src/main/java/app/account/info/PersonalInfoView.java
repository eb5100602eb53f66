package app.account.info;

import presenter.BaseView;

/**
 * 个人信息页视图接口
 */
public interface PersonalInfoView extends BaseView {
}
