/*
 * View callback told that a terminal transfer succeeded.
 */
package app.terminal;

import presenter.BaseView;

public interface TransferTerminalView extends BaseView{

    void showTransferSuccess();

}
