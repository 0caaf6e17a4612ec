/*
 * Receives the list of game notices on success, or an error code and message.
 */
package com.synono.game.sdk.listener;

import java.util.List;

import sdk.framework.impl.lib.data.entity.GameNoticeEntity;

public interface GameNoticeListener {

    void onSuccess(List<GameNoticeEntity> notices);

    void onFailure(int code, String msg);
}
