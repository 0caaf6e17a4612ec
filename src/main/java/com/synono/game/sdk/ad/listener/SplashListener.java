package com.synono.game.sdk.ad.listener;

public interface SplashListener extends BaseListener {

    void onLoadSuccess();

    void onClick();

    void onClose();

    void onSkip();

    void onTimeOver();
}
