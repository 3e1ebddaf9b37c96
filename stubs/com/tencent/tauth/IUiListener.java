// Stand-in for the QQ open SDK's IUiListener (3.3 era, no onWarning), written from its callers (QqLogin, QqLoginListener).
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
