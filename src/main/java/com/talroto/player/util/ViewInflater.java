/*
 * Inflates layouts with the application context, so no activity theme applies; the one-argument
 * form uses no parent.
 */
package com.talroto.player.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.utilslibrary.AppContextHolder;

public class ViewInflater {

    public static View inflate(int layoutId) {
        return LayoutInflater.from(AppContextHolder.getContext())
                .inflate(layoutId, null);
    }

    public static View inflate(int layoutId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(AppContextHolder.getContext())
                .inflate(layoutId, root, attachToRoot);
    }
}
