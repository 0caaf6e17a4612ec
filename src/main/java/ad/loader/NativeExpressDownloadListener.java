/*
 * Forwards openadsdk download callbacks of a native express ad to an ADNativeExpressListener,
 * passing the owning TtNativeExpressAdapter's logInfo so each event can be tied to its ad slot.
 * Progress updates are dropped and pauses are only logged, while failure, finish, install and the
 * idle state are forwarded.
 */
package ad.loader;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.synono.game.sdk.ad.listener.ADNativeExpressListener;
import com.synono.game.sdk.base.utils.LogUtils;

public class NativeExpressDownloadListener implements TTAppDownloadListener {

    /**
     * Optional: each forwarding callback skips the call when it is null, but the logging still
     * happens.
     */
    public final ADNativeExpressListener listener;
    public final TtNativeExpressAdapter owner;

    public NativeExpressDownloadListener(TtNativeExpressAdapter owner, ADNativeExpressListener listener) {
        super();
        this.owner = owner;
        this.listener = listener;
    }

    /**
     * Progress is ignored, so the listener gets no byte counts.
     */
    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        LogUtils.i("穿山甲原生模板广告触发下载暂停");
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        LogUtils.i("穿山甲原生模板广告触发下载失败");
        if (listener != null) {
            listener.onAdDownloadFailed(owner.logInfo);
        }
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        LogUtils.i("穿山甲原生模板广告触发下载完成");
        if (listener != null) {
            listener.onAdDownloadFinished(owner.logInfo);
        }
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        LogUtils.i("穿山甲原生模板广告触发安装完成");
        if (listener != null) {
            listener.onAdInstalled(owner.logInfo);
        }
    }

    @Override
    public void onIdle() {
        // owner must be non-null here, because logInfo.adId is read for the log line before the
        // listener check.
        LogUtils.i("穿山甲原生模板广告触发点击开始下载, ADID:" + owner.logInfo.adId);
        if (listener != null) {
            listener.onAdStartDownload(owner.logInfo);
        }
    }
}
