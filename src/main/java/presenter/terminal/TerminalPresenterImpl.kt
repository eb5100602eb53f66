/*
 * Connects the view to TerminalApi for three lookups: terminal activities, terminal types and a
 * paged list of the user's terminals. Each query passes the client a block that registers start,
 * next and error listeners on the response, and those listeners update the view. The client is
 * created from the activity on the first query. The terminal list passes the paging start offset
 * back to the view with both results and errors.
 */
package presenter.terminal

import app.service.TerminalApi
import app.service.TerminalApiClient
import com.talnevel.dgj.entity.common.CommonOrgIdReq
import com.talnevel.dgj.entity.request.MyTerminalsRequest
import com.talnevel.dgj.entity.request.TerminalActivitiesRequest
import com.talnevel.dgj.entity.response.TerminalActivitiesResponse
import com.talnevel.dgj.entity.response.TerminalType
import com.talnevel.dgj.ui.base.UenBaseActivity
import presenter.BasePresenter

/**
 * Presenter for terminal activities, terminal types and the user's terminal list.
 */

class TerminalPresenterImpl(view: TerminalView, activity: UenBaseActivity)
    : BasePresenter<TerminalView, UenBaseActivity>(view, activity), TerminalPresenter {

    /**
     * Built on first use, not when the presenter is constructed.
     */
    private val terminalModel: TerminalApi by lazy {
        TerminalApiClient(activity)
    }

    // 查询终端活动信息
    override fun queryActivities(request: TerminalActivitiesRequest) {
        terminalModel.getTerminalActivities(request) { response ->
            response.setStartListener {
                view?.showLoading()
            }
            response.setNextListener {
                view?.hideLoading()
                // A null result becomes an empty list, so showActivities gets a list here even
                // when the response has none.
                view?.showActivities(it.result as ArrayList<TerminalActivitiesResponse>? ?: arrayListOf())
            }
            response.setErrorListener {
                view?.hideLoading()
                view?.showMessage(it?.toString())
            }
        }
    }

    // 查询终端类型
    override fun queryTerminalTypes(request: CommonOrgIdReq) {
        terminalModel.getTerminalTypes(request) { response ->
            response.setStartListener { }
            response.setNextListener {
                view?.showTerminalTypes(it.result as ArrayList<TerminalType>? ?: arrayListOf())
            }
            response.setErrorListener {
                view?.showMessage(it?.toString())
            }
        }
    }

    override fun queryMyTerminals(request: MyTerminalsRequest, start: Int, length: Int, showLoading: Boolean) {
        terminalModel.getMyTerminals(request, start, length) { response ->
            response.setStartListener {
                // showLoading decides both the show and the hide calls below, so the indicator
                // calls stay paired.
                if (showLoading) {
                    view!!.showLoading()
                }
            }
            response.setNextListener {
                if (showLoading) {
                    view!!.hideLoading()
                }
                // Hands the whole response object, not only its result, along with the offset that
                // was requested.
                view!!.showMyTerminals(it, start)
            }
            response.setErrorListener {
                if (showLoading) {
                    view!!.hideLoading()
                }
                // The message is shown only for a non-null error, but showErrorCode(start) runs in
                // either case.
                if (it != null) {
                    view!!.showMessage(it.toString())
                }
                view?.showErrorCode(start)
            }
        }
    }
}
