/*
 * Forwards Bugly download events to an UpgradeDialog. Progress, completion and failure each pass
 * the task to updateDownloadState, so the confirm button follows the download state. On
 * completion, if Beta.autoInstallApk is set and the task really finished, the saved file is handed
 * to Beta.installApk first.
 */
package app.upgrade.ui;

import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.download.DownloadListener;
import com.tencent.bugly.beta.download.DownloadTask;

/**
 * 更新下载进度监听
 */
public class DownloadProgressListener implements DownloadListener {

    public final UpgradeDialog dialog;

    public DownloadProgressListener(UpgradeDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * 下载进度监听
     *
     * @param task 当前下载进度
     */
    @Override
    public void onReceive(DownloadTask task) {
        this.dialog.updateDownloadState(task);
    }

    /**
     * 下载完成回调
     *
     * @param task 当前下载结果
     */
    @Override
    public void onCompleted(DownloadTask task) {
        // 状态1：下载完成
        if (Beta.autoInstallApk && task != null && task.getStatus() == DownloadTask.COMPLETE) {
            // Runs before the UI update, so the button still moves to its install state
            // afterwards.
            Beta.installApk(task.getSaveFile());
        }
        this.dialog.updateDownloadState(task);
    }

    /**
     * 下载失败回调
     *
     * @param task 当前下载结果
     * @param code 错误code
     * @param msg  错误消息
     */
    @Override
    public void onFailed(DownloadTask task, int code, String msg) {
        this.dialog.updateDownloadState(task);
    }
}
