/*
 * View contract the terminal query presenter reports to: one page of list results, a single
 * details response, and a list failure tagged with the page that failed. Loading and message
 * display come from BaseView.
 */
package app.terminal.query;

import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.response.TerminalDetails;
import com.talnevel.dgj.entity.response.TerminalDetailsResponse;

import java.util.List;

import presenter.BaseView;

public interface TerminalDetailsView extends BaseView {
    void showTerminalList(CommonResponse<? extends List<TerminalDetails>> response, int page);

    void showTerminalDetails(CommonResponse<TerminalDetailsResponse> response);

    void onListFailed(int page);
}
