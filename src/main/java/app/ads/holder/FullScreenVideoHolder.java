package app.ads.holder;

import android.app.Activity;

import androidx.annotation.NonNull;

import app.ads.core.config.AdInfo;

import com.synono.game.sdk.ad.listener.ADFullScreenVideoListener;
import com.synono.game.sdk.ad.listener.PreLoadADListener;

import java.lang.ref.WeakReference;

/**
 * Base holder for full screen video ads; keeps a weak reference to the host activity.
 */
public abstract class FullScreenVideoHolder {
    /**
     * Weak so a holder kept for reuse does not pin a finished activity.
     */
    public            WeakReference<Activity> activityRef;
    public            AdInfo                  logInfo;
    /**
     * Built with this while fields are still initialising; the listener only stores the reference,
     * so reading logInfo is deferred to callbacks.
     */
    public            PreLoadADListener       preLoadListener = new FullScreenPreLoadListener(this);
    /**
     * Starts false and is never changed here; subclasses own its updates.
     */
    public            boolean                 preloaded = false;



    /**
     * set log info
     *
     * @param logInfo log info
     */
    public void setLogInfo(@NonNull AdInfo logInfo) {
        // Must run before any preload callback, which reads logInfo without a null check.
        this.logInfo = logInfo;
    }

    /**
     * load full screen video
     *
     * @param activity  activity
     * @param listener  listener
     */
    public final void loadVideo(@NonNull Activity activity, @NonNull ADFullScreenVideoListener listener) {
        // Reference is stored before the request so requestVideo can call getActivity().
        this.activityRef = new WeakReference<>(activity);
        requestVideo(listener);
    }

    /**
     * preload full screen video
     *
     * @param activity  activity
     * @param listener listener
     */
    public void preloadVideo(@NonNull Activity activity, @NonNull PreLoadADListener listener) {
        // Not final, unlike loadVideo, so subclasses may override preloading.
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
            // A finishing activity is returned as null, the same as one already collected.
            if (activity != null && !activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    /**
     * request full screen video
     *
     * @param listener listener
     */
    public abstract void requestVideo(@NonNull ADFullScreenVideoListener listener);

    /**
     * request preload full screen video
     *
     * @param listener listener
     */
    public abstract void requestPreload(@NonNull PreLoadADListener listener);

}
