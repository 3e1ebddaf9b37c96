/*
 * Holds a title and a fav value, both strings, with no behaviour.
 */
package com.talroto.player.model;

public class WebDetailBean {
    public String fav;
    public String title;
}
