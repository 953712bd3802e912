// Stand-in for the QQ connect SDK (com.tencent.tauth, not served): receives the authorisation.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
