/*
 * View callbacks for transfer history: a page of records with its page number, or a failure
 * reported with an int.
 */
package app.terminal;

import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.response.TransferHistoryInfo;

import presenter.BaseView;

import java.util.ArrayList;

public interface TransferHistoryView extends BaseView {

    void showTransferRecords(CommonResponse<? extends ArrayList<TransferHistoryInfo>> response, int page);

    void showTransferRecordsError(int errorCode);

}
