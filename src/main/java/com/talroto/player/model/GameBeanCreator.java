/*
 * Recreates SelectGameBean.GameBean instances from a Parcel through their Parcel constructor, and
 * supplies correctly typed arrays when a batch is unmarshalled.
 */
package com.talroto.player.model;

import android.os.Parcel;
import android.os.Parcelable;

final class GameBeanCreator implements Parcelable.Creator<SelectGameBean.GameBean> {
    @Override
    public SelectGameBean.GameBean createFromParcel(Parcel parcel) {
        return new SelectGameBean.GameBean(parcel);
    }

    @Override
    public SelectGameBean.GameBean[] newArray(int size) {
        return new SelectGameBean.GameBean[size];
    }
}
