// Stand-in for the GDT ad SDK (com.qq.e, not served by any registry): a reward video.
// loadAD() answers load and cached (or onError for an invalid id); showAD() plays it through: show,
// exposure, complete, reward, close, once the video is cached (before that, onError).
package com.qq.e.ads.rewardvideo;

import android.content.Context;

import com.qq.e.comm.util.AdError;

import standin.Placeholder;

public class RewardVideoAD {
    private final String appId;
    private final String posId;
    private final RewardVideoADListener listener;
    private boolean cached;

    public RewardVideoAD(Context context, String appId, String posId, RewardVideoADListener listener) {
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        AdError error = AdError.check(appId, posId);
        if (error != null) {
            Placeholder.post(() -> listener.onError(error));
        } else {
            Placeholder.post(listener::onADLoad, () -> {
                cached = true;
                listener.onVideoCached();
            });
        }
    }

    public void showAD() {
        if (!cached) {
            Placeholder.post(() -> listener.onError(new AdError(4014, "广告未缓存完成，不能展示")));
            return;
        }
        Placeholder.post(listener::onADShow, listener::onADExpose, listener::onVideoComplete, listener::onReward,
                listener::onADClose);
    }
}
