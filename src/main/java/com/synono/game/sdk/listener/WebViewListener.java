/*
 * Single callback that tells the caller the web page has been closed.
 */
package com.synono.game.sdk.listener;

public interface WebViewListener {

    /**
     * 网页关闭
     */
    void onClose();
}
