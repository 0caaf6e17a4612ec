/*
 * Receives events from the instance created by a RewardVideoAdapter preload. Load success sets
 * adapter.preloaded, and load failure clears it; both are reported to the PreLoadADListener.
 * Playback, reward, click and close events come only after a later show request uses the cached
 * instance. Those events go to adapter.rewardListener, and a close starts the next preload.
 */
package ads.topon.adapter;

import com.synono.game.sdk.ad.listener.PreLoadADListener;
import com.synono.game.sdk.base.utils.LogUtils;

import e.d.c.b.a_2;
import e.d.c.b.l;
import e.d.g.b.k;

public class RewardVideoPreloadListener implements k {
    public final PreLoadADListener listener;
    public final RewardVideoAdapter adapter;

    public RewardVideoPreloadListener(RewardVideoAdapter adapter, PreLoadADListener listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public void a() {
        LogUtils.i("预加载TopOn激励视频成功, ADID:" + adapter.logInfo.adId);
        // Marks the cached instance as usable by the next show request.
        adapter.preloaded = true;
        if (listener != null) {
            listener.onPerLoadSuccess();
        }
    }

    @Override
    public void a(l adError) {
        LogUtils.i("预加载TopOn激励视频失败, error:" + adError.toString());
        // Cleared so the next show request does not use this instance.
        adapter.preloaded = false;
        if (listener != null) {
            int code;
            try {
                // Same conversion as in the load listener: a numeric adError.b() becomes the code,
                // otherwise -2.
                code = Integer.parseInt(adError.b());
            } catch (Exception e) {
                e.printStackTrace();
                code = -2;
            }
            listener.onPerLoadFailure(code, adError.c());
        }
    }

    @Override
    public void a(a_2 adInfo) {
        LogUtils.i("TopOn激励视频播放完成");
        // The preload listener only hears load results. Playback events belong to whoever is
        // showing the cached ad, so they go to adapter.rewardListener.
        if (adapter.rewardListener != null) {
            adapter.rewardListener.onAdPlayComplete(adapter.logInfo);
        }
    }

    @Override
    public void a(l adError, a_2 adInfo) {
        LogUtils.i("TopOn激励视频播放失败");
        if (adapter.rewardListener != null) {
            // Reports a fixed -1 and message; the adError argument is ignored.
            adapter.rewardListener.onAdPlayFail(adapter.logInfo, -1, "穿山甲激励视频播放失败");
        }
    }

    @Override
    public void b(a_2 adInfo) {
        LogUtils.i("TopOn激励视频点击关闭");
        if (adapter.rewardListener != null) {
            adapter.rewardListener.onAdClose(adapter.logInfo);
        }
        // Each close of a cached reward video begins another preload with the holder's
        // preLoadListener.
        adapter.requestPreload(adapter.preLoadListener);
    }

    @Override
    public void c(a_2 adInfo) {
        LogUtils.i("TopOn激励视频发放激励");
        if (adapter.rewardListener != null) {
            adapter.rewardListener.onAdRewardVerify(adapter.logInfo);
        }
    }

    @Override
    public void d(a_2 adInfo) {
        LogUtils.i("TopOn激励视频被点击");
        // Checks and sets the adapter's shared clicked flag, so a second click event while it is
        // true is not forwarded.
        if (adapter.rewardListener != null && !adapter.clicked) {
            LogUtils.d("TopOn激励视频被点击，记录本次点击行为");
            adapter.clicked = true;
            adapter.rewardListener.onAdClicked(adapter.logInfo);
        }
    }

    @Override
    public void e(a_2 adInfo) {
        LogUtils.i("TopOn激励视频播放成功");
        if (adapter.rewardListener != null) {
            adapter.rewardListener.onAdPlaySuccess(adapter.logInfo);
        }
    }
}
