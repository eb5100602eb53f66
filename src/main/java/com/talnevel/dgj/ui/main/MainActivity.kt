/*
 * Hosts the app's main screen: a bottom navigation bar whose tabs are read from an XML resource
 * and switch pages of a view pager that cannot be swiped, with each page built from the tab's
 * action string. On setup it builds the tabs, creates a login presenter, runs several presenter
 * requests using the phone and password held in PolicyCache, and then binds a UDP push service.
 * Presenter callbacks come back here: institutions are saved to PolicyCache, and a successful
 * login asks for policy data by the user's org id when no policy ids are cached. EventBus events
 * delivered on the main thread either trigger new requests or turn a JSON push message into a
 * system notification.
 */
package com.talnevel.dgj.ui.main

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.res.XmlResourceParser
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.provider.Settings
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.app.NotificationCompat
import android.support.v4.app.NotificationManagerCompat
import android.view.KeyEvent
import android.widget.RemoteViews
import android.widget.Toast

import com.ashokvarma.bottomnavigation.BottomNavigationBar
import com.ashokvarma.bottomnavigation.BottomNavigationItem
import com.talnevel.dgj.App
import com.talnevel.dgj.constant.EventCode
import com.talnevel.dgj.entity.NavigationTabItem
import com.talnevel.dgj.entity.common.CommonOrgIdReq
import com.talnevel.dgj.entity.common.CommonResponse
import com.talnevel.dgj.entity.eventbus.CommonEvent
import com.talnevel.dgj.entity.request.UserInfo
import com.talnevel.dgj.entity.response.Institutions
import com.talnevel.dgj.entity.response.MessageResp
import com.talnevel.dgj.service.ddpush.service.UenUDPService
import com.talnevel.dgj.ui.base.UenBaseActivity
import com.talnevel.dgj.ui.main.home.HomeWebFragment
import com.talnevel.dgj.ui.main.home.MainHomeFragment
import com.talnevel.dgj.ui.main.performance.PerformanceTotalFragment
import com.talnevel.dgj.ui.main.service.ServiceFragment
import com.talnevel.dgj.ui.main.user.UserFragment
import com.talnevel.sxzfzs.R

import com.google.gson.Gson
import com.google.gson.JsonParseException

import app.login.LoginPresenter
import app.login.LoginContract
import app.login.LoginView

import app.image.NotificationUtils
import app.session.UserCache.INSTANCE as UserCache
import app.util2.AppUtils
import app.ui.helpers.getStringRes

import config.PolicyCache
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

import logging.Logger

import org.jetbrains.anko.alert
import kotlinx.android.synthetic.main.main_activity.*

import java.io.IOException

class MainActivity : UenBaseActivity(), LoginView, BottomNavigationBar.OnTabSelectedListener {
    /**
     * Null until setupAgentWeb runs; every call goes through ?. so any presenter call made before
     * then is skipped.
     */
    private var presenter: LoginContract? = null
    /**
     * Remembers the last tab that was accepted, so onTabSelected can put the bar back on it when
     * tab 2 is refused.
     */
    private var selectedTab = 0
    /**
     * Used as the notification id and incremented in showNotification, so a new push message gets
     * a fresh id instead of replacing the previous notification.
     */
    private var messageId = 0
    /**
     * tabItems and fragments are filled in lockstep by initTabs, so one tab position indexes both
     * lists and the pager adapter.
     */
    private val tabItems = mutableListOf<NavigationTabItem>()
    private val fragments = mutableListOf<Fragment>()

    override fun getLayoutId(): Int {
        return R.layout.main_activity
    }

    override fun readIntentExtras() {
    }

    override fun initViews() {
    }

    /**
     * Tabs are built first, before any presenter call. Login runs only when a saved password
     * exists. The SMS-code and institution requests run either way.
     */
    override fun setupAgentWeb() {
        initTabs()
        applyStatusBarStyle(true)
        presenter = LoginPresenter(this, this)
        val passwrod = PolicyCache.getPassword()
        if (passwrod != null) {
            presenter?.login(PolicyCache.getPhone(), passwrod)
        }
        presenter?.sendSmsCode(PolicyCache.getPhone(), false)
        presenter?.loadInstitutions()
        presenter?.logout()
        startUdpService()
    }

