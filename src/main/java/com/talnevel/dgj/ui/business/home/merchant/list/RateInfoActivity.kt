/*
 * Shows one rate table for a merchant or an org and links to its change records and its modify
 * screen. readIntentExtras takes id and name from the parcelable whose key equals the "class"
 * extra, or from the cached user for any other class. setupAgentWeb sets the texts, hides the
 * record and modify buttons for "我的政策", creates the presenter and calls loadRates. The presenter
 * answers through showMerchantRates or showInstitutionRates, and both draw rows through
 * showRateRows. A modify screen that returns RESULT_OK triggers a reload.
 */
package com.talnevel.dgj.ui.business.home.merchant.list

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import app.institution.RatePresenter
import app.institution.RatePresenterImpl
import app.institution.RateView
import app.session.UserCache
import app.ui.helpers.hide
import app.ui.helpers.inflateLayout
import com.talnevel.dgj.entity.common.CommonShopIdReq
import com.talnevel.dgj.entity.request.RateInfoRequest
import com.talnevel.dgj.entity.response.InstitutionsRateResponse
import com.talnevel.dgj.entity.response.MerchantsRateResponse
import com.talnevel.dgj.entity.response.MyInstitutionResponse
import com.talnevel.dgj.entity.response.MyMerchantResponse
import com.talnevel.dgj.entity.response.TeamDirectlyResponse
import com.talnevel.dgj.ui.base.UenBaseActivity
import com.talnevel.sxzfzs.R
import config.AppConfig
import org.jetbrains.anko.internals.AnkoInternals

/**
 * 结算费率: the rates of the chosen policy (AppConfig.policyId) for a merchant ("我的商户"), a
 * subordinate institution ("机构"), a direct org ("直营") or the user's own org ("我的政策"). Opens the
 * modify screen and the change records of that merchant or org.
 */
class RateInfoActivity : UenBaseActivity(), RateView, View.OnClickListener {

    /**
     * Stays "" when there is no "class" extra. That case takes the cached-user branch but keeps
     * the record and modify buttons visible.
     */
    private var entryType = ""
    private var id: String? = null
    private var name: String? = null
    private var presenter: RatePresenter? = null

    override fun getLayoutId(): Int = R.layout.activity_rate_info

    override fun readIntentExtras() {
        entryType = intent.getStringExtra("class") ?: ""
        // If the named parcelable is missing, id and name stay null and the query is sent with a
        // null id.
        when (entryType) {
            "我的商户" -> intent.getParcelableExtra<MyMerchantResponse>("我的商户")?.let {
                id = it.shopId
                name = it.shopName
            }
            "机构" -> intent.getParcelableExtra<MyInstitutionResponse>("机构")?.let {
                id = it.orgId
                name = it.orgName
            }
            "直营" -> intent.getParcelableExtra<TeamDirectlyResponse>("直营")?.let {
                id = it.orgId
                name = it.orgName
            }
            else -> UserCache.INSTANCE.userInfo?.result?.let {
                id = it.orgId
                name = it.orgName
            }
        }
    }

    override fun setupAgentWeb() {
        findViewById<TextView>(R.id.tvCenter).text = (AppConfig.policyName ?: "") + "结算费率"
        findViewById<TextView>(R.id.tvRight).text = "修改记录"
        findViewById<TextView>(R.id.tvName).text = name
        if (entryType == "我的政策") {
            findViewById<TextView>(R.id.tvRight).hide()
            findViewById<TextView>(R.id.tvModify).hide()
        }
        // presenter is null until here, so loadRates does nothing if it is called before
        // setupAgentWeb has run.
        presenter = RatePresenterImpl(this, this)
        loadRates()
    }

    override fun initViews() {
        findViewById<TextView>(R.id.tvRight).setOnClickListener(this)
        findViewById<TextView>(R.id.tvModify).setOnClickListener(this)
    }

    private fun loadRates() {
        if (entryType == "我的商户") {
            // Merchant rates are looked up by shop id alone; org rates also need the policy.
            presenter?.queryMerchantRates(CommonShopIdReq(id))
        } else {
            presenter?.queryInstitutionRates(RateInfoRequest(id, AppConfig.policyId))
        }
    }

    override fun onClick(v: View?) {
        val merchant = entryType == "我的商户"
        when (v?.id) {
            // Both record screens get the same class, id and name extras; the merchant flag
            // decides which screen opens.
            R.id.tvRight -> AnkoInternals.internalStartActivity(this,
                    if (merchant) MerchantRateRecordActivity::class.java else InstitutionRateRecordActivity::class.java,
                    arrayOf("class" to entryType, "id" to id, "name" to name))
            // onActivityResult checks for request code 100 before it reloads.
            R.id.tvModify -> AnkoInternals.internalStartActivityForResult(this,
                    if (merchant) ModifyMerchantRateActivity::class.java else ModifyInstitutionRateActivity::class.java,
                    100, arrayOf("class" to entryType, "id" to id, "name" to name))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed modify leaves the shown rows as they are.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            loadRates()
        }
    }

    override fun showInstitutionRates(rates: InstitutionsRateResponse?) {
        showRateRows(findViewById(R.id.llRates), rates?.rateInfos?.map { Triple(it.tradeType, it.debitCardRate, it.creditCardRate) to it.singleT0Cost })
    }

    override fun showMerchantRates(rates: MerchantsRateResponse?) {
        showRateRows(findViewById(R.id.llRates), rates?.feeList?.map { Triple(it.tradeType, it.mercDebitCardRate, it.mercCreditCardRate) to it.singleT0Cost })
    }

    override fun showLoading() {
        showLoading("")
    }

    override fun hideLoading() {
        dismissLoading()
    }

    override fun showMessage(message: String?) {
        message?.let { Toast.makeText(this, it, Toast.LENGTH_SHORT).show() }
    }
}

/**
 * One row per trade type into container: its name, the debit/credit rates (one figure when equal)
 * and the single withdrawal fee. Used by the rate screen and the two record-detail screens.
 */
fun Context.showRateRows(container: LinearLayout, rows: List<Pair<Triple<String?, String?, String?>, String?>>?) {
    // Clearing first makes a reload replace the rows instead of appending to them; null rows leave
    // the container empty.
    container.removeAllViews()
    rows?.forEach { (rate, single) ->
        val row = inflateLayout(R.layout.view_common_activity_management)
        row.findViewById<TextView>(R.id.tvTitle).text = tradeTypeName(rate.first)
        // Equal rates print once: "0.6"/"0.6" gives "0.6%", while "0.55"/"0.6" gives "借记卡0.55%
        // 贷记卡0.6%". Two null rates compare equal and print "null%".
        val text = if (rate.second == rate.third) "${rate.second}%" else "借记卡${rate.second}% 贷记卡${rate.third}%"
        // A fee of "3" turns "0.6%" into "0.6% +3元/笔"; a null or blank fee adds nothing.
        row.findViewById<TextView>(R.id.tvContent).text = if (single.isNullOrBlank()) text else "$text +${single}元/笔"
        container.addView(row)
    }
}

/**
 * Codes not in this list show as the raw code, and a null code gives an empty title.
 */
private fun tradeTypeName(tradeType: String?): String = when (tradeType) {
    "10" -> "优选付"
    "20" -> "刷卡T1"
    "30" -> "刷卡T0"
    "33" -> "手机pay"
    "40" -> "微信"
    "50" -> "支付宝"
    "90" -> "银联"
    else -> tradeType ?: ""
}
