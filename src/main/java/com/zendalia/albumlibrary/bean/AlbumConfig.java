/*
 * A plain holder of public fields with no logic of its own. The three show flags default to true;
 * every other field keeps Java's zero or null default until a caller sets it. Each
 * IconSelectedBean field pairs a selected value with an unselected one.
 */
package com.zendalia.albumlibrary.bean;

import android.view.View;

/**
 * How the album screens look and how many photos may be picked.
 */
public class AlbumConfig {

    public int maxCount;
    public String title;
    public int titleColor;
    public int titleSize;
    public boolean showTitle = true;
    public int backImage;
    public boolean showBackButton = true;
    public String cancelText;
    public int cancelColorSet;
    public int cancelTextSize;
    public boolean showCancel = true;
    public boolean cancelUnderline;
    public View.OnClickListener barClickListener;
    public int barBackgroundRes;
    public int backgroundRes;
    public boolean transparentBackground;
    public IconSelectedBean fontColors;
    public IconSelectedBean backgroundResources;
    public IconSelectedBean topIcons;
    public IconSelectedBean bottomIcons;
    public int bottomBackgroundRes;
    public int columnCount;
    public boolean showCamera;
    public boolean compress;
}
