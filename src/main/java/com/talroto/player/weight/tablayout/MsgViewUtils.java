/*
 * Static helpers that size and fill a MsgView badge. Both cast its layout params to
 * RelativeLayout.LayoutParams, so the badge must sit in a RelativeLayout, and both return quietly
 * on a null view.
 */
package com.talroto.player.weight.tablayout;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class MsgViewUtils {


    /**
     * 设置MsgView的宽高
     *
     * @param msgView MsgView
     * @param size    直径
     */
    public static void setSize(MsgView msgView, int size) {
        if (msgView == null) {
            return;
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) msgView.getLayoutParams();
        params.width = size;
        params.height = size;
        msgView.setLayoutParams(params);
    }


    /**
     * 显示数字提示MsgView
     *
     * @param msgView MsgView
     * @param num     数字
     */
    public static void setUnreadCount(MsgView msgView, int num) {
        if (msgView == null) {
            return;
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) msgView.getLayoutParams();
        DisplayMetrics dm = msgView.getResources().getDisplayMetrics();
        // The badge is made visible for every count, including zero.
        msgView.setVisibility(View.VISIBLE);
        // Zero or negative counts show a blank 5dp dot with no stroke, for example 10 px at
        // density 2.
        if (num <= 0) {//圆点,设置默认宽高
            msgView.setStrokeWidth(0);
            msgView.setText("");
            params.width = (int) (5 * dm.density);
            params.height = (int) (5 * dm.density);
            msgView.setLayoutParams(params);
        } else {
            params.height = (int) (18 * dm.density);
            // One digit gives an 18dp circle. Two digits keep the 18dp height but wrap the width
            // with 6dp side padding. 100 and above read 99+ in the same pill shape.
            if (num > 0 && num < 10) {//圆
                params.width = (int) (18 * dm.density);
                msgView.setText(num + "");
            } else if (num > 9 && num < 100) {//圆角矩形,设置默认padding
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                msgView.setPadding((int) (6 * dm.density), 0, (int) (6 * dm.density), 0);
                msgView.setText(num + "");
            } else {//数字超过两位,显示99+
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                msgView.setPadding((int) (6 * dm.density), 0, (int) (6 * dm.density), 0);
                msgView.setText("99+");
            }
            msgView.setLayoutParams(params);
        }
    }

}
