/*
 * View callbacks for the terminal screens: an error page by code, a page of terminals in an
 * organisation, and lists of terminal types and activities.
 */
package app.terminal;

import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.response.TerminalActivitiesResponse;
import com.talnevel.dgj.entity.response.TerminalType;
import com.talnevel.dgj.entity.response.TerminalsInOrgResponse;

import presenter.BaseView;

import java.util.ArrayList;
import java.util.List;

public interface TerminalView extends BaseView{

    void showErrorPage(int errorCode);

    void showTerminalsInOrg(CommonResponse<? extends List<TerminalsInOrgResponse>> response, int page);

    void showTerminalTypes(ArrayList<TerminalType> list);

    void showTerminalActivities(ArrayList<TerminalActivitiesResponse> list);

}
