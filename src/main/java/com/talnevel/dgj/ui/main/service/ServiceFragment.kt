/*
 * Shows a service dashboard for one selected organisation: yesterday's trade and income, plus
 * team, merchant and terminal totals, each split into own and subordinate counts with an oval
 * chart. onCreateViewLazy binds the views, loads the organisation from AppConfig, attaches
 * listeners, creates the presenter and asks it for data. The presenter answers through the
 * ServiceHomeView callbacks (showServiceHome, showMessage, the loading and progress hooks). The
 * four org fields are shared state: requestData and onClick read them, and onActivityResult
 * replaces them when the organisation picker returns a different one.
 */
package com.talnevel.dgj.ui.main.service

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.CardView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import app.core.AmountFormatter.instance as AmountFormatter
import config.AppConfig
import logging.Logger
import app.service3.ServiceHomePresenter
import app.service3.ServiceHomeView
import app.ui.helpers.checkRelateInstitution
import app.ui.helpers.inflateLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.talnevel.dgj.entity.response.ServiceHomeDetailsResponse
import com.talnevel.dgj.ui.base.UenBaseFragment
import com.talnevel.dgj.ui.business.service.income.IncomeDetailActivity
import com.talnevel.dgj.ui.business.service.team.TeamInfoActivity
import com.talnevel.dgj.ui.business.service.terminal.TerminalExpandableActivity
import com.talnevel.dgj.ui.institutions.QueryInstitutionsActivity
import com.talnevel.dgj.ui.main.service.income.ActivityIncomeActivity
import com.talnevel.dgj.widget.ovalchart.OvalChart
import com.talnevel.sxzfzs.R
import org.jetbrains.anko.find
import org.jetbrains.anko.support.v4.startActivity
import org.jetbrains.anko.support.v4.startActivityForResult

class ServiceFragment : UenBaseFragment(), View.OnClickListener, ServiceHomeView {

    /**
     * The lazy flag goes into the fragment arguments rather than a field, because the framework
     * keeps the arguments bundle when it recreates the fragment.
     */
    companion object Factory {
        fun newInstance(isLazy: Boolean) = ServiceFragment().apply {
            arguments = Bundle().apply {
                putBoolean("intent_boolean_lazyLoad", isLazy)
            }
        }
    }

    /**
     * All lateinit views are assigned in onCreateViewLazy, and reading any of them before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var cardViewIncome: CardView
    private lateinit var tvMerchantInfoDetail: TextView
    private lateinit var tvTerminalCheck: TextView
    private lateinit var ivActivityIncome: ImageView
    private lateinit var tvTeamCheck: TextView
    private lateinit var refreshLayout: SmartRefreshLayout
    /**
     * Stays null until onCreateViewLazy creates it, and requestData calls it through a safe call,
     * so a request made before then does nothing.
     */
    private var presenter: ServiceHomePresenter? = null
    private lateinit var tvMyIncome: TextView
    private lateinit var tvLastMonthEarningsValue: TextView
    private lateinit var tvYesterdayOpen: TextView
    private lateinit var tvTeamTotal: TextView
    private lateinit var tvMineTeam: TextView
    private lateinit var tvLowerTeam: TextView
    private lateinit var tvTotalMerchant: TextView
    private lateinit var tvMineMerchant: TextView
    private lateinit var tvLowerMerchant: TextView
    private lateinit var tvOrgName: TextView
    private lateinit var tvOrgNumber: TextView
    private lateinit var tvTotalTerminal: TextView
    private lateinit var tvMineTerminal: TextView
    private lateinit var tvLowerTerminal: TextView
    private lateinit var ivLogo: ImageView
    private lateinit var ovalChartTeam: OvalChart
    private lateinit var ovalChartMerchant: OvalChart
    private lateinit var ovalChartTerminal: OvalChart
    /**
     * The current organisation. loadLocalOrg and onActivityResult write these fields, while
     * requestData and onClick read them.
     */
    private var orgId: String? = null
    private var orgNo: String? = null
    private var orgName: String? = null
    private var relationType: String? = null

