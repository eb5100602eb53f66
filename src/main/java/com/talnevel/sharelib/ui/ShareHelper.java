/*
 * Drives a share flow: the Builder collects content and settings, and building it shows a
 * ShareDialogFragment at once. When the user picks a platform, the result listener is told first.
 * selectPlatform then creates a QQ or WeChat handler, and sendContent calls the handler method
 * that matches shareType. The host activity must pass its onActivityResult here so QQ results
 * reach that handler's listener.
 */
package com.talnevel.sharelib.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.util.List;

import app.model.ServiceItem;

import share.ImageInfo;
import share.QqShareHandler;
import share.ShareContentType;
import share.ShareHandler;
import share.ShareResultListener;
import share.WeChatShareHandler;

public class ShareHelper {

    public ShareDialogFragment dialog;
    /**
     * Replaced on every selection; onActivityResult reads the latest one.
     */
    public ShareHandler platform;
    public Activity activity;
    public String wechatAppId;
    public String qqAppId;
    public String title;
    public String description;
    public String targetUrl;
    public String imageUrl;
    public String webUrl;
    public Bitmap bitmap;
    public Bitmap thumbBitmap;
    public byte[] imageBytes;
    public String filePath;
    public ShareContentType shareType;

    /**
     * Runs the four-argument constructor first, which already shows the dialog. The fields below
     * are read only once a platform is picked.
     */
    public ShareHelper(final Activity activity,
                        int numColumns,
                        List<ServiceItem> platforms,
                        final ShareResultListener listener,
                        String title,
                        String description,
                        String targetUrl,
                        String imageUrl,
                        Bitmap bitmap,
                        Bitmap thumbBitmap,
                        String webUrl,
                        String filePath,
                        byte[] imageBytes,
                        ShareContentType shareType,
                        String wechatAppId,
                        String qqAppId) {
        this(activity, numColumns, platforms, listener);
        this.activity = activity;
        this.title = title;
        this.description = description;
        this.targetUrl = targetUrl;
        this.imageUrl = imageUrl;
        this.bitmap = bitmap;
        this.thumbBitmap = thumbBitmap;
        this.webUrl = webUrl;
        this.filePath = filePath;
        this.imageBytes = imageBytes;
        this.shareType = shareType;
        this.wechatAppId = wechatAppId;
        this.qqAppId = qqAppId;

    }

    /**
     * Used alone, this constructor leaves activity, content, app ids and shareType unset.
     * Non-empty platforms go into the dialog's arguments together with numColumns; otherwise the
     * dialog keeps its four defaults and numColumns is ignored.
     */
    public ShareHelper(final Activity activity, int numColumns, List<ServiceItem> platforms, final ShareResultListener listener) {
        if (platforms != null && platforms.size() > 0) {
            dialog = ShareDialogFragment.newInstance(numColumns, platforms);
        } else {
            dialog = new ShareDialogFragment();
        }
        dialog.setShareListener(new ShareDialogFragment.OnShareListener() {
            @Override
            public void onShareSelected(final ServiceItem item) {
                // The listener hears about the pick before any content is sent, even when the
                // item's platform is one that selectPlatform ignores.
                if (listener != null){
                    listener.onResult(item);
                }
                selectPlatform(item);
            }
        });
        // The dialog is first shown here, during construction; show() below shows it again once dismissed.
        dialog.show(activity.getFragmentManager(), "aa");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 10103 is handled, and only when the last chosen handler is a
        // QqShareHandler with a non-null listener.
        if (requestCode == 10103) {
            if (platform instanceof QqShareHandler) {
                IUiListener iUiListener = ((QqShareHandler) platform).getListener();
                if (iUiListener != null) {
                    Tencent.onActivityResultData(requestCode, resultCode, data, iUiListener);
                }
            }
        }
    }

    public final void selectPlatform(ServiceItem item) {
        // Values of ImageInfo other than these four create no handler and send nothing.
        switch (item.getImage()) {
            case QQ:
            case QZONE:
                platform = new QqShareHandler(activity, qqAppId);
                sendContent(item.getImage());
                break;
            case WECHAT:
            case WECHATMOMENT:
                platform = new WeChatShareHandler(activity.getApplicationContext(), wechatAppId);
                sendContent(item.getImage());
                break;
        }
    }

