/*
 * Receives one feature-switch record as a string map on success, or an error code and message on
 * failure.
 */
package com.synono.game.sdk.listener;

import java.util.Map;

public interface FuncStatusListener {

    /**
     * @param funcStatus 功能开关记录：key、name、type、status、description、remark
     */
    void onSuccess(Map<String, String> funcStatus);

    void onFailure(int code, String msg);
}
