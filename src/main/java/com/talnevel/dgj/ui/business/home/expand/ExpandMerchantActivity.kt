/*
 * Builds a pager of invitation poster cards and shares the one tapped as an image. initViews asks
 * InvitedSharePresenter for the cards with the odName string, "02" and the registration URL from
 * shareUrl. The presenter answers through the InvitedShareView methods, and showShareList hands
 * the list to the adapter. A tap calls shareCard, which draws that card's current view into a
 * bitmap, writes it as a PNG in the cache directory and passes the file to ShareHelper.
 */
package com.talnevel.dgj.ui.business.home.expand

import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.TextView
import android.widget.Toast
import app.invitation.share.InvitedSharePresenter
import app.invitation.share.InvitedShareView
import app.session.UserCache
import app.webbridge.WebUrls
import com.talnevel.dgj.entity.request.InvitedShareRequest
import com.talnevel.dgj.entity.response.InvitedShareResponse
import com.talnevel.dgj.ui.base.UenBaseActivity
import com.talnevel.dgj.ui.webview.H5PageType
import com.talnevel.dgj.widget.viewpager.BezierViewPager
import com.talnevel.dgj.widget.viewpager.CardPagerAdapter
import com.talnevel.sharelib.ui.ShareHelper
import com.talnevel.sxzfzs.R
import share.ShareContentType
import java.io.File
import java.io.FileOutputStream

/**
 * 拓展商户：邀请商户注册的海报（二维码为邀请注册商户页），点按海报分享
 */
class ExpandMerchantActivity : UenBaseActivity(), InvitedShareView {

    /**
     * The list the adapter is built with; showShareList changes the rows through
     * adapter.replaceItems.
     */
    private val cards = ArrayList<InvitedShareResponse>()
    private val adapter by lazy { CardPagerAdapter(this, cards) }

    override fun getLayoutId(): Int = R.layout.activity_expand_merchant

    override fun initViews() {
        findViewById<TextView>(R.id.tvCenter).text = "拓展商户"
        val viewPager = findViewById<BezierViewPager>(R.id.vpShareCards)
        viewPager.adapter = adapter
        viewPager.enableShadow(0.1f)
        adapter.setClickListener { shareCard(it) }
        InvitedSharePresenter(this, this)
                .requestInvitedShare(InvitedShareRequest(getString(R.string.odName), "02"), shareUrl())
    }

    /** 邀请注册商户页按用户的 odName 选，带上机构与用户 */
    private fun shareUrl(): String {
        val user = UserCache.INSTANCE.userInfo?.result
        // With no cached user, or an odName other than the three listed, the general merchant
        // registration page is used.
        val page = when (user?.odName) {
            "sxzfzgbp" -> H5PageType.SHARE_REGISTER_MERCHANT_SXZFZGBP
            "sxzfsktp" -> H5PageType.SHARE_REGISTER_MERCHANT_SXZFSKTP
            "sxzfhfp" -> H5PageType.SHARE_REGISTER_MERCHANT_SXZFHFP
            else -> H5PageType.SHARE_REGISTER_MERCHANT
        }
        // With no cached user, the string template writes "null" for both orgId and
        // agentRegisterUserId.
        return WebUrls.getUrl(page) + "?orgId=${user?.orgId}&agentRegisterUserId=${user?.userId}"
    }

    /** 海报存成图片文件后分享（微信、QQ 都收图片文件） */
    private fun shareCard(position: Int) {
        val card = adapter.getCardView(position) ?: return
        // Width and height are raised to at least 1 because Bitmap.createBitmap rejects zero
        // sizes, so a card not yet laid out gives a 1×1 image.
        val poster = Bitmap.createBitmap(card.width.coerceAtLeast(1), card.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        card.draw(Canvas(poster))
        // Uses internal cache when external storage is unavailable; the fixed file name means each
        // share overwrites the last poster.
        val file = File(externalCacheDir ?: cacheDir, "expand_merchant_poster.png")
        FileOutputStream(file).use { poster.compress(Bitmap.CompressFormat.PNG, 100, it) }
        ShareHelper.Builder(this)
                .setImage(file.absolutePath, null)
                .setShareType(ShareContentType.IMAGE_FILE)
                .setWechatAppId(getString(R.string.wx_app_id))
                .build()
    }

    override fun showShareList(list: List<InvitedShareResponse>) {
        adapter.replaceItems(list)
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
