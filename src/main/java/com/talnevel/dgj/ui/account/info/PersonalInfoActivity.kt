/*
 * Shows the signed-in user's account details from the cached user info, with the phone number,
 * name and identity number partly masked. setupAgentWeb sets the title and calls refreshUserInfo.
 * refreshUserInfo runs again whenever a CODE_REFRESH_USER_INFO event arrives on the main thread.
 * refreshUserInfo also stores the invite code in recommendCode, which the click handler copies to
 * the clipboard. The email field opens the change-email screen. The loading and message methods
 * fulfil the presenter's view interface with a progress dialog and short toasts.
 */
package com.talnevel.dgj.ui.account.info

import app.account.info.PersonalInfoPresenter
import app.account.info.PersonalInfoView
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.talnevel.dgj.constant.EventCode
import com.talnevel.dgj.entity.eventbus.CommonEvent
import com.talnevel.dgj.ui.base.UenBaseActivity
import com.talnevel.sxzfzs.R
import app.ui.helpers.copyToClipboard
import app.ui.helpers.hide
import app.ui.helpers.show
import app.ui.attrs.ViewIds
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity
import app.session.UserCache

class PersonalInfoActivity : UenBaseActivity(), View.OnClickListener, PersonalInfoView {

    /**
     * Set in refreshUserInfo. It stays null until the cache yields a user, and while it is null
     * the copy click does nothing.
     */
    private var recommendCode: String? = null
    private val presenter by lazy { PersonalInfoPresenter(this,this) }

    override fun readIntentExtras() {

    }

    override fun initViews() {
        findViewById<TextView>(ViewIds.tvEmail).setOnClickListener(this)
        findViewById<TextView>(ViewIds.tvCopyInviteCode).setOnClickListener(this)
    }

    override fun setupAgentWeb() {
        val title = findViewById<TextView>(ViewIds.tvCenter)
        if (title != null) {
            title.text = "个人信息"
        }
        refreshUserInfo()
    }

    override fun showLoading() {
        showLoading("")
    }

    override fun hideLoading() {
        dismissLoading()
    }

    override fun showMessage(message: String?) {
        if (message != null) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Reads only the in-memory cache. If there is no response or no result, every field keeps its
     * previous text.
     */
    private fun refreshUserInfo() {
        val response = UserCache.INSTANCE.userInfo
        if (response != null) {
            val userInfo = response.result
            if (userInfo != null) {
                var shopName: String? = null
                // Type "02" shows the organisation name only when checked ("00") and orgType is
                // "02". When checked with another orgType, it shows the user name plus the last
                // four phone digits. When unchecked, it shows a fixed prefix plus those digits.
                // Type "01" always uses the name plus four digits. Any other type leaves shopName
                // null.
                when (userInfo.userType) {
                    "02" -> {
                        if ("00" == userInfo.checkStatus) {
                            if ("02" == userInfo.orgType) {
                                shopName = userInfo.orgName
                            } else {
                                shopName = userInfo.userName + userInfo.phoneNumber.substring(userInfo.phoneNumber.length - 4)
                            }
                        } else {
                            shopName = "机构" + userInfo.phoneNumber.substring(userInfo.phoneNumber.length - 4)
                        }
                    }
                    "01" ->
                        shopName = userInfo.userName + userInfo.phoneNumber.substring(userInfo.phoneNumber.length - 4)
                }
                // An empty or null name keeps whatever the view already shows.
                if (!TextUtils.isEmpty(shopName)) {
                    findViewById<TextView>(ViewIds.tvUserName).text = shopName
                }
                val userTypeStr: String = when (userInfo.userType) {
                    "01" -> "直营"
                    "02" -> if ("02" == userInfo.orgType) {
                        "企业"
                    } else {
                        "个人/个体户"
                    }
                    else -> "---"
                }
                findViewById<TextView>(ViewIds.tvAccountType).text = userTypeStr
                // Rows are only hidden or shown here, never reversed, so a later refresh with
                // different data leaves them as they were.
                if ("01" == userInfo.userType) {
                    findViewById<RelativeLayout>(ViewIds.rlIdentityNoLabel).hide()
                }
                if ("02" == userInfo.orgType) {
                    findViewById<RelativeLayout>(ViewIds.rlPersonalEmail).show()
                }
                findViewById<TextView>(ViewIds.tvId).text = userInfo.orgCode
                findViewById<TextView>(ViewIds.tvEmail).text = userInfo.userEmail
                // Hides the middle digits of the phone number
                findViewById<TextView>(ViewIds.tvMobilePhone).text =
                        if (userInfo.phoneNumber.length >= 7) {
                            // Keeps the first three and last four characters; for example,
                            // 12345678901 becomes 123****8901. Shorter numbers are shown unmasked.
                            userInfo.phoneNumber.replaceRange(3, userInfo.phoneNumber.length - 4, "****").toString()
                        } else {
                            userInfo.phoneNumber
                        }
                val userName: String? = userInfo.userName
                val findViewById = findViewById<TextView>(ViewIds.tvName)
                findViewById.text = userName?.let {
                    val size = userName.length
                    return@let if (size >= 2){
                        val asteriskCodes = StringBuilder()
                        for (i in 0 until size) {
                            asteriskCodes.append("*")
                        }
                        // The number of asterisks equals the full length, not the replaced length.
                        // For example, a three-character name ABC has its first character
                        // replaced, giving ***BC. Names shorter than two characters are shown as
                        // they are.
                        userName.replaceRange(0, userName.length - 2, asteriskCodes).toString()
                    }else{
                        userName
                    }

                }
                findViewById<TextView>(ViewIds.tvIdentityNo).text =
                        if (!TextUtils.isEmpty(userInfo.identityNo) && userInfo.identityNo!!.length >= 10) {
                            // Keeps the first six and last four characters and puts exactly eight
                            // asterisks between them. An 18-character number therefore stays 18
                            // long, while a 10-character one becomes 18 long.
                            userInfo.identityNo.replaceRange(6, userInfo.identityNo.length - 4, "********").toString()
                        } else {
                            userInfo.identityNo
                        }
                recommendCode = userInfo.recommendCode
                findViewById<TextView>(ViewIds.tvInviteCode).text = userInfo.recommendCode
            }
        }
    }

    override fun onClick(view: View?) {
        // The views are looked up again on each click and compared with the clicked view by
        // equality.
        val emailTv = findViewById<TextView>(ViewIds.tvEmail)
        val recommendCodeTv = findViewById<TextView>(ViewIds.tvCopyInviteCode)
        when (view) {
            emailTv -> startActivity<ChangeEmailActivity>()
            recommendCodeTv -> {
                recommendCode?.let {
                    copyToClipboard(it)
                    val toast = Toast.makeText(this, "已复制到剪贴板", Toast.LENGTH_SHORT)
                    toast.show()
                }
            }
        }
    }

    /**
     * Refreshes the shown fields from the cache on the main thread. All other event codes are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: CommonEvent) {
        when (event.code) {
            EventCode.CODE_REFRESH_USER_INFO -> refreshUserInfo()
            else -> {}
        }
    }


    override fun getLayoutId(): Int
        = R.layout.account_activity_personal_info


}
