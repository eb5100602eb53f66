/*
 * View contract that the team presenter drives. Beyond the BaseView calls, it receives detail
 * results, a list result tagged with its page, and a page failure.
 */
package app.team;

import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.response.TeamDetails;
import com.talnevel.dgj.entity.response.TeamDetailsResponse;

import java.util.List;

import presenter.BaseView;

/**
 * <p>描述：团队信息</p>
 */
public interface TeamInfoView extends BaseView {
    void showTeamDetails(CommonResponse<TeamDetailsResponse> req);

    void showTeamList(CommonResponse<? extends List<TeamDetails>> req, int page);

    void showPageError(int nextPage);
}
