package com.talroto.player.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds ChatTagsBean objects from a Parcel through its protected constructor, and creates empty
 * arrays of the requested size.
 */
final class ChatTagsBeanCreator implements Parcelable.Creator<ChatTagsBean> {
    @Override
    public ChatTagsBean createFromParcel(Parcel source) {
        return new ChatTagsBean(source);
    }

    @Override
    public ChatTagsBean[] newArray(int size) {
        return new ChatTagsBean[size];
    }
}
