/*
 * Groups two list row types that a recycler adapter tells apart by getItemType: ChatListPost
 * returns 999 and ChatListInformation returns 99. The outer class holds no state and serves only
 * as a namespace for them.
 */
package com.talroto.player.model;

import java.util.ArrayList;

import lib.recycler.adapter.entity.AdapterItem;

public class ChatListBean {


    /**
     * One post row, with its read, praise and comment counts kept as display strings rather than
     * numbers.
     */
    public static class ChatListPost implements AdapterItem {

        public String id;

        public String detailUrl;
        public String icon;
        public String name ;
        public String date;
        public String tag;
        public String title;
        public String content;
        public String readCount;
        public String praiseCount;
        public String commentCount;
        public ArrayList<String> images;
        public boolean canDelete; //是否可以删除
        public boolean canHide; //是否可以进行隐藏
        public boolean isSticky;   //置顶显示


        @Override
        public String toString() {
            return "ChatListPost{" +
                    "detailUrl='" + detailUrl + '\'' +
                    ", id='" + id + '\'' +
                    ", icon='" + icon + '\'' +
                    ", name='" + name + '\'' +
                    ", date='" + date + '\'' +
                    ", tag='" + tag + '\'' +
                    ", title='" + title + '\'' +
                    ", content='" + content + '\'' +
                    ", readCount='" + readCount + '\'' +
                    ", praiseCount='" + praiseCount + '\'' +
                    ", commentCount='" + commentCount + '\'' +
                    ", images=" + images +
                    ", canDelete=" + canDelete +
                    ", canHide=" + canHide +
                    ", isSticky=" + isSticky +
                    '}';
        }



        /**
         * The fixed value 999 separates post rows from information rows, which return 99, so any
         * new row type needs a value distinct from both.
         */
        @Override
        public int getItemType() {
            return 999;
        }
    }

    /**
     * A short text row with a link and a sticky flag, marked by type 99.
     */
    public static class ChatListInformation implements AdapterItem {
        public String detailUrl;
        public String showText;
        public boolean isSticky;

        @Override
        public int getItemType() {
            return 99;
        }
    }



}
