/*
 * Presents a bank branch list: it fetches branches from BankRemote, turns each one into a
 * BankBranch with a sort letter, sorts them with BankBranchComparator on a background thread and
 * hands them to the view on the UI thread. Loading may take two requests: the first uses
 * pageIndex, and the reported total then becomes pageIndex for a repeat request.
 */
package app.bankbranch

import com.talnevel.dgj.entity.common.RequestPage
import com.talnevel.dgj.entity.request.BankBranchRequest
import com.talnevel.dgj.entity.response.BankBranchResponse
import app.service.BankRemote
import com.talnevel.dgj.ui.business.money.register.BankBranchView
import com.talnevel.dgj.ui.business.money.register.ChooseBankBranchActivity
import com.talnevel.dgj.widget.sortList.BankBranch
import com.talnevel.dgj.widget.sortList.BankBranchComparator
import com.talnevel.dgj.widget.sortList.CharacterParser
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import java.util.Collections
import presenter.BasePresenter

class BankBranchPresenter(view: BankBranchView, activity: ChooseBankBranchActivity) : BasePresenter<BankBranchView, ChooseBankBranchActivity>(view, activity), BankBranchContract {

    private val bankModel by lazy { BankRemote(activity) }
    private val commonModel by lazy { BankRemote(activity) }
    private val pinyinComparator by lazy { BankBranchComparator() }
    private val characterParser : CharacterParser by lazy { CharacterParser.getInstance()}
    /**
     * Kept across calls, so a later load starts with the total from the previous load and can
     * finish in one request.
     */
    private var pageIndex = 1

    /**
     * The sort letter is the upper-cased first character of the bank name's pinyin, or "#" when
     * that character is not A to Z, such as a digit or an empty pinyin.
     */
    private fun buildBranchItems(list: List<BankBranchResponse>, characterParser : CharacterParser): ArrayList<BankBranch> {
        val bankList = arrayListOf<BankBranch>()
        list.forEach { bankBranch ->
            val model = BankBranch()
            model.setBankName(bankBranch.bankName)
            model.setBankNo(bankBranch.bankNo)
            val pinyin = characterParser.getSelling(bankBranch.bankName)
            val sortString = pinyin.take(1).toUpperCase()
            if (sortString.matches("[A-Z]".toRegex())) {
                val pinyinUpperCase = sortString.toUpperCase()
                model.setSortLetters(pinyinUpperCase)
            } else {
                model.setSortLetters("#")
            }
            bankList.add(model)
        }
        return bankList
    }

    /**
     * With an empty or null list the view gets null right away on the calling thread, and no
     * background work runs.
     */
    override fun showBranches(b: List<BankBranchResponse>?) {
        if(b == null || b.isEmpty()){
            view?.showBranches(null)
        } else doAsync {
            val bankBranches = buildBranchItems(b, characterParser)
            Collections.sort(bankBranches,pinyinComparator)
            uiThread {
                view?.showBranches(bankBranches)
            }
        }
    }

    // 请求支行列表；总数与请求条数不一致时，按总数重新请求
    override fun loadBankBranches(data: BankBranchRequest) {
        commonModel.getBankBranchList(data, RequestPage(0, pageIndex)) { with(it) {
            onStart { view?.showLoading() }

            onNext {
                view?.hideLoading()
                // Branch order matters: a matching count shows the result, and a zero total shows
                // the empty state. Any other total is stored and the same request is repeated,
                // e.g. 1, then a total of 37, then a request with 37 that matches and is shown.
                if(it.page != null && pageIndex == it.page!!.totalElements){
                    showBranches(it.result)
                } else if(it.page != null && it.page!!.totalElements == 0){
                    showBranches(null)
                } else {
                    pageIndex = it.page?.totalElements ?: 0
                    loadBankBranches(data)
                }
            }

            // pageIndex is left unchanged, so a retry reuses the last count.
            onError {
                view?.hideLoading()
                view?.showToast(it.toString())
            }

        } }
    }
}
