/*
 * Holds a keyword name and id that can be parcelled. Both directions use the order k_id then
 * k_name, the reverse of the declaration order, and must stay in step.
 */
package com.talroto.player.model;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoTagbean implements Parcelable {
    public String k_name;
    public String k_id; //关键字 id

    protected VideoTagbean(Parcel in) {
        k_id = in.readString();
        k_name = in.readString();
    }

    public static final Creator<VideoTagbean> CREATOR = new VideoTagCreator();

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(k_id);
        dest.writeString(k_name);
    }

    /**
     * A public no-argument constructor for building instances outside a parcel.
     */
    public VideoTagbean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
