/*
 * Shows the shop name and change time from the extras, then fetches the rates set by the change
 * named in "batchNo". Each returned rate becomes the (tradeType, debit, credit) and single-fee
 * pair that showRateRows prints.
 */
package com.talnevel.dgj.ui.business.home.merchant.list

import android.widget.TextView
import android.widget.Toast
import app.service.MerchantApiImpl
import app.service.MerchantService
import com.talnevel.dgj.entity.request.MerchantRateRecordDetailsRequest
import com.talnevel.dgj.ui.base.UenBaseActivity
import com.talnevel.sxzfzs.R

/**
 * 历史费率详情: the merchant rates set by one change (batchNo), opened from a MerchantRateRecordActivity row.
 */
class MerchantRateRecordDetailsActivity : UenBaseActivity() {

    private val model: MerchantService by lazy { MerchantApiImpl(this) }

    override fun getLayoutId(): Int = R.layout.activity_rate_record_details

    override fun initViews() {
        findViewById<TextView>(R.id.tvCenter).text = "历史费率详情"
        findViewById<TextView>(R.id.tvName).text = intent.getStringExtra("shopName")
        findViewById<TextView>(R.id.tvTime).text = "修改时间：" + (intent.getStringExtra("createTime") ?: "")
        model.queryMerchantRateRecordDetails(MerchantRateRecordDetailsRequest(intent.getStringExtra("batchNo"))) {
            it.onStart { showLoading("") }
            it.onNext { response ->
                dismissLoading()
                // Here response.result is the rate list itself, and the merchant fields
                // mercDebitCardRate and mercCreditCardRate are read; a null result clears the
                // rows.
                showRateRows(findViewById(R.id.llRates), response.result?.map { rate ->
                    Triple(rate.tradeType, rate.mercDebitCardRate, rate.mercCreditCardRate) to rate.singleT0Cost
                })
            }
            it.onError { e ->
                dismissLoading()
                Toast.makeText(this, e?.toString(), Toast.LENGTH_SHORT).show()
            }
        }
    }
}
