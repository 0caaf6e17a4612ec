/*
 * Reports that all permissions were granted, or lists the ones refused.
 */
package com.synono.game.sdk.listener;

public interface PermissionListener {

    void onSuccess();

    /**
     * @param permissions 被拒绝的权限
     */
    void onFailure(String[] permissions);
}
