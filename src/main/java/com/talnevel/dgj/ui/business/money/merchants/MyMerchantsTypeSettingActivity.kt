/*
 * Fills five fields from the serializable "merchantDefine" extra. On save it sends them, with the
 * user's orgId and AppConfig.policyId, through MerchantsTypeSettingPresenter. The presenter
 * reports back through this view with loading state and messages, and on success it calls
 * onSettingSaved. That call returns RESULT_OK so the opener can reload.
 */
package com.talnevel.dgj.ui.business.money.merchants

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import app.merchant.MerchantsTypeSettingPresenter
import app.merchant.MerchantsTypeSettingView
import app.session.UserCache
import com.talnevel.dgj.entity.request.MerchantsTypeSettingRequest
import com.talnevel.dgj.entity.response.MerchantsTypeResponse
import com.talnevel.dgj.ui.base.UenBaseActivity
import com.talnevel.sxzfzs.R
import config.AppConfig

/**
 * 商户类型设置: edits the org's rules for 优质 and 活跃 merchants, opened from the merchant stats
 * with the current rules ("merchantDefine").
 */
class MyMerchantsTypeSettingActivity : UenBaseActivity(), MerchantsTypeSettingView {

    private var presenter: MerchantsTypeSettingPresenter? = null

    override fun getLayoutId(): Int = R.layout.money_activity_merchant_type_setting

    override fun initViews() {
        findViewById<TextView>(R.id.tvCenter).text = "商户类型设置"
        (intent.getSerializableExtra("merchantDefine") as MerchantsTypeResponse?)?.let {
            // Runs only when the extra is present; without it the fields stay empty, and an extra
            // of another type makes the cast throw.
            findViewById<EditText>(R.id.etBestShopDay).setText(it.bestShopDay)
            findViewById<EditText>(R.id.etBestShopAmount).setText(it.bestShopAmount)
            findViewById<EditText>(R.id.etActiveShopDay).setText(it.activeShopDay)
            findViewById<EditText>(R.id.etActiveShopAmount).setText(it.activeShopAmount)
            findViewById<EditText>(R.id.etActiveShopNum).setText(it.activeShopNum)
        }
        presenter = MerchantsTypeSettingPresenter(this, this)
        findViewById<TextView>(R.id.tvSave).setOnClickListener {
            // Values go in the request's order: best-shop day and amount, then active-shop day,
            // amount and count. Nothing is checked here, so blank fields are sent as "".
            presenter?.saveMerchantsTypeSetting(MerchantsTypeSettingRequest(
                    UserCache.INSTANCE.userInfo?.result?.orgId,
                    text(R.id.etBestShopDay), text(R.id.etBestShopAmount),
                    text(R.id.etActiveShopDay), text(R.id.etActiveShopAmount), text(R.id.etActiveShopNum),
                    AppConfig.policyId))
        }
    }

    /**
     * Trimmed, so " 30 " is sent as "30".
     */
    private fun text(id: Int): String = findViewById<EditText>(id).text.toString().trim()

    override fun onSettingSaved() {
        showMessage("设置成功")
        // The result is set before finish so it reaches the opener.
        setResult(Activity.RESULT_OK)
        finish()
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
