package app.ads.holder;

import android.app.Activity;

import androidx.annotation.NonNull;

import app.ads.core.config.AdInfo;

import com.synono.game.sdk.ad.listener.ADRewardVideoListener;
import com.synono.game.sdk.ad.listener.PreLoadADListener;

import java.lang.ref.WeakReference;

/**
 * Base holder for reward video ads; keeps a weak reference to the host activity.
 */
public abstract class RewardVideoHolder {
    /**
     * Weak so a reused holder does not pin a finished activity.
     */
    public            WeakReference<Activity> activityRef;
    public            AdInfo                  logInfo;
    /**
     * Gets this during construction; it only stores it until a callback reads logInfo.
     */
    public            PreLoadADListener       preLoadListener = new RewardVideoPreLoadListener(this);
    /**
     * Starts false; only subclasses update it.
     */
    public            boolean                 preloaded = false;



    /**
     * set log info
     *
     * @param logInfo log info
     */
    public void setLogInfo(@NonNull AdInfo logInfo) {
        // Required before preload callbacks, which read logInfo without a null check.
        this.logInfo = logInfo;
    }

    /**
     * load reward video
     *
     * @param activity  activity
     * @param listener  listener
     */
    public final void loadReward(@NonNull Activity activity, @NonNull ADRewardVideoListener listener) {
        // Stored before the request so requestReward can use getActivity().
        this.activityRef = new WeakReference<>(activity);
        requestReward(listener);
    }

    /**
     * preload reward video
     *
     * @param activity  activity
     * @param listener listener
     */
    public void preloadReward(@NonNull Activity activity, @NonNull PreLoadADListener listener) {
        // Not final, so subclasses may change preloading.
        this.activityRef = new WeakReference<>(activity);
        requestPreload(listener);
    }


    /**
     * get activity
     *
     * @return activity
     */
    public Activity getActivity() {
        if (activityRef != null) {
            Activity activity = activityRef.get();
            // A finishing activity is reported as null.
            if (activity != null && !activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    /**
     * request reward video
     *
     * @param listener listener
     */
    public abstract void requestReward(@NonNull ADRewardVideoListener listener);

    /**
     * request preload reward video
     *
     * @param listener listener
     */
    public abstract void requestPreload(@NonNull PreLoadADListener listener);

}
