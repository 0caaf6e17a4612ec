/*
 * Forwards the download events of a download-type banner to the ADBannerListener, tagged with the
 * adapter's logInfo. Only start, failure, finish and install reach the listener, while active and
 * paused states are only logged. The start is reported once per show through the adapter's
 * downloadStartedByContainer flag, which BannerAdInteractionListener.onAdShow resets to false.
 */
package ad.loader;

import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.synono.game.sdk.ad.listener.ADBannerListener;
import com.synono.game.sdk.base.utils.LogUtils;

/**
 * 穿山甲 Banner 下载监听
 */
public class BannerDownloadListener implements TTAppDownloadListener {
    public final ADBannerListener listener;
    public final ViewGroup container;
    public final TtBannerAdapter adapter;

    public BannerDownloadListener(TtBannerAdapter adapter, ADBannerListener listener, ViewGroup container) {
        this.listener = listener;
        this.adapter = adapter;
        this.container = container;
    }

    @Override
    public void onIdle() {
        // onIdle is treated as the download start. A missing key counts as not started, and the
        // flag set below suppresses repeats until the next show resets it.
        if (listener != null && (!adapter.downloadStartedByContainer.containsKey(container) || !adapter.downloadStartedByContainer.get(container))) {
            LogUtils.i("穿山甲Banner触发点击开始下载, ADID:" + adapter.logInfo.adId);
            adapter.downloadStartedByContainer.put(container, true);
            listener.onAdStartDownload(adapter.logInfo);
        }
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        LogUtils.i("穿山甲Banner触发下载进行中");
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        LogUtils.i("穿山甲Banner触发下载失败");
        // Failure, finish and install are forwarded each time the SDK reports them, with no
        // per-show guard.
        if (listener != null) listener.onAdDownloadFailed(adapter.logInfo);
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        LogUtils.i("穿山甲Banner触发下载完成");
        if (listener != null) listener.onAdDownloadFinished(adapter.logInfo);
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        LogUtils.i("穿山甲Banner触发下载暂停");
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        LogUtils.i("穿山甲Banner触发安装完成");
        if (listener != null) listener.onAdInstalled(adapter.logInfo);
    }
}
