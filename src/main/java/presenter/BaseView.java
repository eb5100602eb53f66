package presenter;

/**
 * Loading and message callbacks shared by view interfaces such as TerminalView.
 */
public interface BaseView {

    void showLoading();//显示进度条

    void hideLoading();//隐藏进度条

    void showMessage(String message);//显示提示信息
}
