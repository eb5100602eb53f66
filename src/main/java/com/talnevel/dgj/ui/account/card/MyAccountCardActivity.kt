/*
 * Shows the payout card from the wallet data passed in, and opens the add-card screen to replace
 * it. readIntentExtras loads accountInfo, setupAgentWeb fills the labels from it, and initViews
 * wires the change button using the same data.
 */
package com.talnevel.dgj.ui.account.card

import android.widget.Button
import android.widget.TextView
import app.session.UserCache
import app.ui.attrs.ViewIds
import com.talnevel.dgj.entity.response.WithdrawalResponse
import com.talnevel.dgj.ui.base.UenBaseActivity
import com.talnevel.sxzfzs.R
import org.jetbrains.anko.startActivity

/**
 * 我的入账卡：钱包页传来的入账卡信息（account_info），可变更入账卡
 */
class MyAccountCardActivity : UenBaseActivity() {
    private var accountInfo: WithdrawalResponse? = null

    override fun getLayoutId(): Int = R.layout.account_activity_my_account_card

    override fun readIntentExtras() {
        // The nullable cast leaves accountInfo null when the extra is absent. Every label below
        // then falls back: the bank name shows 暂无入账卡, and the card number and type show empty
        // text.
        accountInfo = intent?.getSerializableExtra("account_info") as WithdrawalResponse?
    }

    override fun setupAgentWeb() {
        findViewById<TextView>(ViewIds.tvCenter).text = "我的入账卡"
        findViewById<TextView>(R.id.tvBankName).text = accountInfo?.bankName ?: "暂无入账卡"
        findViewById<TextView>(R.id.tvCardNo).text = accountInfo?.bankCardNo.orEmpty()
        // Maps the account type code to a label: "0" gives 对公, "1" gives 对私, and null or any other
        // value gives an empty label.
        findViewById<TextView>(R.id.tvAccountType).text = when (accountInfo?.accountType) {
            "0" -> "对公"
            "1" -> "对私"
            else -> ""
        }
    }

    override fun initViews() {
        findViewById<Button>(R.id.btnChangeCard).setOnClickListener {
            // Sends the cached user name and the current account type to the add-card screen.
            // Either value is null when the cache or accountInfo has none.
            startActivity<AddBankCardActivity>(
                "account_name" to UserCache.INSTANCE.userInfo?.result?.userName,
                "account_type" to accountInfo?.accountType
            )
        }
    }
}
