/*
 * Shows the bank cards of the organisation whose orgId is in UserCache, fetching them through
 * WithdrawalApi, and deletes a card when its row is tapped. loadCards rebuilds the list and
 * adapter from the server, and each successful delete reloads the list. The loading flag and the
 * cards list are shared between the screen lifecycle, the load callbacks and the click listener.
 */
package com.talnevel.dgj.ui.business.user.wallet.deposit_manger

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.talnevel.dgj.entity.common.CommonOrgIdReq
import com.talnevel.dgj.entity.request.RemoveDepositBankCardRequest
import com.talnevel.dgj.entity.response.BankCardListResponse
import com.talnevel.dgj.ui.base.UenBaseActivity
import com.talnevel.dgj.ui.business.user.wallet.deposit_manger.addCard.AddDepositBankCardActivity
import com.talnevel.sxzfzs.R
import org.jetbrains.anko.startActivity
import app.service.WithdrawalApi
import app.service.WithdrawalServiceImpl
import app.session.UserCache.INSTANCE as UserCache

class DepositAccountCardListActivity : UenBaseActivity() {

    /**
     * Set true when loadCards starts and cleared in every load callback; onResume reads it to
     * decide whether to reload. If no orgId is cached, no request is sent and the flag stays true.
     */
    private var loading = false
    /**
     * The service is created with this activity only when wModel is first used.
     */
    private val wModelDelegate = lazy {
        WithdrawalServiceImpl(this)
    }
    private val wModel: WithdrawalApi by wModelDelegate
    private var cardAdapter: CardAdapter? = null
    var cards: ArrayList<BankCardListResponse>? = null

    override fun getLayoutId(): Int = R.layout.activity_desosit_enter_account_card

    /**
     * The first load starts here, so onResume skips its own load while loading is still true.
     */
    override fun readIntentExtras() {
        loadCards()
    }

    override fun initViews() {
        findViewById<LinearLayout>(R.id.llAddDepositEnterAccountCard).setOnClickListener {
            startActivity<AddDepositBankCardActivity>()
        }
    }

    override fun setupAgentWeb() {
        findViewById<TextView>(R.id.tvCenter).text = "银行卡"
    }


    override fun onResume() {
        super.onResume()
        if (loading == false) loadCards()
    }

    /**
     * 请求银行卡列表
     */
    private fun loadCards() {
        loading = true
        val info = UserCache.getUserInfo()?.result
        info?.orgId?.let {account->
            wModel.getBankCardList(CommonOrgIdReq(account)) { it.run {
                onStart {
                    loading = false
                    showLoading("")
                }
                onNext{
                    loading = false
                    dismissLoading()
                    // A null result becomes an empty list, so the emptiness check below never sees
                    // null.
                    cards = it.result as ArrayList<BankCardListResponse>? ?: arrayListOf()
                    // A non-empty list labels the button for changing the card, and an empty list
                    // labels it for adding one.
                    if (cards!!.isNotEmpty()){
                        findViewById<TextView>(R.id.btnChangeAccountCard).text = "变更银行卡"
                    }else{

                        findViewById<TextView>(R.id.btnChangeAccountCard).text = "添加银行卡"
                    }
                    // A new adapter is built on every load instead of updating the old one.
                    cardAdapter = CardAdapter(cards, CardClickListener())
                    findViewById<RecyclerView>(R.id.rvCardList).adapter = cardAdapter
                }

                onError {
                    loading = false
                    dismissLoading()
                }
            } }
        }

    }


    inner class CardClickListener : CardAdapter.OnCardClickListener {
        override fun onCardClick(view: View, position: Int) {
            // The adapter position is used directly as the index into cards.
            if (!cards.isNullOrEmpty()) {
                sendRemoveCardRequest(cards?.get(position),true,position)
            }
        }
    }

    /**
     * 删除银行卡请求
     */
    private fun sendRemoveCardRequest(card : BankCardListResponse?,isLoading:Boolean,position:Int) {
        // Returns without a request if either the card or its id is null.
        val id = card?.id ?: return
        val req = RemoveDepositBankCardRequest(
            id = id
        )
        wModel.removeDepositBankCard(req) { it.run {
            onStart {
                // isLoading decides whether the spinner is shown; the only caller passes true.
                if (isLoading){
                    showLoading("")
                }
            }

            onNext {
                if (isLoading){
                    dismissLoading()
                }
                Toast.makeText(this@DepositAccountCardListActivity, "入账银行卡删除成功", Toast.LENGTH_SHORT).show()
                // The row is removed at once, then loadCards replaces the adapter with the
                // server's list.
                cardAdapter?.removeItem(position)
                loadCards()
            }

            onError {
                if (isLoading){
                    dismissLoading()
                }
                // The error is shown as a toast of its string form, and only when it is non-null.
                it?.apply {
                    Toast.makeText(this@DepositAccountCardListActivity, "$it", Toast.LENGTH_SHORT).show()
                }
            }
        } }
    }

    companion object

}
