/*
 * Unmarshals ChatTagsBean.Data from a Parcel by handing the parcel to its Parcel constructor, and
 * allocates typed arrays of that class.
 */
package com.talroto.player.model;

import android.os.Parcel;
import android.os.Parcelable;

final class DataCreator implements Parcelable.Creator<ChatTagsBean.Data> {

    @Override
    public ChatTagsBean.Data createFromParcel(Parcel parcel) {
        return new ChatTagsBean.Data(parcel);
    }

    @Override
    public ChatTagsBean.Data[] newArray(int size) {
        return new ChatTagsBean.Data[size];
    }
}
