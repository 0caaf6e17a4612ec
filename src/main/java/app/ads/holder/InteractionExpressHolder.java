package app.ads.holder;

import android.app.Activity;

import androidx.annotation.NonNull;

import app.ads.core.config.AdInfo;

import com.synono.game.sdk.ad.listener.ADInteractionExpressListener;
import com.synono.game.sdk.ad.listener.PreLoadADListener;

import java.lang.ref.WeakReference;

/**
 * Base holder for interaction express ads; keeps a weak reference to the host activity.
 */
public abstract class InteractionExpressHolder {
    /**
     * Weak so the holder does not keep a finished activity in memory.
     */
    public            WeakReference<Activity> activityRef;
    public            AdInfo                  logInfo;
    /**
     * Receives this during field initialisation; it only stores it, and reads logInfo later.
     */
    public            PreLoadADListener       preLoadListener = new InteractionPreLoadListener(this);
    /**
     * Starts false; nothing in this class changes it.
     */
    public            boolean                 preloaded = false;



    /**
     * set log info
     *
     * @param logInfo log info
     */
    public void setLogInfo(@NonNull AdInfo logInfo) {
        // Needed before preload callbacks, which dereference logInfo directly.
        this.logInfo = logInfo;
    }

    /**
     * load interaction ad
     *
     * @param activity  activity
     * @param listener  listener
     */
    public final void loadInteraction(@NonNull Activity activity, @NonNull ADInteractionExpressListener listener) {
        // Stored before the request so requestInteraction can read getActivity().
        this.activityRef = new WeakReference<>(activity);
        requestInteraction(listener);
    }

    /**
     * preload interaction ad
     *
     * @param activity  activity
     * @param listener listener
     */
    public void preloadInteraction(@NonNull Activity activity, @NonNull PreLoadADListener listener) {
        // Overridable, unlike loadInteraction.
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
            // A finishing activity counts as gone and yields null.
            if (activity != null && !activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    /**
     * request interaction ad
     *
     * @param listener listener
     */
    public abstract void requestInteraction(@NonNull ADInteractionExpressListener listener);

    /**
     * request preload interaction ad
     *
     * @param listener listener
     */
    public abstract void requestPreload(@NonNull PreLoadADListener listener);

}
