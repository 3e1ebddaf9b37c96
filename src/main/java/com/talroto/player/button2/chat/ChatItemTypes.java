package com.talroto.player.button2.chat;

/**
 * Chat Item View Type
 */
public class ChatItemTypes {
    // 板块里面公告的数据
    public static final int TYPE_INFORMATION = 99;
    // 帖子呢
    public static final int TYPE_POST = 999;
}