    /**
     * All four branches do the same thing, and the odName string resource only decides whether one
     * of them runs; any other value does nothing. Example: odName "sxzse", no cached policy ids,
     * and user info with orgId 42 lead to queryPolicyInfo(CommonOrgIdReq(42)). If the org id or
     * user info is null, no request is sent.
     */
    override fun onLoginSuccess() {
        // 机构号数据缺失时按用户机构号查询
        if (this.getString(R.string.odName) == "sxzs") {
            if (PolicyCache.getPolicyIds().isNullOrEmpty()) {
                val userInfo: CommonResponse<UserInfo>? = UserCache.getUserInfo()
                val orgId = userInfo?.result?.orgId
                if (orgId != null) {
                    presenter?.queryPolicyInfo(CommonOrgIdReq(orgId))
                }
            }
        }

        if (this.getString(R.string.odName) == "sxzse") {
            if (PolicyCache.getPolicyIds().isNullOrEmpty()) {
                val userInfo: CommonResponse<UserInfo>? = UserCache.getUserInfo()
                val orgId = userInfo?.result?.orgId
                if (orgId != null) {
                    presenter?.queryPolicyInfo(CommonOrgIdReq(orgId))
                }
            }
        }

        if (this.getString(R.string.odName) == "sxzsjg") {
            if (PolicyCache.getPolicyIds().isNullOrEmpty()) {
                val userInfo: CommonResponse<UserInfo>? = UserCache.getUserInfo()
                val orgId = userInfo?.result?.orgId
                if (orgId != null) {
                    presenter?.queryPolicyInfo(CommonOrgIdReq(orgId))
                }
            }
        }

        if (this.getString(R.string.odName) == "sxzszyb") {
            if (PolicyCache.getPolicyIds().isNullOrEmpty()) {
                val userInfo: CommonResponse<UserInfo>? = UserCache.getUserInfo()
                val orgId = userInfo?.result?.orgId
                if (orgId != null) {
                    presenter?.queryPolicyInfo(CommonOrgIdReq(orgId))
                }
            }
        }
    }

    override fun showLoading() {
        // Delegates to the base class loader with an empty message.
        showLoading("")
    }

    override fun hideLoading() {
        dismissLoading()
    }

