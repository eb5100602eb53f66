/*
 * Fetches terminal data through a TerminalApi client and passes results and failures to the
 * attached view. Each method registers start, next and error callbacks on its request. Start shows
 * loading, next hides it and hands the data to the view, and error hides it and shows the error
 * text. Every view call goes through a nullable reference, so when no view is set the callbacks do
 * nothing.
 */
package app.terminal

import app.service.TerminalApi
import app.service.TerminalApiClient
import com.talnevel.dgj.entity.common.CommonOrgIdReq
import com.talnevel.dgj.entity.request.TerminalActivitiesRequest
import com.talnevel.dgj.entity.request.TerminalsInOrgRequest
import com.talnevel.dgj.entity.response.TerminalActivitiesResponse
import com.talnevel.dgj.entity.response.TerminalType
import com.talnevel.dgj.ui.base.UenBaseActivity
import presenter.BasePresenter

class TerminalActivityPresenter(view: TerminalView, activity: UenBaseActivity) : BasePresenter<TerminalView, UenBaseActivity>(view, activity), TerminalPresenter {
    
    /**
     * Created on first use, so no client is built until a request is made.
     */
    val terminalModel: TerminalApi by lazy { TerminalApiClient(activity) }
    
    override fun getTerminalInOrg(request: TerminalsInOrgRequest, page: Int, pageSize: Int, isShowLoading: Boolean) {
        terminalModel.getTerminalsInOrg(request, page, pageSize) { it.run {
            setStartListener {
                // The loading indicator is shown and hidden only when isShowLoading is true. The
                // data and error paths run either way.
                if (isShowLoading) {
                    view?.showLoading()
                }
            }
            setNextListener {
                if (isShowLoading) {
                    view?.hideLoading()
                }
                // The requested page goes along with the data here and with showErrorPage on
                // failure, so the view knows which page the outcome belongs to.
                view?.showTerminalsInOrg(it, page)
            }
            setErrorListener {
                if (isShowLoading) {
                    view?.hideLoading()
                }
                view?.showErrorPage(page)
                view?.showMessage(it?.toString())
            }
        } }
    }
    
    override fun getTerminalTypes(request: CommonOrgIdReq) {
        terminalModel.getTerminalTypes(request) { it.run {
            // No loading indicator is shown for type lookups.
            setStartListener {
            }
            setNextListener {
                // A null result becomes an empty list, so the view always receives a list.
                view?.showTerminalTypes(it.result as ArrayList<TerminalType>? ?: arrayListOf())
            }
            setErrorListener {
                view?.showMessage(it?.toString())
            }
        } }
    }
    
    override fun getTerminalActivities(request: TerminalActivitiesRequest) {
        terminalModel.getTerminalActivities(request) { it.run {
            setStartListener {
                view?.showLoading()
            }
            setNextListener {
                view?.hideLoading()
                view?.showTerminalActivities(it.result as ArrayList<TerminalActivitiesResponse>? ?: arrayListOf())
            }
            setErrorListener {
                view?.hideLoading()
                view?.showMessage(it?.toString())
            }
        } }
    }
    
}