    /**
     * The order matters. Views must be found before loadLocalOrg and bindListeners use them, and
     * the presenter must exist before requestData, or the first load is silently skipped.
     */
    override fun onCreateViewLazy(savedInstanceState: Bundle?) {
        super.onCreateViewLazy(savedInstanceState)
        Logger.debug("ServiceFragment", "onCreateViewLazy")
        setContentView(activity?.inflateLayout(R.layout.main_fragment_service))
        refreshLayout = contentView.findViewById(R.id.refreshLayout)
        cardViewIncome = contentView.find(R.id.cardViewIncome)
        tvMerchantInfoDetail = contentView.find(R.id.tvMerchantInfoDetail)
        tvTerminalCheck = contentView.find(R.id.tvTerminalCheck)
        ivActivityIncome = contentView.find(R.id.ivActivityIncome)
        tvTeamCheck = contentView.find(R.id.tvTeamCheck)
        ivLogo = contentView.find(R.id.ivLogo)
        tvOrgName = contentView.find(R.id.tvOrgName)
        tvOrgNumber = contentView.find(R.id.tvOrgNumber)
        ovalChartTeam = contentView.find(R.id.ovalChartTeam)
        ovalChartMerchant = contentView.find(R.id.ovalChartMerchant)
        ovalChartTerminal = contentView.find(R.id.ovalChartTerminal)
        tvMyIncome = contentView.find(R.id.tvMyIncome)
        tvLastMonthEarningsValue = contentView.find(R.id.tvLastMonthEarningsValue)
        tvYesterdayOpen = contentView.find(R.id.tvYesterdayOpen)
        tvTeamTotal = contentView.find(R.id.tvTeamTotal)
        tvMineTeam = contentView.find(R.id.tvMineTeam)
        tvLowerTeam = contentView.find(R.id.tvLowerTeam)
        tvTotalMerchant = contentView.find(R.id.tvTotalMerchant)
        tvMineMerchant = contentView.find(R.id.tvMineMerchant)
        tvLowerMerchant = contentView.find(R.id.tvLowerMerchant)
        tvTotalTerminal = contentView.find(R.id.tvTotalTerminal)
        tvMineTerminal = contentView.find(R.id.tvMineTerminal)
        tvLowerTerminal = contentView.find(R.id.tvLowerTerminal)
        loadLocalOrg()
        bindListeners()
        // Created just before the first requestData so that its safe call reaches a real
        // presenter.
        presenter = ServiceHomePresenter(this, this)
        requestData()
    }

    /**
     * A null response returns without touching the views, so the previous figures stay on screen.
     */
    override fun showServiceHome(response: ServiceHomeDetailsResponse?) {
        response?.let {
            // tvMyIncome gets yesterday's trade amount and tvLastMonthEarningsValue gets
            // yesterday's income. Both use formatDouble, while every count below goes through
            // formatIntegerWithComma on its string form.
            tvMyIncome.text = AmountFormatter.formatDouble(it.yesterdayTrade).toString()
            tvLastMonthEarningsValue.text = AmountFormatter.formatDouble(it.yesterdayIncome).toString()
            tvYesterdayOpen.text = AmountFormatter.formatIntegerWithComma(it.yesterdayAddTerminal.toString()).toString()
            tvTeamTotal.text = AmountFormatter.formatIntegerWithComma(it.agentTotal.toString()).toString()
            tvMineTeam.text = AmountFormatter.formatIntegerWithComma(it.myAgent.toString()).toString()
            tvLowerTeam.text = AmountFormatter.formatIntegerWithComma(it.sonAgent.toString()).toString()
            // Each chart gets the own count first and the subordinate count second, as doubles.
            // For example, myAgent 3 and sonAgent 7 give setValues(3.0, 7.0).
            ovalChartTeam.setValues(it.myAgent.toDouble(), it.sonAgent.toDouble())
            tvTotalMerchant.text = AmountFormatter.formatIntegerWithComma(it.shopTotal.toString()).toString()
            tvMineMerchant.text = AmountFormatter.formatIntegerWithComma(it.myShop.toString()).toString()
            tvLowerMerchant.text = AmountFormatter.formatIntegerWithComma(it.sonShop.toString()).toString()
            ovalChartMerchant.setValues(it.myShop.toDouble(), it.sonShop.toDouble())
            tvTotalTerminal.text = AmountFormatter.formatIntegerWithComma(it.terminalTotal.toString()).toString()
            tvMineTerminal.text = AmountFormatter.formatIntegerWithComma(it.myTerminal.toString()).toString()
            tvLowerTerminal.text = AmountFormatter.formatIntegerWithComma(it.sonTerminal.toString()).toString()
            ovalChartTerminal.setValues(it.myTerminal.toDouble(), it.sonTerminal.toDouble())
        }
    }

    override fun showLoading() {
        showLoading("")
    }

    override fun hideLoading() {
        dismissLoading()
    }

    /**
     * Ends the pull-to-refresh animation only while one is running. The presenter calls it, and so
     * does requestData when it returns early.
     */
    override fun hideProgress() {
        if (refreshLayout.isRefreshing) {
            refreshLayout.finishRefresh()
        }
    }

