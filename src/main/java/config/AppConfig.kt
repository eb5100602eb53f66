/*
 * Process-wide mutable settings shared through a Kotlin object. Some values are plain vars set by
 * the screens. The rest are computed on every read from UserCache, PolicyCache or the App
 * instance, so they always reflect the current login. reset clears only the per-session
 * selections.
 */
package config

import app.session.UserCache
import com.talnevel.dgj.App
import com.talnevel.sxzfzs.R

/**
 * 应用运行时配置：版本、设备信息、登录状态与当前选择的政策
 */
object AppConfig {
    //客户端版本号
    var versionName: String = ""
    //设备信息：Android_型号_系统版本_odName
    var deviceInfo: String = ""
    //登录失效已处理（只回到登录页一次，重新登录后清除）
    var isTokenInvalidated: Boolean = false
    //当前选择的政策
    var policyId: String? = null
    var policyName: String? = null
    var deviceType: String? = null
    //当前查看的商户名称
    var merchantName: String? = null
    //提现状态
    var state: Int = 0
    //白名单页当前的Tab：0 申请白名单，1 白名单审批
    var selectedTab: Int? = 0

    /**
     * These are computed on each read rather than stored, so they fall back to an empty string
     * when no App instance exists.
     */
    val appId: String
        get() = App.getInstance()?.packageName ?: ""

    val channel: String
        get() = "android"

    /**
     * The token lives in PolicyCache, so clearing that cache also removes the token seen here.
     */
    val accessToken: String?
        get() = PolicyCache.getCachedValue()

    val orgId: String?
        get() = UserCache.INSTANCE.userInfo?.result?.orgId

    val orgName: String?
        get() = UserCache.INSTANCE.userInfo?.result?.orgName

    val userId: String?
        get() = UserCache.INSTANCE.userInfo?.result?.userId

    //机构号（用户信息的机构 Code）
    val orgNo: String?
        get() = UserCache.INSTANCE.userInfo?.result?.orgCode

    //当前机构的关联类型（服务页图标：01 MPOS，02 大POS）
    var relationType: String? = null

    /**
     * An alias that returns the same value as orgNo.
     */
    val orgNumber: String?
        get() = orgNo

    fun getAppName(): String = App.getInstance()?.getString(R.string.app_name) ?: ""

    /**
     * 退出登录时清除本次登录的状态
     */
    fun reset() {
        // versionName, deviceInfo, isTokenInvalidated, selectedTab and relationType are not
        // touched here and keep their values across logout.
        policyId = null
        policyName = null
        deviceType = null
        merchantName = null
        state = 0
    }
}
