package share;

import android.graphics.Bitmap;

/**
 * The ImageInfo argument is the target platform, whatever its parameter is called. Implementations
 * return false for calls they do not handle. In shareImagePath the Bitmap is the thumbnail.
 */
public interface ShareHandler {

  /**
   * Shares a file from a local path.
   */
  boolean shareFile(String filePath, String title, String desc, ImageInfo thumb, ShareCallback callback);

  /**
   * 分享文本
   *
   * @param content 文本内容
   * @param title 标题
   * @param desc 内容描述
   * @param thumb 分享平台
   * @param callback 分享结果回调
   */
  boolean shareText(String content, String title, String desc, ImageInfo thumb, ShareCallback callback);

  /**
   * 分享网页
   *
   * @param url 网页URL
   * @param title 标题
   * @param desc 内容描述
   * @param thumb 分享平台
   * @param callback 分享结果回调
   */
  boolean shareWebPage(String url, String title, String desc, ImageInfo thumb, ShareCallback callback);

  /**
   * 分享图片
   *
   * @param path 图片路径
   * @param thumb 缩略图Bitmap
   * @param title 标题
   * @param desc 内容描述
   * @param type 分享平台
   * @param callback 分享结果回调
   */
  boolean shareImagePath(String path, Bitmap thumb, String title, String desc, ImageInfo type, ShareCallback callback);

  /**
   * 分享图
   *
   * @param image 图片
   * @param title 标题
   * @param desc 内容描述
   * @param type 分享平台
   * @param callback 分享结果回调
   */
  boolean shareImageBitmap(Bitmap image, String title, String desc, ImageInfo type, ShareCallback callback);

  /**
   * 分享图
   *
   * @param bytes 字节数组
   * @param title 标题
   * @param desc 内容描述
   * @param type 分享平台
   * @param callback 分享结果回调
   */
  boolean shareImageBytes(byte[] bytes, String title, String desc, ImageInfo type, ShareCallback callback);
}
