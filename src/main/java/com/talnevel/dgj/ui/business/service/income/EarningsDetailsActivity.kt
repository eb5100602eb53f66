/*
 * Shows a day's or a month's total and two earning rows, each of which opens
 * CashBackDetailActivity. readIntentExtras keeps the EarningRequest and the total from the intent.
 * initViews shows them, sets up the list and, when a request exists, calls loadDetail, which
 * fetches the split and rebuilds the two rows. A tap passes the same request, with the row
 * position as detailType.
 */
package com.talnevel.dgj.ui.business.service.income

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import android.widget.Toast
import app.service.EarningApiImpl
import com.talnevel.dgj.adapter.EarningsDetailsAdapter
import com.talnevel.dgj.entity.request.EarningRequest
import com.talnevel.dgj.entity.response.EarningDetailsData
import com.talnevel.dgj.ui.base.UenBaseActivity
import com.talnevel.sxzfzs.R
import config.AppConfig
import org.jetbrains.anko.startActivity

/**
 * 收益详情：一天或一个月的总收益，分为交易分润与返现收益两项，各自进入明细
 */
class EarningsDetailsActivity : UenBaseActivity() {

    private val incomeModel by lazy { EarningApiImpl(this) }
    private var request: EarningRequest? = null
    private var totalAmount: String? = null
    private val items = arrayListOf<EarningDetailsData>()
    private val adapter = EarningsDetailsAdapter(items)

    override fun getLayoutId(): Int = R.layout.activity_earnings_details

    override fun readIntentExtras() {
        request = intent?.getParcelableExtra("request")
        totalAmount = intent?.getStringExtra("total_amount")
    }

    override fun initViews() {
        findViewById<TextView>(R.id.tvCenter)?.text = "收益详情"
        findViewById<TextView>(R.id.tvTime)?.text = request?.timeS
        // A missing total shows "0.00".
        findViewById<TextView>(R.id.tvTotalAmount)?.text = totalAmount ?: "0.00"
        findViewById<RecyclerView>(R.id.rvDetails)?.layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvDetails)?.adapter = adapter
        // 第一项为交易分润明细（detailType "0"），第二项为返现收益明细
        adapter.setOnItemClickListener { _, _, position ->
            AppConfig.merchantName = AppConfig.orgName
            // The position becomes detailType "0" or "1", so loadDetail must keep 交易分润 as the
            // first row it adds.
            startActivity<CashBackDetailActivity>("request" to request, "detailType" to position.toString())
        }
        // Without a request nothing is fetched and the list stays empty.
        request?.let { loadDetail(it) }
    }

    private fun loadDetail(request: EarningRequest) {
        incomeModel.getEarningDetail(request) {
            it.onStart { showLoading("") }
            it.onNext { response ->
                dismissLoading()
                // items is the list the adapter was built with; clearing it before adding keeps
                // exactly two rows on every load.
                items.clear()
                items.add(EarningDetailsData(R.drawable.earnings_swiping_card, "交易分润", response.result?.tradeProfitAmount))
                items.add(EarningDetailsData(R.drawable.ic_cash_back_reach, "返现收益", response.result?.fxAmount))
                adapter.notifyDataSetChanged()
            }
            it.onError { e ->
                dismissLoading()
                Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show()
            }
        }
    }
}
