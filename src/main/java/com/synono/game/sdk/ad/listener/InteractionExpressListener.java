package com.synono.game.sdk.ad.listener;

public interface InteractionExpressListener extends BaseListener {

    void onShow();

    void onClick();

    void onClose();
}
