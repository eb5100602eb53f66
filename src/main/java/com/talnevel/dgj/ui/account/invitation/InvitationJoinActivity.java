/*
 * Builds the invite poster: the cached recommend code goes onto the poster and into the
 * registration link. A presenter then fetches share ads and calls back into showShareList, which
 * loads the poster image and the QR code. Saving goes through StoragePermissions, and after
 * confirmation the poster view is drawn into a bitmap and written to the gallery. initViews uses
 * presenter and shareUrl, which setupAgentWeb sets, so it relies on setupAgentWeb having run
 * first.
 */
package com.talnevel.dgj.ui.account.invitation;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.InvitedShareRequest;
import com.talnevel.dgj.entity.request.UserInfo;
import com.talnevel.dgj.entity.response.InvitedShareResponse;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.dgj.ui.webview.H5PageType;
import com.talnevel.sxzfzs.R;

import java.util.List;

import app.core.PicUtil;
import app.core.QrCodeGenerator;
import app.invitation.share.InvitedSharePresenter;
import app.invitation.share.InvitedShareView;
import app.invitation.share.StoragePermissions;
import app.session.UserCache;
import app.ui.attrs.ViewIds;
import app.ui.helpers.ContextExtKt;
import app.webbridge.WebUrls;
import permissions.dispatcher.PermissionRequest;

/**
 * 邀请加盟：取分享海报（shareAd/selectShareAds），海报上是邀请码和注册链接的二维码，可保存到相册
 */
public final class InvitationJoinActivity extends UenBaseActivity implements InvitedShareView {
    // 分享海报的类型：邀请代理商（推定）
    public static final String SHARE_TYPE = "agent";
    /**
     * Created in setupAgentWeb. It stays null until then, so initViews must not run earlier.
     */
    public InvitedSharePresenter presenter;
    public String shareUrl;

    @Override
    public int getLayoutId() {
        return R.layout.account_activity_invitation_join;
    }

    @Override
    public void setupAgentWeb() {
        ((TextView) findViewById(ViewIds.tvCenter)).setText("邀请加盟");
        CommonResponse<UserInfo> response = UserCache.INSTANCE.getUserInfo();
        // With no cached user or result, the code becomes "". The poster then shows only "邀请码："
        // and the link ends in "?recommendCode=".
        String inviteCode = response != null && response.getResult() != null ? response.getResult().getRecommendCode() : "";
        ((TextView) findViewById(R.id.tvPosterInviteCode)).setText("邀请码：" + inviteCode);
        // Registration link with the code appended, for example code A1B2 gives the register page
        // URL followed by "?recommendCode=A1B2".
        shareUrl = WebUrls.INSTANCE.getUrl(H5PageType.SHARE_REGISTER_AGENT) + "?recommendCode=" + inviteCode;
        presenter = new InvitedSharePresenter(this, this);
    }

    @Override
    public void initViews() {
        findViewById(R.id.btnSavePoster).setOnClickListener(v -> StoragePermissions.saveAlbumWithPermission(this));
        // Asks for share ads using the odName string resource and SHARE_TYPE, and also hands over
        // the locally built shareUrl.
        presenter.requestInvitedShare(new InvitedShareRequest(getString(R.string.odName), SHARE_TYPE), shareUrl);
    }

    @Override
    public void showShareList(List<InvitedShareResponse> list) {
        // An empty list leaves the poster as it is. Otherwise only the first ad is used.
        if (list.isEmpty()) {
            return;
        }
        InvitedShareResponse item = list.get(0);
        ContextExtKt.loadImageUrl((ImageView) findViewById(R.id.ivPoster), item.getImgUrl());
        // The QR code encodes the ad's own shareUrl, not the field built in setupAgentWeb, and is
        // drawn at 240×240 pixels. It is skipped when the ad has no URL.
        if (!TextUtils.isEmpty(item.getShareUrl())) {
            ((ImageView) findViewById(R.id.ivPosterQrCode)).setImageBitmap(QrCodeGenerator.createQrBitmap(item.getShareUrl(), 240, 240));
        }
    }

    // 把海报区域画成图片存进相册
    public void generateShareImage() {
        View poster = findViewById(R.id.flPoster);
        // Bitmap.createBitmap rejects a width or height of zero. Before layout the poster measures
        // 0×0, so each side is raised to at least 1, which gives a 1×1 image rather than a crash.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(poster.getWidth(), 1), Math.max(poster.getHeight(), 1), Bitmap.Config.ARGB_8888);
        // Renders the poster view, including the image and QR code loaded so far, onto the bitmap.
        poster.draw(new Canvas(bitmap));
        String path = PicUtil.saveImageToGallery(this, bitmap);
        // An empty returned path counts as failure; anything else is reported as saved.
        showMessage(TextUtils.isEmpty(path) ? "图片保存失败" : "图片保存成功");
    }

    public void showSaveAlbumDialog() {
        new AlertDialog.Builder(this)
                .setMessage("保存海报到相册？")
                .setPositiveButton("保存", (dialog, which) -> generateShareImage())
                .setNegativeButton("取消", null)
                .show();
    }

    public void showPermissionWarningDialog(PermissionRequest request) {
        new AlertDialog.Builder(this)
                .setMessage("请确认提供存储权限以便保存海报")
                .setPositiveButton("确定", (dialog, which) -> request.proceed())
                .setNegativeButton("取消", (dialog, which) -> request.cancel())
                .show();
    }

    public void showWriteDeniedToast() {
        showMessage("拒绝存储权限将无法保存海报");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Runs after super and passes the grant results to StoragePermissions, so a granted
        // request can carry on to saving.
        StoragePermissions.handleSaveAlbumPermissionResult(this, requestCode, grantResults);
    }

    @Override
    public void showLoading() {
        showLoading("");
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showMessage(String message) {
        // A null message is ignored instead of being shown as a toast.
        if (message != null) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }
}
