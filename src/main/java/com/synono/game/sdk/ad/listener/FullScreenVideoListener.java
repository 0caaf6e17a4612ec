package com.synono.game.sdk.ad.listener;

public interface FullScreenVideoListener extends BaseListener {

    void onClick();

    void onClose();

    void onComplete();

    void onSkip();
}
