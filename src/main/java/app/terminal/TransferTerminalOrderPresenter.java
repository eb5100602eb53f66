/*
 * Declares the request for one transfer order's details.
 */
package app.terminal;

import com.talnevel.dgj.entity.request.TransferTerminalOrderInfoRequest;

public interface TransferTerminalOrderPresenter {

    void getTransferTerminalOrderInfo(TransferTerminalOrderInfoRequest request);

}
