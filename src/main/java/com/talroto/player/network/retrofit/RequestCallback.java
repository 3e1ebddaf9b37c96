/*
 * Result contract with no Retrofit types in it: a parsed object on success, or a message on
 * failure.
 */
package com.talroto.player.network.retrofit;

/**
 * Result of a request handed on by a repository: the parsed result, or a message on failure.
 */
public interface RequestCallback {

    void onSuccess(Object result);

    void onError(String message);
}
