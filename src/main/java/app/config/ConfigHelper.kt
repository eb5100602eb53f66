/*
 * Fixed answers whatever the caller: every flag method returns false and getSceneTag returns 0.
 */
package app.config

/**
 * 渠道配置：崩溃上报的应用ID与场景标签、按渠道开启的功能
 */
object ConfigHelper {
    //崩溃上报（Bugly）应用ID，未配置
    fun getAppId(): String = ""

    fun getSceneTag(): Int = 0

    fun isFlagD(): Boolean = false

    fun isFlagE(): Boolean = false

    fun isCashFeeEnabled(): Boolean = false
}
