/*
 * Declares the paged transfer-agents request. DefaultImpls supplies false for flag when bit 8 of
 * mask is set and rejects any non-null handler.
 */
package app.terminal;

import com.talnevel.dgj.entity.request.TransferAgentsRequest;

public interface TransferAgentsPresenter {

    void getTransferAgents(TransferAgentsRequest request, final int page, int pageSize, boolean flag);

    final class DefaultImpls {
        // 默认参数的桥接方法：未传 flag 时取 false
        public static void getTransferAgents$default(TransferAgentsPresenter presenter, TransferAgentsRequest request, int page, int pageSize, boolean flag, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getTransferAgents");
            }
            // Mask 8 forces flag to false, while mask 0 keeps the caller's flag.
            presenter.getTransferAgents(request, page, pageSize, (mask & 8) != 0 ? false : flag);
        }
    }

}
