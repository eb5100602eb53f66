/*
 * Shows a two-tab performance screen: a partner (org) section and a my-merchants (shop) section,
 * each with a pull-to-refresh list and a date filter, plus a merchant-type filter on the shop
 * side. onCreateViewLazy inflates the layout, wires the refresh containers and lists, then the
 * tabs and pager, and requests the first data. Tabs and pager are kept in step: the pager listener
 * selects the tab that owns a page group, and the tab listener moves the pager and swaps which org
 * or shop containers are visible. Filter choices are stored in the org and shop date fields and
 * shopType, each followed by refreshData calls with a per-section code. One CommonFilterDialog
 * serves both filters, with its items and listener replaced on every open.
 */
package com.talnevel.dgj.ui.main.performance

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.talnevel.dgj.adapter.PerformanceAdapter
import com.talnevel.dgj.adapter.PerformanceOrgListAdapter
import com.talnevel.dgj.adapter.PerformanceShopListAdapter
import app.ui.helpers.hide
import app.ui.helpers.inflateLayout
import app.ui.helpers.show
import com.talnevel.dgj.entity.CommonFilterText
import presenter.BaseView
import com.talnevel.dgj.ui.base.UenBaseFragment
import ui.commonfilter.CommonFilterDialog
import app.util.DimensionUtils
import com.talnevel.dgj.util.common.ReflectUtil
import datepicker.DatePickerDialog2
import com.talnevel.dgj.widget.UenViewPager
import com.talnevel.sxzfzs.R

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class PerformanceFragment : UenBaseFragment(), BaseView {

    private var tabLayout: TabLayout? = null
    private var indicatorView: ImageView? = null
    private var viewPager: UenViewPager? = null
    private var filterDialog: CommonFilterDialog? = null
    /**
     * Last pager position reported by onPageSelected, starting at 0; the tab listener reads it to
     * choose which page tab 0 returns to.
     */
    private var pageIndex: Int = 0
    private var orgListAdapter: PerformanceOrgListAdapter? = null
    private var shopListAdapter: PerformanceShopListAdapter? = null
    /**
     * Set to "1", "2" or "3" for yesterday, last seven days or last 30 days, and to an empty
     * string when a specific month is picked instead.
     */
    private var orgDateType: String? = null
    /**
     * Month picked in the month picker, formatted as yyyyMM; only written when a month is chosen,
     * so it keeps its old value after a preset range is chosen.
     */
    private var orgDate: String? = null
    /**
     * Shop-tab counterparts of orgDateType and orgDate, written by the same filter flows when
     * selectedTab is 1.
     */
    private var shopDateType: String? = null
    private var shopDate: String? = null
    private var shopType: String? = null       // 商户类型 "01" 销售 "02" 机构

    private var selectedTab = 0 // 当前选中tab

    companion object {}

    override fun showLoading() {
        showLoading("")
    }

    override fun hideLoading() {
        dismissLoading()
    }

    /**
     * A null message shows no toast.
     */
    override fun showMessage(message: String?) {
        message?.let { Toast.makeText(activity, it, Toast.LENGTH_SHORT).show() }
    }

    override fun onCreateViewLazy(savedInstanceState: Bundle?) {
        super.onCreateViewLazy(savedInstanceState)
        // All later findViewById calls depend on this content view, so the layout must be set
        // before any view lookups.
        setContentView(activity?.inflateLayout(R.layout.performance_fragment))
        tabLayout = getContentView()?.findViewById(R.id.tlPerformance)
        indicatorView = getContentView()?.findViewById(R.id.ivPerformanceIndicator)
        viewPager = getContentView()?.findViewById(R.id.vpPerformance)
        viewPager?.setCanScroll(true)
        // Throws if the fragment has no context; the dialog is built once here and reused by both
        // filter menus.
        filterDialog = CommonFilterDialog(context!!)
        // Lists and refresh listeners are wired before the tabs, so the first tab selection
        // handlers find the refresh containers already configured.
        setupRefreshAndLists()
        setupTabs()
        refreshData(1)
        refreshData(3)
    }

    private fun setupTabs() {
        // Throws if the fragment has no fragment manager at this point.
        viewPager?.adapter = PerformanceAdapter(fragmentManager!!, 4)
        viewPager?.offscreenPageLimit = 6
        // TabLayout selects the first tab added to an empty layout, and this happens before the
        // listener below is registered, so tab 0 never gets onTabSelected and its styled view is
        // set by hand further down.
        tabLayout?.addTab(tabLayout?.newTab()?.setText("伙伴")!!)
        tabLayout?.addTab(tabLayout?.newTab()?.setText("我的商户")!!)

        tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // Dropping the custom view makes the tab fall back to its default text look, so
                // only the selected tab shows the 18sp centered label.
                tab?.customView = null
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                val customView = activity?.inflateLayout(R.layout.performance_text_view) as TextView
                customView.textSize = 18F
                customView.gravity = Gravity.CENTER
                customView.text = tab?.text
                tab?.customView = customView
                when (tab?.position) {
                    0 -> {
                        // Example: if the pager sits on page 3 and the user taps tab 0, the pager
                        // jumps to page 0; from any other page it jumps to page 2.
                        if (pageIndex != 3) {
                            viewPager?.currentItem = 2
                        } else {
                            viewPager?.currentItem = 0
                        }
                        selectedTab = 0
                        // Each branch shows one section's refresh container and header row and
                        // hides the other's, so exactly one section is visible after every tab
                        // change.
                        view?.findViewById<SmartRefreshLayout>(R.id.srlPerformanceOrg)?.show()
                        view?.findViewById<SmartRefreshLayout>(R.id.srlPerformanceShop)?.hide()
                        contentView.findViewById<LinearLayout>(R.id.llPerformanceOrg)?.show()
                        contentView.findViewById<LinearLayout>(R.id.llPerformanceShop)?.hide()
                    }
                    1 -> {
                        // Tab 1 always opens page 3, the first page of the shop group, whichever
                        // shop page was last shown.
                        viewPager?.currentItem = 3
                        selectedTab = 1
                        view?.findViewById<SmartRefreshLayout>(R.id.srlPerformanceOrg)?.hide()
                        view?.findViewById<SmartRefreshLayout>(R.id.srlPerformanceShop)?.show()
                        contentView.findViewById<LinearLayout>(R.id.llPerformanceOrg)?.hide()
                        contentView.findViewById<LinearLayout>(R.id.llPerformanceShop)?.show()
                    }
                }
            }
        })

        //设置第一个tab的初始文字
        var customView = activity?.inflateLayout(R.layout.performance_text_view) as TextView
        customView.textSize = 18F
        customView.gravity = Gravity.CENTER
        customView.text = tabLayout?.getTabAt(0)?.text
        tabLayout?.getTabAt(0)?.customView = customView
        // Both arguments are 10dp converted to pixels for the current screen density.
        ReflectUtil.setTabMargin(
            tabLayout,
            DimensionUtils.dpToPx(activity, 10),
            DimensionUtils.dpToPx(activity, 10)
        )

        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Stored before the tab is selected so that the tab handler, fired by select()
                // when the tab changes, sees the new position.
                pageIndex = position
                when (position) {
                    // Example: swiping from page 3 to page 2 selects tab 0, whose handler sets the
                    // pager to page 2, the page already shown, so no further move happens.
                    0, 1, 2 -> tabLayout?.getTabAt(0)?.select()
                    3, 4, 5 -> tabLayout?.getTabAt(1)?.select()
                }
                when (position) {
                    // The indicator image follows the position within its group of three: pages 0
                    // and 3 show the first image, 1 and 4 the second, 2 and 5 the third.
                    0, 3 -> indicatorView?.setBackgroundResource(R.mipmap.ic_indicator_1)
                    1, 4 -> indicatorView?.setBackgroundResource(R.mipmap.ic_indicator_2)
                    2, 5 -> indicatorView?.setBackgroundResource(R.mipmap.ic_indicator_3)
                }
            }
        })

        //时间筛选按钮
        contentView.findViewById<ImageView>(R.id.ivPerformanceOrgDateFilter)?.setOnClickListener {
            // Both date buttons pass selectedTab, so the menu acts on whichever section is
            // visible.
            showDateFilter(selectedTab)
        }
        //时间筛选按钮
        contentView.findViewById<ImageView>(R.id.ivPerformanceShopDateFilter)?.setOnClickListener {
            showDateFilter(selectedTab)
        }
        //商户类型筛选按钮
        contentView.findViewById<ImageView>(R.id.ivPerformanceShopTypeFilter)?.setOnClickListener {
            // The type filter only changes shopType and only refreshes the shop list.
            showShopTypeFilter()
        }
    }

    //下拉刷新容器
    private fun setupRefreshAndLists() {
        // Pull to refresh reloads with code 2 for the org list and code 4 for the shop list;
        // load-more is turned off on both containers.
        contentView?.findViewById<SmartRefreshLayout>(R.id.srlPerformanceOrg)?.setOnRefreshListener {
            refreshData(2)
        }
        contentView?.findViewById<SmartRefreshLayout>(R.id.srlPerformanceOrg)?.setEnableLoadMore(false)

        contentView?.findViewById<SmartRefreshLayout>(R.id.srlPerformanceShop)?.setOnRefreshListener {
            refreshData(4)
        }
        contentView?.findViewById<SmartRefreshLayout>(R.id.srlPerformanceShop)?.setEnableLoadMore(false)

        contentView?.findViewById<RecyclerView>(R.id.rvPerformanceOrg)?.layoutManager =
            LinearLayoutManager(context)
        orgListAdapter = PerformanceOrgListAdapter(arrayListOf())
        // The empty view is attached to the RecyclerView's parent and appears while the adapter
        // holds no items, which is the case right after creation because it starts with an empty
        // list.
        orgListAdapter!!.setEmptyView(
            R.layout.common_view_empty,
            contentView?.findViewById<RecyclerView>(R.id.rvPerformanceOrg)?.parent as ViewGroup?
        )
        contentView?.findViewById<RecyclerView>(R.id.rvPerformanceOrg)?.adapter = orgListAdapter

        contentView?.findViewById<RecyclerView>(R.id.rvPerformanceShop)?.layoutManager =
            LinearLayoutManager(context)
        shopListAdapter = PerformanceShopListAdapter(arrayListOf())
        shopListAdapter!!.setEmptyView(
            R.layout.common_view_empty,
            contentView?.findViewById<RecyclerView>(R.id.rvPerformanceShop)?.parent as ViewGroup?
        )
        contentView?.findViewById<RecyclerView>(R.id.rvPerformanceShop)?.adapter = shopListAdapter
        // Together with the calls in onCreateViewLazy, the first load runs codes 2, 1 and 3 in
        // that order.
        refreshData(2)
    }

    /**
     * 弹出时间筛选条件
     */
    private fun showDateFilter(tab: Int) {
        val data: MutableList<CommonFilterText> = ArrayList()
        data.add(CommonFilterText("其他月份"))
        data.add(CommonFilterText("近30日"))
        data.add(CommonFilterText("近七日"))
        data.add(CommonFilterText("昨日"))
        data.add(CommonFilterText("取消", "#FA9D71"))
        // The shared dialog is refilled on each open, so the date items replace any type items
        // left from the last use.
        filterDialog?.show()
        filterDialog?.updateTitle(true, "选择类型")
        filterDialog?.setData(data)
        filterDialog?.setCanceledOnTouchOutside(true)
        // Setting a new listener replaces the one from the previous open, so a pick goes only to
        // the menu shown now.
        filterDialog?.setListener(object : CommonFilterDialog.OnItemSelectListener {
            override fun onItemSelected(item: CommonFilterText, position: Int) {
                // Each preset stores its code in the visible section's date type, refreshes that
                // section (1 and 2 for org, 3 and 4 for shop) and shows the item text in its date
                // label; the month item opens the picker and cancel changes nothing.
                when (item.text) {
                    "昨日" -> {
                        when {
                            selectedTab == 0 -> {
                                orgDateType = "1"
                                refreshData(1)
                                refreshData(2)
                                contentView.findViewById<TextView>(R.id.tvPerformanceOrgDate).text =
                                    item.text
                            }
                            selectedTab == 1 -> {
                                shopDateType = "1"
                                refreshData(3)
                                refreshData(4)
                                contentView.findViewById<TextView>(R.id.tvPerformanceShopDate).text =
                                    item.text
                            }
                        }

                    }

                    "近七日" -> {
                        when {
                            selectedTab == 0 -> {
                                orgDateType = "2"
                                refreshData(1)
                                refreshData(2)
                                contentView.findViewById<TextView>(R.id.tvPerformanceOrgDate).text =
                                    item.text
                            }
                            selectedTab == 1 -> {
                                shopDateType = "2"
                                refreshData(3)
                                refreshData(4)
                                contentView.findViewById<TextView>(R.id.tvPerformanceShopDate).text =
                                    item.text
                            }
                        }
                    }

                    "近30日" -> {
                        when {
                            selectedTab == 0 -> {
                                orgDateType = "3"
                                refreshData(1)
                                refreshData(2)
                                contentView.findViewById<TextView>(R.id.tvPerformanceOrgDate).text =
                                    item.text
                            }
                            selectedTab == 1 -> {
                                shopDateType = "3"
                                refreshData(3)
                                refreshData(4)
                                contentView.findViewById<TextView>(R.id.tvPerformanceShopDate).text =
                                    item.text
                            }
                        }
                    }

                    "其他月份" -> showMonthPicker(tab)
                    "取消" -> {
                    }
                }
            }
        })
        filterDialog?.show()
    }

    private fun showShopTypeFilter() {
        val data: MutableList<CommonFilterText> = ArrayList()
        data.add(CommonFilterText("全部"))
        data.add(CommonFilterText("销售"))
        data.add(CommonFilterText("机构"))
        data.add(CommonFilterText("", "#FA9D71"))
        filterDialog?.show()
        filterDialog?.updateTitle(true, "选择类型")
        filterDialog?.setData(data)
        filterDialog?.setCanceledOnTouchOutside(true)
        filterDialog?.setListener(object : CommonFilterDialog.OnItemSelectListener {
            override fun onItemSelected(item: CommonFilterText, position: Int) {
                // Items not matched here, such as the last blank item, leave shopType as it was
                // but still trigger the refresh below.
                when (item.text) {
                    "机构" -> shopType = "02"
                    "销售" -> shopType = "01"
                    "全部" -> shopType = ""
                }
                // Only the shop list is refreshed; the shop summary code 3 is not called for a
                // type change.
                refreshData(4)
            }
        })
        filterDialog?.show()
    }

    /**
     * 展示月份选择框
     */
    private fun showMonthPicker(position: Int) {
        val calendar = Calendar.getInstance()
        val currentDate = Date()
        calendar.time = currentDate
        // The pickable range runs from six months before now to one month before now; example:
        // with now in month M, months M-6 to M-1 can be chosen.
        calendar.add(Calendar.MONTH, -6)
        val minimumDate = calendar.time
        val thisMonthCalendar = Calendar.getInstance()
        thisMonthCalendar.time = currentDate
        thisMonthCalendar.add(Calendar.MONTH, -1)
        val maxDate = thisMonthCalendar.time
        val pickerDialog = context?.let { DatePickerDialog2(it) }
        pickerDialog!!.pickerHeight = 96
        pickerDialog.show()
        pickerDialog.setCanceledOnTouchOutside(true)
        pickerDialog.setDateType(1)
        pickerDialog.setCancelButton("取消", null)
        pickerDialog.setConfirmButton("确定", object : DatePickerDialog2.OnConfirmListener {
            override fun onConfirm(view: View?, selectedDate: Date): Boolean {
                // yyyyMM gives four year digits then two month digits, so the third month of year
                // Y becomes Y followed by 03.
                val date: String =
                    SimpleDateFormat("yyyyMM").format(selectedDate)
                when {
                    selectedTab == 0 -> {
                        // The date type is emptied so the stored month, not a preset range,
                        // describes the current filter; the label then shows the raw yyyyMM text.
                        orgDateType = ""
                        orgDate = date
                        contentView.findViewById<TextView>(R.id.tvPerformanceOrgDate).text = orgDate
                        refreshData(1)
                        refreshData(2)
                    }
                    selectedTab == 1 -> {
                        shopDateType = ""
                        shopDate = date
                        contentView.findViewById<TextView>(R.id.tvPerformanceShopDate).text = shopDate
                        refreshData(3)
                        refreshData(4)
                    }
                }
                return false
            }
        })

        // The picker opens on maxDate, the latest allowed month.
        pickerDialog.setDateRange(minimumDate, maxDate, true)

        pickerDialog.setSelectedDate(maxDate)
        pickerDialog.show()
    }

    /**
     * Called with 1 and 3 at creation, 2 and 4 on pull to refresh, 1 and 2 or 3 and 4 after a date
     * change on the org or shop tab, and 4 after a type change.
     */
    private fun refreshData(position: Int) {

    }

    /**
     * Adds nothing beyond the base class teardown.
     */
    override fun onDestroyView() {
        super.onDestroyView()

    }
}
