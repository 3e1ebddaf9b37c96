/*
 * A two-step page factory: createView makes an empty view of type T, and onBindViewData then fills
 * that view from one untyped data item.
 */
package com.welmerio.autopage.loader;

import android.content.Context;
import android.view.View;

/**
 * Builds the view of one banner page and binds an item of AutoPage's data list into it.
 */
public interface LoadreInterface<T extends View> {

    T createView(Context context);

    void onBindViewData(Context context, Object data, T view);
}