    public final void sendContent(ImageInfo imageInfo) {
        // Each branch passes the chosen ImageInfo and a null last argument. IMAGE_FILE sends
        // imageUrl with thumbBitmap, while FILE sends filePath. A shareType that matches no branch
        // sends nothing.
        if (shareType == ShareContentType.TEXT) {
            platform.shareText(title, description, targetUrl, imageInfo, null);
        } else if (shareType == ShareContentType.IMAGE_BITMAP) {
            platform.shareImageBitmap(bitmap, description, targetUrl, imageInfo, null);
        } else if (shareType == ShareContentType.IMAGE_BYTES) {
            platform.shareImageBytes(imageBytes, description, targetUrl, imageInfo, null);
        } else if (shareType == ShareContentType.IMAGE_FILE) {
            platform.shareImagePath(imageUrl, thumbBitmap, description, targetUrl, imageInfo, null);
        } else if (shareType == ShareContentType.WEB_URL) {
            platform.shareWebPage(webUrl, description, targetUrl, imageInfo, null);
        } else if (shareType == ShareContentType.FILE) {
            platform.shareFile(filePath, description, targetUrl, imageInfo, null);
        }
    }


    /**
     * executePendingTransactions first runs the asynchronous commit from an earlier show, so
     * isAdded is accurate and the dialog is not added twice.
     */
    public void show() {
        if (dialog != null && activity != null){
            activity.getFragmentManager().executePendingTransactions();
            if (!dialog.isAdded()) {
                dialog.show(activity.getFragmentManager(),"aa");
            }
        }
    }

    /**
     * title, description, targetUrl, webUrl, bitmap, imageBytes and filePath have no setter here;
     * unless assigned directly, they reach ShareHelper as null.
     */
    public static class Builder {
        public Activity activity;
        /**
         * Stays 0 unless setNumColumns is called, and it only takes effect when platforms is
         * non-empty.
         */
        public int numColumns;
        public List<ServiceItem> platforms;
        public ShareResultListener listener;
        public String wechatAppId;
        public String qqAppId;
        public String title;
        public String description;
        public String targetUrl;
        public String imageUrl;
        public String webUrl;
        public Bitmap bitmap;
        public Bitmap thumbBitmap;
        public byte[] imageBytes;
        public String filePath;
        public ShareContentType shareType;

        public ShareHelper.Builder setQqAppId(String qqAppId) {
            this.qqAppId = qqAppId;
            return this;
        }

        public ShareHelper.Builder setWechatAppId(String wechatAppId) {
            this.wechatAppId = wechatAppId;
            return this;
        }

        public ShareHelper.Builder setNumColumns(int numColumns) {
            this.numColumns = numColumns;
            return this;
        }

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public ShareHelper.Builder setPlatforms(List<ServiceItem> platforms) {
            this.platforms = platforms;
            return this;
        }

        public ShareHelper.Builder setListener(ShareResultListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * imageUrl is what the IMAGE_FILE type sends, with thumbBitmap alongside it.
         */
        public ShareHelper.Builder setImage(String imageUrl,Bitmap thumbBitmap) {
            this.imageUrl = imageUrl;
            this.thumbBitmap = thumbBitmap;
            return this;
        }

        public ShareHelper.Builder setShareType(ShareContentType shareType) {
            this.shareType = shareType;
            return this;
        }

        /**
         * Requires activity and shareType. Building also shows the dialog, so the returned
         * helper's show is only needed to show it again.
         */
        public ShareHelper build() {
            if (activity == null || shareType == null) {
                throw new RuntimeException("context or shareType is null!");
            }
            return new ShareHelper(activity, numColumns, platforms, listener,title,description,
                    targetUrl,imageUrl,bitmap,thumbBitmap,webUrl,
                    filePath,imageBytes,shareType,wechatAppId,qqAppId);
        }
    }
}
