package com.synono.game.sdk.ad.listener;

public interface PreLoadADListener extends BaseListener {

    void onPreWillLoad();

    void onPerLoadSuccess();

    void onPerLoadFailure(int code, String msg);

    void onPreError(int code, String msg);
}
