/*
 * Reports a share as succeeded, failed with a code and message, or cancelled.
 */
package com.synono.game.sdk.listener;

public interface ShareListener {

    void onSuccess();

    void onFailure(int code, String msg);

    void onCancel();
}
