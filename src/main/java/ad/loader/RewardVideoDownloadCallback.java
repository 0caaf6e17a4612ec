/*
 * Forwards the download and install events of a download-type reward video ad to the adapter's
 * video listener, tagging each event with the adapter's log info. Idle, failed, finished and
 * installed events are forwarded. Active progress is dropped, and pause is only logged. Each
 * forward is skipped when the listener is null.
 */
package ad.loader;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.synono.game.sdk.ad.listener.ADRewardVideoListener;
import com.synono.game.sdk.base.utils.LogUtils;

public class RewardVideoDownloadCallback implements TTAppDownloadListener{
    public final PangleRewardVideoAdapter loader;
    public final ADRewardVideoListener listener;

    public RewardVideoDownloadCallback(PangleRewardVideoAdapter loader, ADRewardVideoListener listener) {
        this.loader = loader;
        this.listener = listener;
    }

    /**
     * The idle state is reported to the listener as the start of a download triggered by a click.
     */
    @Override
    public void onIdle() {
        LogUtils.i("穿山甲激励视频触发点击开始下载, ADID:" + loader.logInfo.adId);
        if (listener != null) {
            listener.onAdStartDownload(loader.logInfo);
        }
    }
    /**
     * Byte-level progress is dropped, so the listener never sees how much has been downloaded.
     */
    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
    }
    /**
     * A pause is logged only, and the listener receives no pause event.
     */
    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        LogUtils.i("穿山甲激励视频触发下载暂停");
    }
    /**
     * Failed, finished and installed events pass on only the log info, not the byte counts or file
     * and app names.
     */
    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        LogUtils.i("穿山甲激励视频触发下载失败");
        if (listener != null) {
            listener.onAdDownloadFailed(loader.logInfo);
        }
    }
    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        LogUtils.i("穿山甲激励视频触发下载完成");
        if (listener != null) {
            listener.onAdDownloadFinished(loader.logInfo);
        }
    }
    @Override
    public void onInstalled(String fileName, String appName) {
        LogUtils.i("穿山甲激励视频触发安装完成");
        if (listener != null) {
            listener.onAdInstalled(loader.logInfo);
        }
    }
}
