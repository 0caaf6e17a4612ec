// Stand-in for the GDT ad SDK (com.qq.e, not served by any registry): a reward video.
// loadAD() answers load and cached (or onError for an invalid id); showAD() plays it through: show,
// exposure, complete, reward, close.
package com.qq.e.ads.rewardvideo;

import android.content.Context;

import com.qq.e.comm.util.AdError;

import standin.Placeholder;

public class RewardVideoAD {
    private final String appId;
    private final String posId;
    private final RewardVideoADListener listener;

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
            Placeholder.post(listener::onADLoad, listener::onVideoCached);
        }
    }

    public void showAD() {
        Placeholder.post(listener::onADShow, listener::onADExpose, listener::onVideoComplete, listener::onReward,
                listener::onADClose);
    }
}
