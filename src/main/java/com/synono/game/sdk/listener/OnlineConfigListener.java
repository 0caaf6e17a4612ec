/*
 * Delivers online configuration as string key-value pairs, or a failure code and message.
 */
package com.synono.game.sdk.listener;

import java.util.Map;

public interface OnlineConfigListener {

    void onSuccess(Map<String, String> configs);

    void onFailure(int code, String msg);
}
