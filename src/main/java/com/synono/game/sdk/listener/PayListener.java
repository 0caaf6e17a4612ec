/*
 * Reports whether a payment ended in success, or its failure code and message.
 */
package com.synono.game.sdk.listener;

public interface PayListener {

    void onSuccess();

    void onFailure(int code, String msg);
}
