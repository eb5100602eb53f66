/*
 * Shows one group of performance figures, picked by dataType (trade amount, income or
 * activations), for one performance category, picked by performanceType. The figures arrive as
 * events on the default EventBus. newInstance packs both integers into the arguments, and
 * onCreateViewLazy reads them back, registers with the bus and calls initViews. initViews reveals
 * the matching layout and relabels it for category 3. onMessageEvent then writes six figures into
 * the same TextViews whatever dataType is, but only when the event code matches this instance's
 * performanceType, so each instance ignores events for other categories.
 */
package com.talnevel.dgj.ui.main.performance

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.ui.helpers.inflateLayout
import app.ui.helpers.show
import logging.Logger
import com.talnevel.dgj.constant.EventCode
import com.talnevel.dgj.entity.eventbus.CommonEvent
import com.talnevel.dgj.entity.response.OrgPerformanceResponse
import com.talnevel.dgj.entity.response.PerformanceTotalResponse
import com.talnevel.dgj.entity.response.ShopPerformanceResponse
import com.talnevel.dgj.ui.base.UenBaseFragment
import com.talnevel.sxzfzs.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 业绩数据页
 */
class PerformanceDataFragment : UenBaseFragment() {
	/**
	 * Category routing in onMessageEvent: 0 takes CODE_PERFORMANCE_ORG, 1 CODE_PERFORMANCE_SHOP, 2
	 * CODE_PERFORMANCE_ORG_, 3 CODE_PERFORMANCE_TOTAL; any other value never receives figures.
	 */
	var performanceType = 0//业绩类型
	/**
	 * Picks the layout initViews reveals: 0 trade amount, 1 income, 2 activations; any other value
	 * reveals none.
	 */
	var dataType = 0
	private var tradeAmountLayout: RelativeLayout? = null
	private var incomeLayout: RelativeLayout? = null
	private var activeLayout: RelativeLayout? = null

	override fun onCreateViewLazy(savedInstanceState: Bundle?) {
		super.onCreateViewLazy(savedInstanceState)
		setContentView(activity?.inflateLayout(R.layout.performance_fragment_data))
		// With no arguments, or a missing key, both fields stay 0, giving the category-0
		// trade-amount view.
		arguments?.let {
			dataType = it.getInt("dataType", 0)
			performanceType = it.getInt("performanceType", 0)
		}
		// EventBus throws if a subscriber registers twice, so the check guards against
		// onCreateViewLazy running again on the same instance.
		if (!EventBus.getDefault().isRegistered(this))
			EventBus.getDefault().register(this)
		// Must follow the argument read above, since initViews branches on both fields.
		initViews()
		Logger.log("PerformanceDataFragment", "PerformanceDataFragment is create, pType = ${if (performanceType == 0) "伙伴" else "商户"}, dataType = $dataType")
	}

	private fun initViews() {
		val llZybPerformanceVp = getContentView()?.let { it.findViewById<View>(R.id.llZybPerformanceVp) as LinearLayout }
		val llZybPerformanceActive = getContentView()?.let { it.findViewById<View>(R.id.llZybPerformanceActive) as LinearLayout }
		tradeAmountLayout = getContentView()?.let { it.findViewById<View>(R.id.rlPerformanceTradeAmount) as RelativeLayout }
		incomeLayout = getContentView()?.let { it.findViewById<View>(R.id.rlPerformanceIncome) as RelativeLayout }
		activeLayout = getContentView()?.let { it.findViewById<View>(R.id.rlPerformanceActive) as RelativeLayout }
		// 汇总业绩使用专门的标题
		if (3 == performanceType) {
			// Only category 3 gets these labels; every other category keeps the labels from the
			// inflated layout.
			getContentView()?.findViewById<TextView>(R.id.tvPerformanceMonthIncomeLabel)?.text = "本月总收益（元）"
			getContentView()?.findViewById<TextView>(R.id.tvPerformanceDayIncomeLabel)?.text = "今日总收益（元）"
			getContentView()?.findViewById<TextView>(R.id.tvPerformanceDayActiveLabel)?.text = getString(R.string.home_active_terminals_d)
			getContentView()?.findViewById<TextView>(R.id.tvPerformanceDayTradeLabel)?.text = "今日总交易额（元）"
			getContentView()?.findViewById<TextView>(R.id.tvPerformanceMonthActiveLabel)?.text = getString(R.string.home_active_terminals_m)
		}
		// 0: 交易额, 1: 收益, 2: 激活
		when (dataType) {
			// Only the layout for the chosen dataType gets show(); the other two are left as
			// inflated.
			0 -> {
				tradeAmountLayout?.show()
			}
			1 -> {
				incomeLayout?.show()
			}
			2 -> {
				activeLayout?.show()
			}
		}

	}

	/**
	 * Unregistering here keeps the bus from delivering to this fragment once it is destroyed.
	 */
	override fun onDestroy() {
		if (EventBus.getDefault().isRegistered(this))
			EventBus.getDefault().unregister(this)
		super.onDestroy()
	}

