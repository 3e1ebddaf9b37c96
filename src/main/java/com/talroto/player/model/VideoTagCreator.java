/*
 * Unmarshals VideoTagbean objects from a Parcel through the class's Parcel constructor and creates
 * typed arrays for batches.
 */
package com.talroto.player.model;

import android.os.Parcel;
import android.os.Parcelable;

final class VideoTagCreator implements Parcelable.Creator<VideoTagbean> {
    @Override
    public VideoTagbean createFromParcel(Parcel parcel) {
        return new VideoTagbean(parcel);
    }

    @Override
    public VideoTagbean[] newArray(int size) {
        return new VideoTagbean[size];
    }
}
