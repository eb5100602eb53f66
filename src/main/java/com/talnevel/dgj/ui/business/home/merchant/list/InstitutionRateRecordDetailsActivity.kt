/*
 * Reads id, name and time from the intent and shows the name and time. It then requests the
 * details of that change for that id and time under AppConfig.policyId. The response's rateInfos
 * become the pairs that showRateRows takes, so the rows match the rate screen's layout. The
 * loading dialog shows from onStart until either callback.
 */
package com.talnevel.dgj.ui.business.home.merchant.list

import android.widget.TextView
import android.widget.Toast
import app.service.InstitutionRemote
import app.service.InstitutionService
import com.talnevel.dgj.entity.request.InstitutionRateRecordDetailsRequest
import com.talnevel.dgj.ui.base.UenBaseActivity
import com.talnevel.sxzfzs.R
import config.AppConfig

/**
 * 结算费率修改记录详情: the institution rates of one change (its time), opened from an
 * InstitutionRateRecordActivity row (class, id, name, time).
 */
class InstitutionRateRecordDetailsActivity : UenBaseActivity() {

    private val model: InstitutionService by lazy { InstitutionRemote(this) }

    override fun getLayoutId(): Int = R.layout.activity_rate_record_details

    override fun initViews() {
        val time = intent.getStringExtra("time")
        findViewById<TextView>(R.id.tvCenter).text = "修改记录详情"
        findViewById<TextView>(R.id.tvName).text = intent.getStringExtra("name")
        // A missing time leaves only the label.
        findViewById<TextView>(R.id.tvTime).text = "修改时间：" + (time ?: "")
        model.getInstitutionRateRecordDetails(InstitutionRateRecordDetailsRequest(intent.getStringExtra("id"), time, AppConfig.policyId)) {
            it.onStart { showLoading("") }
            it.onNext { response ->
                dismissLoading()
                // A null result or null rateInfos passes null, which clears the container and adds
                // no rows.
                showRateRows(findViewById(R.id.llRates), response.result?.rateInfos?.map { rate ->
                    Triple(rate.tradeType, rate.debitCardRate, rate.creditCardRate) to rate.singleT0Cost
                })
            }
            it.onError { e ->
                dismissLoading()
                Toast.makeText(this, e?.toString(), Toast.LENGTH_SHORT).show()
            }
        }
    }
}
