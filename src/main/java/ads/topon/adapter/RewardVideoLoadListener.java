/*
 * Receives reward video events for a load started by a RewardVideoAdapter show request and passes
 * each one to that request's ADRewardVideoListener. A successful load shows adapter.adInstance on
 * the stored activity right away. Play start, completion, failure, reward, click and close are
 * each reported separately, and a close starts a new preload through the adapter.
 */
package ads.topon.adapter;

import android.app.Activity;

import com.synono.game.sdk.ad.listener.ADRewardVideoListener;
import com.synono.game.sdk.base.utils.LogUtils;

import e.d.c.b.a_2;
import e.d.c.b.l;
import e.d.g.b.k;

public class RewardVideoLoadListener implements k {
    public final ADRewardVideoListener listener;
    public final Activity activity;
    public final RewardVideoAdapter adapter;

    public RewardVideoLoadListener(RewardVideoAdapter adapter, ADRewardVideoListener listener, Activity activity) {
        this.adapter = adapter;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void a() {
        LogUtils.i("加载TopOn激励视频成功, ADID:" + adapter.logInfo.adId);
        if (listener != null) {
            listener.onAdLoadSuccess(adapter.logInfo);
        }
        // adInstance is read when the event fires. If it is null, load success is still reported
        // but nothing is shown.
        if (adapter.adInstance != null) {
            adapter.adInstance.a(activity); //激励视频展示
        }
    }

    @Override
    public void a(l adError) {
        LogUtils.i("加载TopOn激励视频失败, error:" + adError.toString());
        if (listener != null) {
            int code;
            try {
                // Example: "2001" from adError.b() gives 2001. A null or non-numeric value throws
                // NumberFormatException and the code becomes -2.
                code = Integer.parseInt(adError.b());
            } catch (Exception e) {
                e.printStackTrace();
                code = -2;
            }
            listener.onAdLoadFailed(adapter.logInfo, code, adError.c());
        }
    }

    @Override
    public void a(a_2 adInfo) {
        LogUtils.i("TopOn激励视频播放完成");
        if (listener != null) {
            listener.onAdPlayComplete(adapter.logInfo);
        }
    }

    @Override
    public void a(l adError, a_2 adInfo) {
        LogUtils.i("TopOn激励视频播放失败");
        if (listener != null) {
            // The error and ad info passed in are not used; the listener always receives -1 with a
            // fixed message.
            listener.onAdPlayFail(adapter.logInfo, -1, "穿山甲激励视频播放失败");
        }
    }

    @Override
    public void b(a_2 adInfo) {
        LogUtils.i("TopOn激励视频点击关闭");
        if (listener != null) {
            listener.onAdClose(adapter.logInfo);
        }
        // Closing starts a preload with the holder's preLoadListener, so the next show request can
        // find a cached instance.
        adapter.requestPreload(adapter.preLoadListener);

    }

    @Override
    public void c(a_2 adInfo) {
        LogUtils.i("TopOn激励视频发放激励");
        if (listener != null) {
            listener.onAdRewardVerify(adapter.logInfo);
        }
    }

    @Override
    public void d(a_2 adInfo) {
        LogUtils.i("TopOn激励视频被点击");
        // The shared clicked flag limits onAdClicked to the first click event while it stays
        // false.
        if (listener != null && !adapter.clicked) {
            LogUtils.d("TopOn激励视频被点击，记录本次点击行为");
            adapter.clicked = true;
            listener.onAdClicked(adapter.logInfo);
        }
    }

    @Override
    public void e(a_2 adInfo) {
        LogUtils.i("TopOn激励视频播放成功");
        if (listener != null) {
            listener.onAdPlaySuccess(adapter.logInfo);
        }
    }
}
