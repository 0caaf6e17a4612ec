/*
 * Adapts the openadsdk app-download callbacks of an interstitial express ad into
 * ADInteractionExpressListener events, each tagged with the owning TtInteractionAdapter's logInfo.
 * TtInteractionAdapter.bindAndRender attaches it only when the ad's interaction type is a
 * download. Progress is dropped and pauses are only logged, while failure, completion, install and
 * the idle state are forwarded.
 */
package ad.loader;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.synono.game.sdk.ad.listener.ADInteractionExpressListener;
import com.synono.game.sdk.base.utils.LogUtils;

public class InteractionDownloadListener implements TTAppDownloadListener {

    /**
     * May be null: every forwarding callback checks it, while loader is read without a check.
     */
    public final ADInteractionExpressListener listener;
    public final TtInteractionAdapter loader;

    public InteractionDownloadListener(TtInteractionAdapter loader, ADInteractionExpressListener listener) {
        this.loader = loader;
        this.listener = listener;
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        LogUtils.i("穿山甲横屏广告触发下载暂停");
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        LogUtils.i("穿山甲横屏广告触发下载失败");
        if (listener != null) {
            listener.onAdDownloadFailed(loader.logInfo);
        }
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        LogUtils.i("穿山甲横屏广告触发下载完成");
        if (listener != null) {
            listener.onAdDownloadFinished(loader.logInfo);
        }
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        LogUtils.i("穿山甲横屏广告触发安装完成");
        if (listener != null) {
            listener.onAdInstalled(loader.logInfo);
        }
    }

    /**
     * The idle state is reported upward as onAdStartDownload, and the log line reads
     * loader.logInfo.adId even when listener is null.
     */
    @Override
    public void onIdle() {
        LogUtils.i("穿山甲横屏广告触发点击开始下载, ADID:" + loader.logInfo.adId);
        if (listener != null) {
            listener.onAdStartDownload(loader.logInfo);
        }
    }
}
