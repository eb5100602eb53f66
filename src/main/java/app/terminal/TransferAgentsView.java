/*
 * View callbacks for the transfer-agents list: a page of results with its page number, or a
 * failure reported with an int.
 */
package app.terminal;

import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.response.TransferAgentsResponse;

import presenter.BaseView;

import java.util.ArrayList;

public interface TransferAgentsView extends BaseView {

    void showTransferAgents(CommonResponse<? extends ArrayList<TransferAgentsResponse>> response, int page);

    void showTransferAgentsError(int errorCode);

}
