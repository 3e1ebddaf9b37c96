/*
 * Rebuilds HjAppUpdateInfo.UpdateItem from a Parcel by filling a fresh instance field by field,
 * and allocates typed arrays of it.
 */
package com.talroto.player.model;

import android.os.Parcel;
import android.os.Parcelable;

final class UpdateItemCreator implements Parcelable.Creator<HjAppUpdateInfo.UpdateItem> {
    @Override
    public HjAppUpdateInfo.UpdateItem createFromParcel(Parcel parcel) {
        HjAppUpdateInfo.UpdateItem item = new HjAppUpdateInfo.UpdateItem();
        // Parcel reads are positional, so these five strings must be read in exactly the order
        // they were written; after any mismatch, every later field gets the wrong value.
        item.game_id = parcel.readString();
        item.game_name = parcel.readString();
        item.version = parcel.readString();
        item.update_url = parcel.readString();
        item.apk_package = parcel.readString();
        return item;
    }

    @Override
    public HjAppUpdateInfo.UpdateItem[] newArray(int size) {
        return new HjAppUpdateInfo.UpdateItem[size];
    }
}
