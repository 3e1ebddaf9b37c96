/*
 * Four public int fields with no logic; each stays 0 until it is assigned.
 */
package com.zendalia.albumlibrary.bean;

/**
 * A pair of colours or drawables for a control's selected and unselected states.
 */
public class IconSelectedBean {

    public int selectColor;
    public int notSelectColor;
    public int normalRes;
    public int selectedRes;
}
