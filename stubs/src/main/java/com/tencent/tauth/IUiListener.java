// Stand-in for the QQ open SDK (a sign-in and share service no registry serves): the result listener type.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
