/*
 * Receives the Tencent ad SDK's reward video callbacks for an ad loaded ahead of time by
 * RewardVideoAdapter.requestPreload. It reports load progress to the preload listener. Once
 * requestReward shows the cached ad, it forwards playback events to whatever adListener the
 * adapter holds at that moment. The cached flag decides whether onError counts as a preload
 * failure or a playback failure, and closing the ad asks the adapter to preload another.
 */
package ads.gdt.core;

import com.synono.game.sdk.ad.listener.PreLoadADListener;
import com.synono.game.sdk.base.utils.LogUtils;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

/**
 * 广点通 激励视频预加载监听器。
 */
public class PreLoadRewardVideoListener implements RewardVideoADListener {

    /**
     * The adapter's adListener, logInfo, clicked and preloaded fields are read and written here,
     * so playback events reach the listener set by the latest requestReward rather than one fixed
     * at preload time.
     */
    public final RewardVideoAdapter adapter;
    /**
     * Gets only the preload outcome. It may be null, so every call is guarded.
     */
    public final PreLoadADListener preLoadListener;
    /**
     * Set once the ad is cached; an error before that is this preload's failure.
     */
    public boolean cached;

    public PreLoadRewardVideoListener(RewardVideoAdapter adapter, PreLoadADListener preLoadListener) {
        this.adapter = adapter;
        this.preLoadListener = preLoadListener;
    }

    @Override
    public void onADLoad() {
        LogUtils.i("预加载广点通激励视频加载完成");
    }

    /**
     * Marking adapter.preloaded lets the next requestReward show this ad instead of creating and
     * loading a new one.
     */
    @Override
    public void onVideoCached() {
        LogUtils.i("预加载广点通激励视频缓存成功");
        //对外回调预加载成功
        cached = true;
        adapter.preloaded = true;
        if (preLoadListener != null) {
            preLoadListener.onPerLoadSuccess();
        }
    }

    @Override
    public void onADShow() {
        LogUtils.i("广点通激励视频显示成功");
    }

    @Override
    public void onADExpose() {
        LogUtils.i("广点通激励视频播放成功");
        if (adapter.adListener != null) {
            adapter.adListener.onAdPlaySuccess(adapter.logInfo);
        }
    }

    @Override
    public void onReward() {
        LogUtils.i("广点通激励视频发放激励");
        if (adapter.adListener != null) {
            adapter.adListener.onAdRewardVerify(adapter.logInfo);
        }
    }

    @Override
    public void onADClick() {
        LogUtils.i("广点通激励视频被点击");
        // Only the first click after each requestReward is reported, because requestReward resets
        // adapter.clicked. Later clicks on the same showing are only logged.
        if (adapter.adListener != null && !adapter.clicked) {
            LogUtils.d("广点通激励视频被点击，记录本次点击行为");
            adapter.clicked = true;
            adapter.adListener.onAdClicked(adapter.logInfo);
        }
    }

    @Override
    public void onVideoComplete() {
        LogUtils.i("广点通激励视频播放完成");
        if (adapter.adListener != null) {
            adapter.adListener.onAdPlayComplete(adapter.logInfo);
        }
    }

    @Override
    public void onADClose() {
        LogUtils.i("广点通激励视频点击关闭");
        // After the close is forwarded, requestPreload builds a new RewardVideoAD with a new
        // PreLoadRewardVideoListener, replacing the adapter's rewardVideoAD and clearing preloaded
        // until that ad is cached.
        if (adapter.adListener != null) {
            adapter.adListener.onAdClose(adapter.logInfo);
        }
        //预加载下一条
        adapter.requestPreload(adapter.preLoadListener);
    }

    @Override
    public void onError(AdError adError) {
        // adError is dereferenced without a null check. Before the ad is cached the preload failed;
        // after that the failure is reported as code -2 to the current playback listener.
        if (!cached) {
            LogUtils.e("预加载广点通激励视频出错:" + adError.getErrorMsg());
            if (preLoadListener != null) {
                preLoadListener.onPerLoadFailure(adError.getErrorCode(), adError.getErrorMsg());
            }
            return;
        }
        LogUtils.e("广点通激励视频播放出错:" + adError.getErrorMsg());
        if (adapter.adListener != null) {
            adapter.adListener.onAdFailed(adapter.logInfo, -2, "广点通激励视频播放出错:" + adError.getErrorMsg());
        }
    }
}
