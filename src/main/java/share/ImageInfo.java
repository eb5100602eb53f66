/*
 * Lists the share targets and makes them Parcelable by writing only the ordinal. Reading indexes
 * values() with that ordinal, so reordering the constants changes what a parcel decodes to, and an
 * out-of-range int throws.
 */
package share;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 分享目标平台.
 */
public enum ImageInfo implements Parcelable {
  QQ, QZONE, WECHAT, WECHATMOMENT, ALBUM;

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(ordinal());
  }

  @Override public int describeContents() {
    return 0;
  }

  public static final Creator<ImageInfo> CREATOR = new Creator<ImageInfo>() {
    @Override public ImageInfo createFromParcel(Parcel source) {
      return ImageInfo.values()[source.readInt()];
    }

    @Override public ImageInfo[] newArray(int size) {
      return new ImageInfo[size];
    }
  };
}
