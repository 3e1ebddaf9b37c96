/*
 * A Parcelable that carries a photo list and a title, written as a typed list followed by a string
 * and read back in that order.
 */
package com.zendalia.albumlibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One folder's photos with the folder's name as the title, handed to the folder's grid.
 */
public class PhotoInfo implements Parcelable {

    public ArrayList<PhotoBean> photos;
    public String title;

    public PhotoInfo(ArrayList<PhotoBean> photos, String title) {
        this.photos = photos;
        this.title = title;
    }

    protected PhotoInfo(Parcel in) {
        // Unparcelling builds new PhotoBean objects, so the receiving screen changes copies rather
        // than the sender's list; a null list written by writeTypedList reads back as null.
        photos = in.createTypedArrayList(PhotoBean.CREATOR);
        title = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(photos);
        dest.writeString(title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PhotoInfo> CREATOR = new Creator<PhotoInfo>() {
        @Override
        public PhotoInfo createFromParcel(Parcel in) {
            return new PhotoInfo(in);
        }

        @Override
        public PhotoInfo[] newArray(int size) {
            return new PhotoInfo[size];
        }
    };
}
