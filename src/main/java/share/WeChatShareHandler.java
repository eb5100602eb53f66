/*
 * Implements ShareHandler over the WeChat open SDK. Each share method wraps its content in a media
 * object, and buildMessage adds the title and description to form a WXMediaMessage. buildRequest
 * then wraps that message in a SendMessageToWX request with a timestamped transaction id and the
 * scene from toScene, and the method returns what api.sendReq returns. Image shares also attach a
 * thumbnail, which is decoded down-sampled when the caller supplies none. No method uses the
 * ShareCallback argument.
 */
package share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信分享Handler
 */

public class WeChatShareHandler implements ShareHandler {

  public IWXAPI api;

  public WeChatShareHandler(Context c, String appId) {
    // The app id is registered right away, so every share method can call sendReq without a
    // separate setup step.
    api = WXAPIFactory.createWXAPI(c, appId, true);
    api.registerApp(appId);
  }

  @Override
  public boolean shareFile(String filePath, String title, String desc, ImageInfo image, ShareCallback callback) {
    WXFileObject fileObject = new WXFileObject(filePath);
    WXMediaMessage msg = buildMessage(fileObject, title, desc);
    // toScene accepts only WECHAT and WECHATMOMENT, so any other target throws here before
    // anything is sent.
    BaseReq req = buildRequest(msg, createTransaction("file"), toScene(image));
    return api.sendReq(req);
  }

  @Override
  public boolean shareText(String content, String title, String desc, ImageInfo image, ShareCallback callback) {
    WXTextObject textObject = new WXTextObject(content);
    WXMediaMessage msg = buildMessage(textObject, title, desc);
    BaseReq req = buildRequest(msg, createTransaction("text"), toScene(image));
    return api.sendReq(req);
  }

  @Override
  public boolean shareWebPage(String url, String title, String desc, ImageInfo image, ShareCallback callback) {
    WXWebpageObject webObject = new WXWebpageObject(url);
    WXMediaMessage msg = buildMessage(webObject, title, desc);
    BaseReq req = buildRequest(msg, createTransaction("webpage"), toScene(image));
    return api.sendReq(req);
  }

  @Override public boolean shareImagePath(String path, Bitmap thumb, String title, String desc, ImageInfo image, ShareCallback callback) {
    WXImageObject imageObject = new WXImageObject();
    imageObject.imagePath = path;
    WXMediaMessage msg = buildMessage(imageObject, title, desc);
    // A caller-supplied thumb is used as it is, and the caller keeps ownership of it.
    if (null != thumb) {
      msg.setThumbImage(thumb);
    } else {
      // With no thumb, the file at path is decoded at reduced size. For example, a 1200x900 image
      // gives a shorter side of 900 and an inSampleSize of 900/150 = 6. The result becomes the
      // thumbnail and is recycled right after.
      Bitmap bitmap = decodeSampledFile(path, 150);
      msg.setThumbImage(bitmap);
      bitmap.recycle();
    }
    BaseReq req = buildRequest(msg, createTransaction("image"), toScene(image));
    return api.sendReq(req);
  }

  @Override
  public boolean shareImageBitmap(Bitmap image, String title, String desc, ImageInfo thumb, ShareCallback callback) {
    WXImageObject imageObject = new WXImageObject(image);
    WXMediaMessage msg = buildMessage(imageObject, title, desc);
    // The shared bitmap also serves as its own thumbnail at full size, with no down-sampling.
    msg.setThumbImage(image);
    BaseReq req = buildRequest(msg, createTransaction("image"), toScene(thumb));
    return api.sendReq(req);
  }

  @Override
  public boolean shareImageBytes(byte[] bytes, String title, String desc, ImageInfo image, ShareCallback callback) {
    WXImageObject imageObject = new WXImageObject(bytes);
    WXMediaMessage msg = buildMessage(imageObject, title, desc);
    // Same thumbnail path as shareImagePath, but decoded from the byte array with a target of 150.
    Bitmap bitmap = decodeSampledBytes(bytes, 150);
    msg.setThumbImage(bitmap);
    bitmap.recycle();
    BaseReq req = buildRequest(msg, createTransaction("image"), toScene(image));
    return api.sendReq(req);
  }

  /**
   * Shared by every share method, so the title and description are set the same way for each media
   * type.
   */
  public final WXMediaMessage buildMessage(WXMediaMessage.IMediaObject data, String title, String desc) {
    WXMediaMessage msg = new WXMediaMessage();
    msg.mediaObject = data;
    msg.title = title;
    msg.description = desc;
    return msg;
  }

  public final BaseReq buildRequest(WXMediaMessage msg, String tran, int scene) {
    SendMessageToWX.Req request = new SendMessageToWX.Req();
    request.message = msg;
    request.transaction = tran;
    request.scene = scene;
    return request;
  }

  /**
   * Produces the type followed by the current millisecond digits, such as "image" plus those
   * digits. An empty or null type gives only the digits.
   */
  public final String createTransaction(String type){
    return TextUtils.isEmpty(type) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
  }

  /**
   * Decodes in two passes. The bounds-only pass fills outWidth and outHeight without building a
   * bitmap. The second pass samples by the shorter side divided by length. A shorter side under
   * length gives 0, which the decoder treats like 1, so small images come back at full size.
   */
  public final Bitmap decodeSampledFile(String path, int length) {
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(path, options);
    Log.e("_share_", "outWidth=" + options.outWidth + ", outHeight=" + options.outHeight);
    int side = Math.min(options.outWidth, options.outHeight);
    options.inJustDecodeBounds = false;
    options.inSampleSize = side / length;
    return BitmapFactory.decodeFile(path, options);
  }

  /**
   * Byte-array twin of decodeSampledFile, using the same shorter-side sampling rule over the whole
   * array.
   */
  public final Bitmap decodeSampledBytes(byte[] bytes, int length) {
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    options.inJustDecodeBounds = false;
    Log.e("_share_", "outWidth=" + options.outWidth + ", outHeight=" + options.outHeight);
    int side = Math.min(options.outWidth, options.outHeight);
    options.inSampleSize = side / length;
    return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
  }

  /**
   * Maps WECHATMOMENT to the timeline scene and WECHAT to the chat session scene. QQ, QZONE and
   * ALBUM throw IllegalArgumentException. A null image reaches the else branch and fails with a
   * NullPointerException on image.name().
   */
  public final int toScene(ImageInfo image){
    if (image == ImageInfo.WECHATMOMENT){
      return SendMessageToWX.Req.WXSceneTimeline;
    } else if (image == ImageInfo.WECHAT){
      return SendMessageToWX.Req.WXSceneSession;
    } else {
      throw new IllegalArgumentException("非法参数: 不识别的ShareType -> "+image.name());
    }
  }
}
