/*
 * Lists the requests the deposit-change screen can make: the terminal types and activities that
 * fill its choices, the activity for one device number, the deposit change itself, and a paged
 * device list.
 */
package terminal.activity

import com.talnevel.dgj.entity.common.CommonOrgIdReq
import com.talnevel.dgj.entity.request.ChangeActivityRequest
import com.talnevel.dgj.entity.request.GetActivityByDevNoRequest
import com.talnevel.dgj.entity.request.GetActivityDevListRequest
import com.talnevel.dgj.entity.request.TerminalActivitiesRequest

/**
 * Requests of the deposit-change screen.
 */
interface TerminalActivityContract {

    fun loadTerminalTypes(req: CommonOrgIdReq)

    fun loadTerminalActivities(req: TerminalActivitiesRequest)

    fun loadActivityByDevNo(req: GetActivityByDevNoRequest)

    fun changeDeposit(req: ChangeActivityRequest)

    /**
     * needLoading defaults to true only for Kotlin callers that leave it out; Java callers must
     * pass all four values.
     */
    fun loadActivityDevList(req: GetActivityDevListRequest, pageNumber: Int, pageSize: Int, needLoading: Boolean = true)
}
