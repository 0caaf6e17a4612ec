/*
 * Returns the mini program's reply text, or a failure code and message.
 */
package com.synono.game.sdk.listener;

public interface OpenMiniProgramListener {

    /**
     * @param extMsg 小程序返回的数据
     */
    void onSuccess(String extMsg);

    void onFailure(int code, String msg);
}
