package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import share.ImageInfo;

/**
 * A service entry passed between components as a Parcelable. The parcel holds name, then type,
 * then image.
 */
public class ServiceItem implements Parcelable {
    public int type;
    public String name;
    public ImageInfo image;

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public ImageInfo getImage() {
        return image;
    }

    public ServiceItem(int type, String name, ImageInfo image){
        this.type = type;
        this.name = name;
        this.image = image;
    }

    /**
     * Leaves name and image null and type 0.
     */
    public ServiceItem(){
    }

    /**
     * Describe the kinds of special objects contained in this Parcelable's
     * marshaled representation.
     *
     * @return a bitmask indicating the set of special object types marshaled by this Parcelable object instance.
     */
    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor's reads. Swapping any two writes misreads
        // every later field.
        dest.writeString(name);
        dest.writeInt(type);
        dest.writeParcelable(image, flags);
    }

    public ServiceItem(Parcel in){
        name = in.readString();
        type = in.readInt();
        // ImageInfo's class loader is needed to recreate the nested Parcelable.
        image = in.readParcelable(ImageInfo.class.getClassLoader());
    }

    public static final Creator<ServiceItem> CREATOR = new Creator<ServiceItem>() {
        @Override
        public ServiceItem createFromParcel(Parcel in) {
            return new ServiceItem(in);
        }

        @Override
        public ServiceItem[] newArray(int size) {
            return new ServiceItem[size];
        }
    };
}
