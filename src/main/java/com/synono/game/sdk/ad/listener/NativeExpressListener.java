package com.synono.game.sdk.ad.listener;

public interface NativeExpressListener extends BaseListener {

    void onShow();

    void onClick();

    void onClose();
}
