/*
 * Receives each Beta hot-patch lifecycle callback and only writes it to the log, with failures at
 * error level and the rest at debug; it keeps no state.
 */
package app.upgrade;

import com.synono.game.sdk.base.utils.LogUtils;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.interfaces.BetaPatchListener;

import java.util.Locale;

/**
 * 热更新事件监听
 */

public final class PatchEventLogger implements BetaPatchListener {

    @Override
    public void onPatchReceived(String patchFileUrl) {
        LogUtils.d("补丁下载地址" + patchFileUrl);
    }

    @Override
    public void onDownloadReceived(long savedLength, long totalLength) {
        // The percentage is computed in long before the int cast, and a zero total gives 0 instead
        // of dividing by zero; for example, 512 of 2048 bytes logs 25%.
        LogUtils.d(String.format(Locale.getDefault(), "%s %d%%",
                Beta.strNotificationDownloading,
                (int) (totalLength == 0 ? 0 : savedLength * 100 / totalLength)));
    }

    @Override
    public void onDownloadSuccess(String msg) {
        LogUtils.d("补丁下载成功，msg：" + msg);
    }

    @Override
    public void onDownloadFailure(String msg) {
        LogUtils.e("补丁下载失败，msg：" + msg);
    }

    @Override
    public void onApplySuccess(String msg) {
        LogUtils.d("补丁应用成功，msg：" + msg);
    }

    @Override
    public void onApplyFailure(String msg) {
        LogUtils.e("补丁应用失败，msg：" + msg);
    }

    @Override
    public void onPatchRollback() {
        LogUtils.d("补丁回滚");
    }

}
