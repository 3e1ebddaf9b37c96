/*
 * Rebuilds ChatTagsBean.Attributes objects from a Parcel through their Parcel constructor, and
 * allocates typed arrays for Parcelable unmarshalling.
 */
package com.talroto.player.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AttributesCreator implements Parcelable.Creator<ChatTagsBean.Attributes> {
    @Override
    public ChatTagsBean.Attributes createFromParcel(Parcel parcel) {
        return new ChatTagsBean.Attributes(parcel);
    }

    @Override
    public ChatTagsBean.Attributes[] newArray(int size) {
        return new ChatTagsBean.Attributes[size];
    }
}
