/*
 * Receives the results of the contract's requests: type and activity lists, the activities of
 * chosen terminals, and either one page of the device activity list or the number of the page that
 * failed.
 */
package terminal.activity

import com.talnevel.dgj.entity.common.CommonResponse
import com.talnevel.dgj.entity.response.ModifyTerminalsActivityResponse
import com.talnevel.dgj.entity.response.ModifyTerminalsAllResponse
import com.talnevel.dgj.entity.response.TerminalActivitiesResponse
import com.talnevel.dgj.entity.response.TerminalType
import presenter.BaseView

/**
 * The screen that changes terminal deposits, as TerminalActivityPresenter reports to it.
 */
interface TerminalActivityView : BaseView {

    fun showTerminalTypes(list: ArrayList<TerminalType>)

    fun showTerminalActivities(list: ArrayList<TerminalActivitiesResponse>)

    /** the activities (with their deposit options) of the chosen terminals */
    fun showActivityDevices(list: ArrayList<ModifyTerminalsAllResponse>)

    /**
     * The response may be null; page names the page it fills, just as showActivityListError
     * receives the page that failed.
     */
    fun showActivityList(response: CommonResponse<List<ModifyTerminalsActivityResponse>>?, page: Int)

    fun showActivityListError(page: Int)
}
