/*
 * Callback base that task code reports to. Subclasses must implement onError, and every other hook
 * is an empty default that they may override as needed. The mini-program reply is the one
 * parameter without a NonNull mark.
 */
package app.sdk.task.model;

import androidx.annotation.NonNull;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

public abstract class ActionListener {
    public void onStart() {

    }

    public abstract void onError(@NonNull int code, @NonNull String msg);

    public void onUserInfo(@NonNull UserInfo userInfo) {

    }

    public void onMiniProgramResp(WXLaunchMiniProgram.Resp mineResp) {

    }

    public void onResult(@NonNull String result, @NonNull String platform) {

    }

    public void onCancel() {
    }

    public void onComplete(@NonNull String result, @NonNull String platform) {
    }

    public void onProgress(int progress, int total) {

    }

    public void onDestroy() {
    }
}