    /**
     * A null message shows no toast.
     */
    override fun showMessage(message: String?) {
        message?.let { msg ->
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).run {
                show()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 0x64 equals 100, the request code onClick uses to open QueryInstitutionsActivity, so
        // only results from that picker are handled here.
        if (requestCode == 0x64 && resultCode == Activity.RESULT_OK && data != null) {
            // Picking the organisation that is already selected changes nothing. For example, if
            // the current orgId is "A" and the picker returns "A", this block is skipped and no
            // reload happens.
            if (orgId != data.getStringExtra("orgId")) {
                orgId = data.getStringExtra("orgId")
                orgName = data.getStringExtra("orgName")
                orgNo = data.getStringExtra("orgNo")
                relationType = data.getStringExtra("relationType")
                tvOrgName.text = orgName
                tvOrgNumber.text = orgNo
                // "01" selects the mpos icon and "02" the big POS icon; any other value, including
                // an empty or null one, selects the launcher icon. loadLocalOrg uses the same
                // mapping, so the two must be changed together.
                ivLogo.setImageResource(when (relationType) {
                    "01" -> R.drawable.ic_mpos
                    "02" -> R.drawable.ic_big_pos
                    else -> R.drawable.ic_launcher
                })
                // Reloads the dashboard for the newly chosen organisation.
                requestData()
            }
        }
    }

    override fun onClick(v: View?) {
        // Every navigation runs inside checkRelateInstitution on the host activity, so nothing
        // opens while the fragment has no activity.
        activity?.checkRelateInstitution {
            when {
                // The picker opens only when orgId is non-null. It receives the id under "org_id"
                // and request code 100, which onActivityResult matches.
                v == tvOrgName -> orgId?.let {
                    startActivityForResult<QueryInstitutionsActivity>(100, "org_id" to it)
                }
                v == cardViewIncome -> {
                    // The detail screens receive the four org values under the same keys that the
                    // picker returns, with null replaced by an empty string.
                    startActivity<IncomeDetailActivity>(
                        "orgId" to (orgId ?: ""),
                        "orgNo" to (orgNo ?: ""),
                        "orgName" to (orgName ?: ""),
                        "relationType" to (relationType ?: "")
                    )
                }
                v == tvTeamCheck -> {
                    startActivity<TeamInfoActivity>(
                        "orgId" to (orgId ?: ""),
                        "orgNo" to (orgNo ?: ""),
                        "orgName" to (orgName ?: ""),
                        "relationType" to (relationType ?: "")
                    )
                }
                v == tvTerminalCheck -> {
                    startActivity<TerminalExpandableActivity>(
                        "orgId" to (orgId ?: ""),
                        "orgNo" to (orgNo ?: ""),
                        "orgName" to (orgName ?: ""),
                        "relationType" to (relationType ?: "")
                    )
                }
                // The activity-income screen is started without any organisation extras.
                v == ivActivityIncome -> {
                    startActivity<ActivityIncomeActivity>()
                }
            }
        }
    }

    /**
     * The fragment itself is the click listener for every bound view, and onClick tells them apart
     * by identity.
     */
    private fun bindListeners() {
        tvOrgName.setOnClickListener(this)
        cardViewIncome.setOnClickListener(this)
        tvMerchantInfoDetail.setOnClickListener(this)
        tvTerminalCheck.setOnClickListener(this)
        tvTeamCheck.setOnClickListener(this)
        ivActivityIncome.setOnClickListener(this)
        // A pull-to-refresh re-runs requestData. The refresh indicator is ended later through
        // hideProgress.
        refreshLayout.setOnRefreshListener {
            requestData()
        }
    }

    /**
     * Every null value in AppConfig becomes an empty string, so all four fields are non-null once
     * this returns.
     */
    private fun loadLocalOrg() {
        orgId = AppConfig.orgId ?: ""
        orgNo = AppConfig.orgNo ?: ""
        orgName = AppConfig.orgName ?: ""
        relationType = AppConfig.relationType ?: ""
        tvOrgName.text = orgName ?: "未关联机构"
        tvOrgNumber.text = orgNo
        // Same relationType-to-icon mapping as in onActivityResult.
        ivLogo.setImageResource(when (relationType) {
            "01" -> R.drawable.ic_mpos
            "02" -> R.drawable.ic_big_pos
            else -> R.drawable.ic_launcher
        })
    }

    private fun requestData() {
        // Without an organisation there is nothing to load; just stop the refresh indicator
        if (relationType == null || orgId == null) {
            hideProgress()
            return
        }
        // The !! assertions depend on the null check just above.
        presenter?.loadServiceHome(relationType!!, orgId!!)
    }
}
