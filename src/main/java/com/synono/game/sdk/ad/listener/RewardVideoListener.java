package com.synono.game.sdk.ad.listener;

public interface RewardVideoListener extends BaseListener {

    void onClick();

    void onClose();

    void onComplete();

    void onRewardVerify();
}
