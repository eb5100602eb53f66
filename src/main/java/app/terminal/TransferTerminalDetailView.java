/*
 * View callback that receives a transfer order's detail.
 */
package app.terminal;

import com.talnevel.dgj.entity.response.TransferTerminalDetailResponse;

import presenter.BaseView;

public interface TransferTerminalDetailView extends BaseView{

    void showTransferTerminalDetail(TransferTerminalDetailResponse response);

}
