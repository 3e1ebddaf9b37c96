/*
 * Groups one page of chat list rows with paging state: whether another page exists and where to
 * fetch it.
 */
package com.talroto.player.model;

import java.util.ArrayList;

import lib.recycler.adapter.entity.AdapterItem;

public class ChatBean {

    public ArrayList<AdapterItem> mChatBeans;
    public boolean hasNext;
    /**
     * Starts as an empty string rather than null, so it can be read before any page sets it.
     */
    public String nextUrl = "";

    @Override
    public String toString() {
        return "ChatBean{" +
                "mChatBeans=" + mChatBeans +
                ", hasNext=" + hasNext +
                ", nextUrl='" + nextUrl + '\'' +
                '}';
    }
}
