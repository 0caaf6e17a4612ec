package com.synono.game.sdk.ad.listener;

public interface BannerListener extends BaseListener {

    void onShow();

    void onClick();

    void onClose();
}
