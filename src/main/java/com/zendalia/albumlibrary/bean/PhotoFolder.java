/*
 * A mutable folder record: photos starts as an empty list, while name and cover start as null.
 */
package com.zendalia.albumlibrary.bean;

import java.util.ArrayList;

/**
 * A folder of photos: its name, the photo shown as its cover, and its photos.
 */
public class PhotoFolder {

    public String name;
    public PhotoBean cover;
    public ArrayList<PhotoBean> photos = new ArrayList<>();
}
