/*
 * Carries a list of tags and an error code, and can be sent between Android components as a
 * Parcel. Each of the three classes writes its fields in one order and reads them back in that
 * same order in a protected Parcel constructor, so changing one side without the other shifts
 * every later field. The outer list goes out through writeList and is rebuilt element by element,
 * with each Data in turn holding a nested Attributes parcelable.
 */
package com.talroto.player.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ChatTagsBean implements Parcelable {

    /**
     * The platform looks up this static CREATOR to rebuild instances from a Parcel, and here it
     * delegates to ChatTagsBeanCreator.
     */
    public static final Creator<ChatTagsBean> CREATOR = new ChatTagsBeanCreator();
    public ArrayList<Data> data;
    public String error_code;


    public ChatTagsBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.data);
        dest.writeString(this.error_code);
    }

    protected ChatTagsBean(Parcel in) {
        // readList fills an existing list instead of returning one, so the list is created here
        // before reading.
        this.data = new ArrayList<Data>();
        // The Data class loader lets the parcel resolve the nested Data type while reading each
        // element.
        in.readList(this.data, Data.class.getClassLoader());
        this.error_code = in.readString();
    }

    public static class Data implements Parcelable {

        public static final Creator<Data> CREATOR = new DataCreator();
        public Attributes attributes;
        public String id;
        public String type;

        public Data() {
        }

        @Override
        public String toString() {
            return "Data{" +
                    "attributes=" + attributes +
                    ", id='" + id + '\'' +
                    ", type='" + type + '\'' +
                    ", CREATOR=" + CREATOR +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // attributes is written first as a nested parcelable, so the constructor below must
            // read it before id and type.
            dest.writeParcelable(this.attributes, flags);
            dest.writeString(this.id);
            dest.writeString(this.type);
        }

        protected Data(Parcel in) {
            // The Attributes class loader is passed so the nested parcelable can be resolved.
            this.attributes = (Attributes) in.readParcelable(Attributes.class.getClassLoader());
            this.id = in.readString();
            this.type = in.readString();
        }


    }

    public static class Attributes implements Parcelable {

        public static final Creator<Attributes> CREATOR = new AttributesCreator();


        public String name;
        public String slug;
        public boolean canStartDiscussion;  //是否可以发送内容

        public Attributes() {
        }

        @Override
        public String toString() {
            return "Attributes{" +
                    "name='" + name + '\'' +
                    ", slug='" + slug + '\'' +
                    ", canStartDiscussion=" + canStartDiscussion +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written as name then slug, which is the order the constructor below reads them.
            dest.writeString(this.name);
            dest.writeString(this.slug);
        }

        protected Attributes(Parcel in) {
            this.name = in.readString();
            this.slug = in.readString();
        }

    }
}
