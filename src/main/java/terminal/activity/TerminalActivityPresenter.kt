/*
 * Connects a terminal-activity screen to an API client that is built on first use. Each contract
 * method forwards its request to the client and registers onStart, onNext and onError callbacks
 * that update the view. Every call except the terminal-types load shows a loading indicator at
 * start and hides it on both success and error; the device-list call does so only when needLoading
 * is set. List results are cast to typed ArrayLists, and a null result becomes an empty list. The
 * view is reached through a nullable reference, so a callback does nothing when it is null.
 */
package terminal.activity

import app.service.TerminalApi
import app.service.TerminalApiClient

import com.talnevel.dgj.entity.common.CommonOrgIdReq
import com.talnevel.dgj.entity.request.ChangeActivityRequest
import com.talnevel.dgj.entity.request.GetActivityByDevNoRequest
import com.talnevel.dgj.entity.request.GetActivityDevListRequest
import com.talnevel.dgj.entity.request.TerminalActivitiesRequest
import com.talnevel.dgj.entity.response.ModifyTerminalsAllResponse
import com.talnevel.dgj.entity.response.TerminalActivitiesResponse
import com.talnevel.dgj.entity.response.TerminalType
import com.talnevel.dgj.ui.base.UenBaseActivity

import presenter.BasePresenter

class TerminalActivityPresenter(view: TerminalActivityView, activity: UenBaseActivity) :
        BasePresenter<TerminalActivityView, UenBaseActivity>(view, activity), TerminalActivityContract  {

    /**
     * Built lazily, so the client is only created when the first request is sent.
     */
    private val terminalModel: TerminalApi by lazy {
        TerminalApiClient(activity)
    }

    override fun loadTerminalTypes(req: CommonOrgIdReq) {
        terminalModel.getTerminalTypes(req) { it.run {
            onStart {

            }
            onNext {
                // The unchecked cast trusts the client's result type; the elvis fallback means the
                // view always gets a list, never null.
                view?.showTerminalTypes(it.result as ArrayList<TerminalType>? ?: arrayListOf())
            }
            onError {
                view?.showMessage(it?.toString())
            }
        } }
    }

    override fun loadTerminalActivities(req: TerminalActivitiesRequest) {
        terminalModel.getTerminalActivities(req) { it.run {
            onStart {
                view?.showLoading()
            }
            onNext {
                view?.hideLoading()
                view?.showTerminalActivities(it.result as ArrayList<TerminalActivitiesResponse>? ?: arrayListOf())
            }
            onError {
                view?.hideLoading()
                view?.showMessage(it?.toString())
            }
        } }
    }

    override fun loadActivityByDevNo(req: GetActivityByDevNoRequest) {
        terminalModel.getActivityByDevNo(req) { it.run {
            onStart {
                view?.showLoading()
            }
            onNext {
                view?.hideLoading()
                view?.showActivityDevices(it.result as ArrayList<ModifyTerminalsAllResponse>? ?: arrayListOf())
            }
            onError {
                view?.hideLoading()
                view?.showMessage(it?.toString())
            }
        } }
    }

    override fun changeDeposit(req: ChangeActivityRequest) {
        terminalModel.changeActivity(req) { it.run {
            onStart {
                view?.showLoading()
            }
            onNext {
                view?.hideLoading()
                // Shows a fixed message and ignores the response body.
                view?.showMessage("修改押金成功")
            }
            onError {
                view?.hideLoading()
                view?.showMessage("修改押金失败")
            }
        } }
    }

    override fun loadActivityDevList(req: GetActivityDevListRequest, pageNumber: Int, pageSize: Int,
                                     needLoading: Boolean) {
        terminalModel.getActivityDevList(req, pageNumber, pageSize) { it.run {
            onStart {
                // The same flag gates both show and hide, so loading calls stay paired for quiet
                // refreshes too.
                if (needLoading)
                    view?.showLoading()
            }
            onNext {
                if (needLoading)
                    view?.hideLoading()
                // pageNumber is passed back with the raw response so the view can place the result
                // by page.
                view?.showActivityList(it, pageNumber)
            }
            onError {
                if (needLoading)
                    view?.hideLoading()
                // The failed page number goes to the view before the generic error message.
                view?.showActivityListError(pageNumber)
                view?.showMessage(it?.toString())
            }
        } }
    }
}
