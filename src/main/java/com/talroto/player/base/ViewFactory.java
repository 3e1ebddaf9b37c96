/*
 * Contract for building a view, filling it with the item at a position, and wrapping or changing a
 * view after it is created.
 */
package com.talroto.player.base;

import android.content.Context;
import android.view.View;

public interface ViewFactory {

    View createView(Context context);

    void bindView(Context context, int position, Object data);

    View decorateView(Context context, View view);

}
