/*
 * Implements ShareHandler for QQ. It fills a Bundle with QQShare keys and passes it, through
 * doShare, to the Tencent SDK's shareToQQ with one shared listener. Only web page and local image
 * path shares send anything and return true. File, text, bitmap and byte shares return false
 * without sharing. No method uses the ShareCallback argument; outcomes reach only the listener,
 * which just logs them.
 */
package share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;

import com.tencent.connect.share.QQShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class QqShareHandler implements ShareHandler {

  public Activity activity;
  public Tencent tencent;
  public IUiListener listener;

  public QqShareHandler(Activity activity, String id) {
    this.activity = activity;
    tencent = Tencent.createInstance(id, activity.getApplicationContext());
    // One listener instance is reused for every share, and getListener exposes it.
    listener = new IUiListener() {
      @Override public void onComplete(Object o) {
        Log.d("QQShareManager", "onComplete: ");
      }

      @Override public void onError(UiError uiError) {
        Log.d("QQShareManager", "onError: ");
      }

      @Override public void onCancel() {
        Log.d("QQShareManager", "onCancel: ");
      }
    };
  }

  @Override public boolean shareFile(String filePath, String title, String desc, ImageInfo image, ShareCallback callback) {
    return false;
  }

  @Override
  public boolean shareText(String content, String title, String desc, ImageInfo image, ShareCallback callback) {
    return false;
  }

  @Override
  public boolean shareWebPage(String url, String title, String desc, ImageInfo image, ShareCallback callback) {
    // The Bundle uses the image share type here as well, with the URL, title and summary as extra
    // keys.
    Bundle params = new Bundle();
    params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
    params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, url);
    params.putString(QQShare.SHARE_TO_QQ_SUMMARY, desc);
    params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE);
    // Only the QQ target hides the QZone item. Any other value, including QZONE, WECHAT or null,
    // sets the flag that opens QZone automatically.
    params.putInt(QQShare.SHARE_TO_QQ_EXT_INT,
        (image == ImageInfo.QQ) ? QQShare.SHARE_TO_QQ_FLAG_QZONE_ITEM_HIDE : QQShare.SHARE_TO_QQ_FLAG_QZONE_AUTO_OPEN);
    doShare(params);
    return true;
  }

  @Override
  public boolean shareImagePath(String path, Bitmap thumb, String title, String desc, ImageInfo image, ShareCallback callback) {
    Bundle params = new Bundle();
    // Only the local path and target flag are set; the thumb, title and desc arguments are not
    // sent.
    params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, path);
    params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE);
    params.putInt(QQShare.SHARE_TO_QQ_EXT_INT,
        (image == ImageInfo.QQ) ? QQShare.SHARE_TO_QQ_FLAG_QZONE_ITEM_HIDE : QQShare.SHARE_TO_QQ_FLAG_QZONE_AUTO_OPEN);
    doShare(params);
    return true;
  }

  @Override
  public boolean shareImageBitmap(Bitmap image, String title, String desc, ImageInfo image1, ShareCallback callback) {
    return false;
  }

  @Override
  public boolean shareImageBytes(byte[] bytes, String title, String desc, ImageInfo image, ShareCallback callback) {
    return false;
  }


  /**
   * When tencent is null the share is skipped silently, yet shareWebPage and shareImagePath still
   * return true.
   */
  public final void doShare(Bundle bundle) {
    if (null != tencent) {
      tencent.shareToQQ(activity, bundle, listener);
    }
  }

  public IUiListener getListener() {
    return listener;
  }
}