    override fun showMessage(message: String?) {
        // A null message is dropped silently and no toast is shown.
        if (message != null) {
            val toast = Toast.makeText(this, message, Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    override fun showInstitutions(institution: List<Institutions>?) {
        PolicyCache.saveInstitutions(institution)
    }

    private fun createNotificationChannel() {
        // Notification channels exist only on API 26 and above. The id "default" must match the
        // channel id passed to NotificationCompat.Builder in showNotification.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }
        val name = "default"
        val mNotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channel = NotificationChannel("default", name, NotificationManager.IMPORTANCE_HIGH)
        channel.enableLights(true)
        mNotificationManager.createNotificationChannel(channel)
    }

    /**
     * Maps a tab action to its page. A null or unknown action yields a blank Fragment, so
     * fragments always grows by one per tab and stays aligned with tabItems. Only main_home is
     * created with false.
     */
    fun createFragment(action: String?): Fragment {
        if (action == "main_home") return MainHomeFragment.newInstance(false)
        if (action == "performance") return PerformanceTotalFragment.newInstance(true)
        if (action == "mall") return HomeWebFragment.newInstance(true)
        if (action == "service") return ServiceFragment.newInstance(true)
        return if (action == "user") UserFragment.newInstance(true) else Fragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Placed before super.onCreate so the tint setting is already in place while the base
        // class runs its creation steps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setStatusBarTintEnabled(false)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        // Releases the binding made in startUdpService with the same connection object that was
        // used to bind.
        unbindService(serviceConnection)
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back needs two presses to exit. Example: lastBackPressTime is 0 and the first press
        // comes at t=10000, so the gap of 10000 exceeds 2000, a toast appears and the time is
        // stored. A second press at t=11500 gives a gap of 1500, which exits. Returning true
        // consumes the key, so the default back handling never finishes just this activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 用户退出处理
            if (System.currentTimeMillis() - lastBackPressTime > backPressInterval) {
                // 超过规定时间,进行提示
                val toast: Toast = Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT)
                toast.show()
                lastBackPressTime = System.currentTimeMillis()
            } else {
                val currVersion = Build.VERSION.SDK_INT
                // finishAffinity needs API 16; on older versions only App.exitApp runs.
                if (currVersion >= Build.VERSION_CODES.JELLY_BEAN) {
                    finishAffinity()
                }
                App.exitApp()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: CommonEvent) {
        // Event codes without a branch here are ignored.
        when (event.code) {
            EventCode.CODE_QUERY_PERSONAL_INFORMATION -> {
                presenter?.sendSmsCode(PolicyCache.getPhone(), false)
            }
            EventCode.CODE_REFRESH_PUSH_MESSAGE -> {
                try {
                    val adapter = Gson()
                    // A null msg becomes an empty string, for which Gson returns null, and
                    // showNotification then returns early. Malformed JSON throws a
                    // JsonSyntaxException, a subclass of JsonParseException, which is caught and
                    // only printed.
                    val messageResp = adapter.fromJson(event.msg.orEmpty(), MessageResp::class.java) as MessageResp?
                    showNotification(messageResp)
                } catch (e: JsonParseException) {
                    e.printStackTrace()
                }
            }
            // 查询机构号数据
            EventCode.CODE_QUERY_INSTITUTION_DATA -> {
                presenter?.loadInstitutions()
            }
            else -> {
            }
        }
    }

    /**
     * Lets the first onResume after creation pass without work; every later resume reruns
     * onLoginSuccess, so missing policy data is requested again when the screen comes back.
     */
    private var initialResumeDone = false

    override fun onResume() {
        super.onResume()
        Logger.info("MainActivity", "onResume")
        if (!initialResumeDone) {
            initialResumeDone = true
        } else {
            onLoginSuccess()
        }
    }

    override fun onTabSelected(position: Int) {
        // Tab 2 is refused: the bar is moved back to the previously accepted tab and a notice is
        // shown, and the pager and selectedTab stay unchanged.
        if (position == 2) {
            this.bottomNavigationBar.selectTab(this.selectedTab)
            this.showMessage("开发中，敬请期待")
            return
        }

        // Only a warning is shown here; navigation to the tab still goes ahead.
        if (PolicyCache.getPolicyIds().isNullOrEmpty()) {
            showMessage("policyId数据缺失, 功能无法使用")
        }

        if (position == 1) Logger.info("PerformanceTotalFragment", "onTabSelected")
        this.viewPager.setCurrentItem(position, false)
        this.selectedTab = position
        // The status bar style follows the tab's action: true for main_home, service and
        // performance, false for every other action, including null.
        when (tabItems[position].action) {
            "main_home", "service", "performance" -> {
                applyStatusBarStyle(true)
            }
            else -> {
                applyStatusBarStyle(false)
            }
        }
    }

    override fun onTabUnselected(position: Int) {
    }

    override fun onTabReselected(position: Int) {
    }

    fun openSettings() {
        val currVersion = Build.VERSION.SDK_INT
        if (currVersion >= Build.VERSION_CODES.BASE) {
            val intent: Intent = Intent(Settings.ACTION_SETTINGS)
            startActivity(intent)
        } else if (currVersion >= Build.VERSION_CODES.LOLLIPOP) {
            val intent: Intent = Intent(Settings.ACTION_SETTINGS)
            startActivity(intent)
        }
    }

    private fun initTabs() {
        // parseTabXml must fill tabItems before the loop below reads it.
        val xmlParser: XmlResourceParser = resources.getXml(R.xml.main_tab)
        parseTabXml(xmlParser)
        for (item: NavigationTabItem in tabItems) {
            // getIdentifier returns 0 when no drawable has that name, so a wrong icon name in the
            // XML gives resource id 0 instead of failing here.
            val iconId: Int = getResources().getIdentifier(item.icon, "drawable", getPackageName())
            val pressedIconId: Int = getResources().getIdentifier(
                item.pressedIcon, "drawable", getPackageName()
            )
            // The pressed icon becomes the item's active icon, and the plain icon is set as the
            // inactive one.
            val navigationItem: BottomNavigationItem = BottomNavigationItem(
                pressedIconId, item.title
            )
            navigationItem.setInactiveIconResource(iconId)
            bottomNavigationBar.addItem(navigationItem)
            fragments.add(createFragment(item.action))
        }
        bottomNavigationBar.setMode(1)
        bottomNavigationBar.setActiveColor(R.color.color_tab_selected)
        bottomNavigationBar.setInActiveColor(R.color.color_999999)
        bottomNavigationBar.setFirstSelectedPosition(0)
        bottomNavigationBar.setTabSelectedListener(this)
        bottomNavigationBar.initialise()
        // Setting the offscreen limit to the page count keeps every tab's fragment alive, so
        // switching tabs does not rebuild pages.
        viewPager.offscreenPageLimit = fragments.size
        // Swiping is turned off, so pages change only through onTabSelected.
        viewPager.setCanScroll(false)
        viewPager.adapter = PagerAdapter(this@MainActivity.supportFragmentManager)
        viewPager.setCurrentItem(0, false)
    }

    private fun startUdpService() {
        val intent = Intent(this, UenUDPService::class.java)
        // The user key is the odName string followed by the phone number, for example "sxzs" plus
        // the cached phone.
        val odUser = getStringRes(R.string.odName) + PolicyCache.getPhone()
        Logger.info("MainActivity", "odUser: " + odUser)
        AppUtils.saveLoginInfo(this@MainActivity.getApplicationContext(), odUser, "203.0.113.10", "9966", "9988")
        // BIND_AUTO_CREATE creates the service if it is not running. The login info is saved
        // before this call.
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
    }

    /**
     * A Tab start tag appends a new item and advances curItem, and the child tags that follow fill
     * that item. The Main tag and unknown tags are skipped. A child tag that appears before any
     * Tab would index -1, and non-numeric Id text would throw NumberFormatException; neither error
     * is caught here. XML or IO errors stop parsing but keep the items read so far.
     */
    private fun parseTabXml(parser: XmlResourceParser) {
        try {
            var curItem: Int = -1
            var eventType: Int = parser.eventType
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    if (parser.name != "Main") {
                        if (parser.name == "Tab") {
                            tabItems.add(NavigationTabItem())
                            curItem++
                        } else if (parser.name == "Id") {
                            // nextText reads the element's text and leaves the parser on its
                            // END_TAG, so the next() below moves past the whole element.
                            tabItems[curItem].id = parser.nextText().toInt()
                        } else if (parser.name == "Title") {
                            tabItems[curItem].title = parser.nextText()
                        } else if (parser.name == "Icon") {
                            tabItems[curItem].icon = parser.nextText()
                        } else if (parser.name == "PressedIcon") {
                            tabItems[curItem].pressedIcon = parser.nextText()
                        } else if (parser.name == "Action") {
                            tabItems[curItem].action = parser.nextText()
                        }
                    }
                }
                eventType = parser.next()
            }
        } catch (e: XmlPullParserException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    private fun showNotification(resp: MessageResp?) {
        // A null response, for example from empty JSON, posts nothing.
        if (resp == null) return
        Logger.info("MainActivity", "showNotification,content:" + resp.content)
        val currVersion = Build.VERSION.SDK_INT
        // When notifications are disabled on API 19 and above, a dialog offers to open settings,
        // but the notification below is still built and posted.
        if (currVersion >= Build.VERSION_CODES.KITKAT) {
            val notificationUtils = NotificationUtils.areNotificationsEnabled(App.getInstance())
            if (!notificationUtils) {
                alert(
                        "为了提高服务质量，请您打开应用的通知管理权限,享受贴心服务",
                        "温馨提示") {
                    positiveButton("确认") {
                        openSettings()
                    }
                }.show()
            }
        }
        val remoteViews = RemoteViews(getPackageName(), R.layout.item_push_notification)
        remoteViews.setImageViewResource(R.id.imageNo, R.mipmap.ic_launcher)
        remoteViews.setTextViewText(R.id.titleNo, getString(R.string.app_name))
        remoteViews.setTextViewText(R.id.textNo, resp.content)
        val builder = NotificationCompat.Builder(this, "default")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setAutoCancel(true)
                .setDefaults(-0x1)
                .setWhen(System.currentTimeMillis())
                .setShowWhen(true)
                .setContentText(resp.content)
                .setContentTitle(getString(R.string.app_name))
                .setDefaults(-0x1)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setTicker(resp.content)
        // The custom RemoteViews layout is used only on API 23 and above; older versions show the
        // standard title and text set on the builder.
        if (currVersion >= Build.VERSION_CODES.M) {
            // API 23 及以上使用自定义通知栏
            builder.setCustomContentView(remoteViews)
        }
        val manager = NotificationManagerCompat.from(this)
        val notification = builder.build()
        // The channel is created right before notify, so it already exists when the notification
        // is posted on API 26 and above.
        createNotificationChannel()
        Logger.info("MainActivity", "messageId:" + messageId++)
        manager.notify(messageId++, notification)
    }

    /**
     * Returns the prebuilt instances from fragments instead of creating new ones, so each position
     * always maps to the same fragment object that initTabs made.
     */
    inner class PagerAdapter : FragmentStatePagerAdapter {
        constructor(fm: FragmentManager) : super(fm) {
        }

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }
    }

    private class UdpServiceConnection : ServiceConnection {
        /**
         * The cast requires the binder to be UenUDPService.LocalBinder; any other binder type
         * throws ClassCastException.
         */
        override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
            Logger.info("MainActivity", "onServiceConnected")
            (iBinder as UenUDPService.LocalBinder).getService()
        }

        override fun onServiceDisconnected(componentName: ComponentName) {
            // Called when the service's process goes away unexpectedly, not on unbindService, so
            // only unexpected losses are logged here.
            Logger.error("MainActivity", "onServiceDisconnected:" + componentName)
        }
    }

    /**
     * A single instance is kept because bindService and unbindService must receive the same
     * connection object.
     */
    private val serviceConnection = UdpServiceConnection()
    /**
     * Time of the last back press that showed the exit hint; it starts at 0, so the first press
     * always shows the hint.
     */
    private var lastBackPressTime: Long = 0
    /**
     * Window in milliseconds within which a second back press exits the app.
     */
    private val backPressInterval = 2000L

    companion object
}
