/*
 * Keeps the login response, policy list and institution list in memory only, so they are lost with
 * the process. The phone and password are instead read from UserPrefs. The token that AppConfig
 * sends comes from the stored login response. clear drops all three values at once.
 */
package config

import app.core.UserPrefs
import com.talnevel.dgj.App
import com.talnevel.dgj.entity.common.CommonResponse
import com.talnevel.dgj.entity.response.Institutions
import com.talnevel.dgj.entity.response.LoginResponse
import com.talnevel.dgj.entity.response.SelectPolicyInfoResponse

/**
 * 登录信息、政策与关联机构的内存缓存
 */
object PolicyCache {
    /**
     * Null until saveLoginResponse is called, so getCachedValue returns null before login.
     */
    private var loginResponse: CommonResponse<LoginResponse>? = null
    private var policies: List<SelectPolicyInfoResponse>? = null
    private var institutions: List<Institutions>? = null

    fun saveLoginResponse(response: CommonResponse<LoginResponse>?) {
        loginResponse = response
    }

    /**
     * 请求报文头中的登录令牌
     */
    fun getCachedValue(): String? = loginResponse?.result?.token

    /**
     * Reads persisted preferences each time rather than the in-memory login response.
     */
    fun getPhone(): String = UserPrefs.getPhone(App.getInstance())

    fun getPassword(): String = UserPrefs.getPassword(App.getInstance())

    fun setPolicyDetail(list: List<SelectPolicyInfoResponse>?) {
        policies = list
    }

    fun getPolicies(): List<SelectPolicyInfoResponse>? = policies

    /**
     * Policies without an id are dropped, so the result can be shorter than the policy list.
     */
    fun getPolicyIds(): List<String>? = policies?.mapNotNull { it.policyId }

    /**
     * 当前选择的政策，未选择时为第一个
     */
    fun getPolicyId(): String? = AppConfig.policyId ?: policies?.firstOrNull()?.policyId

    fun saveInstitutions(list: List<Institutions>?) {
        institutions = list
    }

    fun hasRelatedInstitution(): Boolean = !institutions.isNullOrEmpty()

    /**
     * Does not reset AppConfig, whose reset must be called separately.
     */
    fun clear() {
        loginResponse = null
        policies = null
        institutions = null
    }
}
