package app.service;

import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.response.TeamDetails;
import com.talnevel.dgj.entity.response.TeamDetailsResponse;

import java.util.List;

public interface TeamDetailsApi {
    /**
     * Summary query keyed by organizationNo; all filters are passed as strings.
     */
    void queryTeamDetails(String organizationNo, String shopName, String startDate, String endDate, String shopLevel, String cashLevel, t7.Function1<? super app.callback.RequestCallback<CommonResponse<TeamDetailsResponse>>, p7.Unit> response);

    /**
     * List variant keyed by userNo instead, paged by pageNum and pageSize.
     */
    void queryTeamDetailsList(String userNo, String shopName, String startDate, String endDate, String shopLevel, String cashLevel, int pageNum, int pageSize, t7.Function1<? super app.callback.RequestCallback<CommonResponse<List<TeamDetails>>>, p7.Unit> response);
}
