/*
 * Handles SDK callbacks for a reward video that requestReward loads on demand, forwarding each
 * stage to the caller's listener with the adapter's logInfo. Unlike the preload path, the ad is
 * shown as soon as its video is cached, so loading and playback form one request. After the ad
 * closes, the adapter starts preloading the next one.
 */
package ads.gdt.core;

import com.synono.game.sdk.ad.listener.ADRewardVideoListener;
import com.synono.game.sdk.base.utils.LogUtils;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

/**
 * 广点通 激励视频广告监听器。
 */
public class RewardVideoAdListener implements RewardVideoADListener {

    public final RewardVideoAdapter adapter;
    /**
     * The caller's listener for this single request. It may be null, and every callback checks it.
     */
    public final ADRewardVideoListener listener;

    public RewardVideoAdListener(RewardVideoAdapter adapter, ADRewardVideoListener listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public void onADLoad() {
        LogUtils.i("广点通激励视频加载完成");
        if (listener != null) {
            listener.onAdLoadSuccess(adapter.logInfo);
        }
    }

    @Override
    public void onVideoCached() {
        LogUtils.i("广点通激励视频缓存成功");
        // This works because requestReward stores the ad it created with this listener in
        // adapter.rewardVideoAD before calling loadAD.
        adapter.rewardVideoAD.showAD();
    }

    @Override
    public void onADShow() {
        LogUtils.i("广点通激励视频显示成功");
    }

    @Override
    public void onADExpose() {
        LogUtils.i("广点通激励视频播放成功");
        if (listener != null) {
            listener.onAdPlaySuccess(adapter.logInfo);
        }
    }

    @Override
    public void onReward() {
        LogUtils.i("广点通激励视频发放激励");
        if (listener != null) {
            listener.onAdRewardVerify(adapter.logInfo);
        }
    }

    @Override
    public void onADClick() {
        LogUtils.i("广点通激励视频被点击");
        // The adapter's clicked flag, reset by requestReward, limits reporting to one click per
        // request.
        if (listener != null && !adapter.clicked) {
            LogUtils.d("广点通激励视频被点击，记录本次点击行为");
            adapter.clicked = true;
            listener.onAdClicked(adapter.logInfo);
        }
    }

    @Override
    public void onVideoComplete() {
        LogUtils.i("广点通激励视频播放完成");
        if (listener != null) {
            listener.onAdPlayComplete(adapter.logInfo);
        }
    }

    @Override
    public void onADClose() {
        LogUtils.i("广点通激励视频点击关闭");
        if (listener != null) {
            listener.onAdClose(adapter.logInfo);
        }
        //预加载下一条
        adapter.requestPreload(adapter.preLoadListener);
    }

    @Override
    public void onError(AdError adError) {
        // Every error, whether during loading or playback, reaches the caller as code -2 with the
        // SDK message prefixed. The SDK's own error code is not passed on.
        LogUtils.e("广点通激励视频播放出错:" + adError.getErrorMsg());
        if (listener != null) {
            listener.onAdFailed(adapter.logInfo, -2, "广点通激励视频播放出错:" + adError.getErrorMsg());
        }
    }
}
