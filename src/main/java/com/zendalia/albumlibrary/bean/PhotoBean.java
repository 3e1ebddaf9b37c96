/*
 * A Parcelable photo record whose four fields are written and read in the same fixed order: path,
 * selected as one byte, index, then position.
 */
package com.zendalia.albumlibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One photo on the device: its file path, whether it is selected, and its place in the list shown.
 */
public class PhotoBean implements Parcelable {

    public String path;
    public boolean selected;
    /** Position in the folder's list. */
    public int index;
    public int position;

    public PhotoBean() {
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them; adding a field means
     * changing both methods together.
     */
    protected PhotoBean(Parcel in) {
        path = in.readString();
        // Any non-zero byte reads back as true, while writeToParcel only ever writes 0 or 1.
        selected = in.readByte() != 0;
        index = in.readInt();
        position = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeInt(index);
        dest.writeInt(position);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PhotoBean> CREATOR = new Creator<PhotoBean>() {
        @Override
        public PhotoBean createFromParcel(Parcel in) {
            return new PhotoBean(in);
        }

        @Override
        public PhotoBean[] newArray(int size) {
            return new PhotoBean[size];
        }
    };
}
