/*
 * Holds a list of selectable games with an error code and a current time value. Each GameBean can
 * be parcelled together with its checked state.
 */
package com.talroto.player.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SelectGameBean {

    public String error_code;

    public ArrayList<GameBean> list;
    public long mCurrenttime;

    public static class GameBean implements Parcelable {
        public String game_id;
        public String game_name;
        public String icon;
        public boolean isChecked;

        protected GameBean(Parcel in) {
            game_id = in.readString();
            game_name = in.readString();
            icon = in.readString();
            // Any nonzero byte reads back as checked, which matches the 1 or 0 that writeToParcel
            // writes.
            isChecked = in.readByte() != 0;
        }

        public static final Creator<GameBean> CREATOR = new GameBeanCreator();

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // The order must match the protected constructor: id, name, icon, then the checked
            // byte.
            parcel.writeString(game_id);
            parcel.writeString(game_name);
            parcel.writeString(icon);
            parcel.writeByte((byte) (isChecked ? 1 : 0));
        }
    }
}
