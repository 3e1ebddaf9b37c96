/*
 * Generic result callback: onSuccess carries a value of type T, and onFailure carries a message
 * string.
 */
package com.talroto.player.callback;

public interface Callback<T> {
    void onSuccess(T t);

    void onFailure(String str);
}