    /**
     * MAIN mode delivers on the UI thread, so the views can be set directly here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
	public fun onMessageEvent(event: CommonEvent) {
		when (event.code) {
			EventCode.CODE_PERFORMANCE_ORG -> {
				when (performanceType) {
					0 -> {
						// The event code decides the payload type, so a sender using this code
						// must put an OrgPerformanceResponse in obj or the cast throws.
						val resp = event.obj as OrgPerformanceResponse
						// The org response feeds its active amounts to the trade views, its plain
						// amounts to the income views and its active totals to the activation
						// views.
						getContentView()?.findViewById<TextView>(R.id.tvPerformanceMonthTrade)?.text = resp.monthActiveAmount
						getContentView()?.findViewById<TextView>(R.id.tvPerformanceDayTrade)?.text = resp.dayActiveAmount
						getContentView()?.findViewById<TextView>(R.id.tvPerformanceMonthIncome)?.text = resp.monthAmount
						getContentView()?.findViewById<TextView>(R.id.tvPerformanceDayIncome)?.text = resp.dayAmount
						getContentView()?.findViewById<TextView>(R.id.tvPerformanceMonthActive)?.text = resp.monthActiveTotal
						getContentView()?.findViewById<TextView>(R.id.tvPerformanceDayActive)?.text = resp.dayActiveTotal
					}
					else -> {
					}
				}
			}
			// Same response type and field mapping as the CODE_PERFORMANCE_ORG branch, but it
			// fills only category 2.
			EventCode.CODE_PERFORMANCE_ORG_ -> {
                when (performanceType) {
                    2 -> {
                        val resp = event.obj as OrgPerformanceResponse
                        getContentView()?.findViewById<TextView>(R.id.tvPerformanceMonthTrade)?.text = resp.monthActiveAmount
                        getContentView()?.findViewById<TextView>(R.id.tvPerformanceDayTrade)?.text = resp.dayActiveAmount
                        getContentView()?.findViewById<TextView>(R.id.tvPerformanceMonthIncome)?.text = resp.monthAmount
                        getContentView()?.findViewById<TextView>(R.id.tvPerformanceDayIncome)?.text = resp.dayAmount
                        getContentView()?.findViewById<TextView>(R.id.tvPerformanceMonthActive)?.text = resp.monthActiveTotal
                        getContentView()?.findViewById<TextView>(R.id.tvPerformanceDayActive)?.text = resp.dayActiveTotal
                    }
                    else -> {
                    }
                }
            }
			EventCode.CODE_PERFORMANCE_SHOP -> {
				when (performanceType) {
					1 -> {
						// The shop response uses its own field names: the fields ending in Total
						// go to the month views and the plain ones to the day views, for example
						// profitAmountTotal to month income.
						val resp = event.obj as ShopPerformanceResponse
						getContentView()?.findViewById<TextView>(R.id.tvPerformanceMonthTrade)?.text = resp.tradeAmountTotal
						getContentView()?.findViewById<TextView>(R.id.tvPerformanceDayTrade)?.text = resp.tradeAmount
						getContentView()?.findViewById<TextView>(R.id.tvPerformanceMonthIncome)?.text = resp.profitAmountTotal
						getContentView()?.findViewById<TextView>(R.id.tvPerformanceDayIncome)?.text = resp.profitAmount
						getContentView()?.findViewById<TextView>(R.id.tvPerformanceMonthActive)?.text = resp.activeAllTotal
						getContentView()?.findViewById<TextView>(R.id.tvPerformanceDayActive)?.text = resp.activeTotal
					}
					else -> {
					}
				}
			}
			// Category 3 gets the same field layout as the org branches, but read from a
			// PerformanceTotalResponse.
			EventCode.CODE_PERFORMANCE_TOTAL->{
				when (performanceType) {
					3 -> {
						val resp = event.obj as PerformanceTotalResponse
						getContentView()?.findViewById<TextView>(R.id.tvPerformanceMonthTrade)?.text = resp.monthActiveAmount
						getContentView()?.findViewById<TextView>(R.id.tvPerformanceDayTrade)?.text = resp.dayActiveAmount
						getContentView()?.findViewById<TextView>(R.id.tvPerformanceMonthIncome)?.text = resp.monthAmount
						getContentView()?.findViewById<TextView>(R.id.tvPerformanceDayIncome)?.text = resp.dayAmount
						getContentView()?.findViewById<TextView>(R.id.tvPerformanceMonthActive)?.text = resp.monthActiveTotal
						getContentView()?.findViewById<TextView>(R.id.tvPerformanceDayActive)?.text = resp.dayActiveTotal
					}
					else -> {
					}
				}
			}
			else -> {
			}
		}
	}

	companion object {
		/**
		 * The keys written here must match the ones onCreateViewLazy reads. A fragment built any
		 * other way falls back to 0 for both values.
		 */
		fun newInstance(performanceType: Int, dataType: Int): PerformanceDataFragment {
			val args = Bundle()
			args.putInt("performanceType", performanceType)
			args.putInt("dataType", dataType)
			args.putBoolean("intent_boolean_lazyLoad", false)
			val fragment = PerformanceDataFragment()
			fragment.arguments = args
			return fragment
		}
	}
}
