/*
 * Declares an empty class with no fields or methods.
 */
package com.talroto.player.model;

public class ChatHomeTagsBean {


}
