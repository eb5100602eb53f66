/*
 * Declares the paged transfer-records request. DefaultImpls substitutes false for flag when bit 8
 * of mask is set and throws for any non-null handler.
 */
package app.terminal;

import com.talnevel.dgj.entity.request.TransferHistoryRequest;

public interface TransferHistoryPresenter {

    void getTransferRecords(TransferHistoryRequest request, final int page, int pageSize, boolean flag);

    final class DefaultImpls {
        // 默认参数的桥接方法：未传 flag 时取 false
        public static void getTransferRecords$default(TransferHistoryPresenter presenter, TransferHistoryRequest request, int page, int pageSize, boolean flag, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getTransferRecords");
            }
            // Mask 8 makes flag false regardless of the argument, while mask 0 forwards it
            // unchanged.
            presenter.getTransferRecords(request, page, pageSize, (mask & 8) != 0 ? false : flag);
        }
    }

}
