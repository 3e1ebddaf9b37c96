/*
 * A Parcelable pair of photo lists, written and read as two typed lists in a fixed order: all
 * photos first, then the selected ones.
 */
package com.zendalia.albumlibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The photos a preview pages through, with those already selected among them.
 */
public class PhotoData implements Parcelable {

    public ArrayList<PhotoBean> allPhotos;
    public ArrayList<PhotoBean> selectedPhotos;

    public PhotoData(ArrayList<PhotoBean> allPhotos, ArrayList<PhotoBean> selectedPhotos) {
        this.allPhotos = allPhotos;
        this.selectedPhotos = selectedPhotos;
    }

    protected PhotoData(Parcel in) {
        // createTypedArrayList builds new PhotoBean objects for each list, so after a round trip a
        // selected photo is no longer the same object as its entry in allPhotos. Matching the two
        // lists must use fields such as path rather than identity.
        allPhotos = in.createTypedArrayList(PhotoBean.CREATOR);
        selectedPhotos = in.createTypedArrayList(PhotoBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(allPhotos);
        dest.writeTypedList(selectedPhotos);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PhotoData> CREATOR = new Creator<PhotoData>() {
        @Override
        public PhotoData createFromParcel(Parcel in) {
            return new PhotoData(in);
        }

        @Override
        public PhotoData[] newArray(int size) {
            return new PhotoData[size];
        }
    };
}
