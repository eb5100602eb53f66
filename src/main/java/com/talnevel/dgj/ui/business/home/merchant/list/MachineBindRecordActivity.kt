/*
 * Lists terminal bind records for the shop in the "shopId" extra. The adapter starts with no rows
 * and has an empty-state layout. The query uses AppConfig.deviceType and the shop id, and on
 * success setNewData replaces the rows with response.result. Errors show the exception text in a
 * toast.
 */
package com.talnevel.dgj.ui.business.home.merchant.list

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import app.service.MerchantApiImpl
import app.service.MerchantService
import com.talnevel.dgj.adapter.MachineBindRecordAdapter
import com.talnevel.dgj.entity.request.MerchantBindRecordRequest
import com.talnevel.dgj.ui.base.UenBaseActivity
import com.talnevel.sxzfzs.R
import config.AppConfig

/**
 * 绑定记录: the terminals bound to and unbound from a merchant (shopId, shopName), opened from the
 * merchant's activity details.
 */
class MachineBindRecordActivity : UenBaseActivity() {

    private val model: MerchantService by lazy { MerchantApiImpl(this) }

    override fun getLayoutId(): Int = R.layout.activity_machine_bind_record

    override fun initViews() {
        findViewById<TextView>(R.id.tvCenter).text = "绑定记录"
        findViewById<TextView>(R.id.tvName).text = intent.getStringExtra("shopName")
        val adapter = MachineBindRecordAdapter(arrayListOf())
        val list = findViewById<RecyclerView>(R.id.recyclerView)
        list.layoutManager = LinearLayoutManager(this)
        // The cast needs the RecyclerView's parent to be a ViewGroup; the empty view is built
        // against that parent.
        adapter.setEmptyView(R.layout.common_view_empty, list.parent as ViewGroup)
        list.adapter = adapter
        // showLoading runs at onStart and both outcomes dismiss it, so the dialog closes on
        // success and on error.
        model.queryMerchantBindRecords(MerchantBindRecordRequest(AppConfig.deviceType, intent.getStringExtra("shopId"))) {
            it.onStart { showLoading("") }
            it.onNext { response ->
                dismissLoading()
                adapter.setNewData(response.result)
            }
            it.onError { e ->
                dismissLoading()
                Toast.makeText(this, e?.toString(), Toast.LENGTH_SHORT).show()
            }
        }
    }
}
