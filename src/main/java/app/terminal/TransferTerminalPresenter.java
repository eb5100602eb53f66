/*
 * Declares the request that transfers terminals.
 */
package app.terminal;

import com.talnevel.dgj.entity.request.TransferTerminalRequest;

public interface TransferTerminalPresenter {

    void transferTerminal(TransferTerminalRequest request);

}
