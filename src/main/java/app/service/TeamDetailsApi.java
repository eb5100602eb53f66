/*
 * Declares two team queries filtered the same way, by shop name, date range, shop level and cash
 * level; one yields a single details object, the other a list.
 */
package app.service;

import app.callback.CallbackDispatcher;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.response.TeamDetails;
import com.talnevel.dgj.entity.response.TeamDetailsResponse;
import java.util.List;

public interface TeamDetailsApi {
    void queryTeamDetails(String organizationNo, String shopName, String startDate, String endDate, String shopLevel, String cashLevel, Function1<? super CallbackDispatcher<CommonResponse<TeamDetailsResponse>>, Unit> response);

    /**
     * Unlike queryTeamDetails, this takes a user number instead of an organization number and adds
     * page number and page size.
     */
    void queryTeamDetailsList(String userNo, String shopName, String startDate, String endDate, String shopLevel, String cashLevel, int pageNum, int pageSize, Function1<? super CallbackDispatcher<CommonResponse<List<TeamDetails>>>, Unit> response);
}
