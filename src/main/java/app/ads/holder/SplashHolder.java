package app.ads.holder;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.ads.core.config.AdInfo;

import com.synono.game.sdk.ad.listener.ADSplashListener;

import java.lang.ref.WeakReference;

/**
 * Base holder for splash ads; keeps weak references to the host activity and container.
 */
public abstract class SplashHolder {
    /**
     * Weak so the splash holder does not outlive the screen's views in memory.
     */
    public            WeakReference<Activity>  activityRef;
    public            WeakReference<ViewGroup> containerRef;
    public            AdInfo                   logInfo;

    /**
     * set log info
     *
     * @param logInfo log info
     */
    public void setLogInfo(@NonNull AdInfo logInfo) {
        // Stores the log fields for subclasses; nothing here reads logInfo.
        this.logInfo = logInfo;
    }

    /**
     * load splash
     *
     * @param activity  activity
     * @param container container
     * @param listener  listener
     */
    public final void loadSplash(@NonNull Activity activity, @NonNull ViewGroup container, @NonNull ADSplashListener listener) {
        // Both references are set before requestSplash so it can read them back.
        this.activityRef = new WeakReference<>(activity);
        this.containerRef = new WeakReference<>(container);
        requestSplash(listener);
    }
    /**
     * get activity
     * @return activity
     */
    public Activity getActivity() {
        if (activityRef != null) {
            Activity activity = activityRef.get();
            // Returns null for a finishing activity as well as a collected one.
            if (activity != null && !activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }


    /**
     * request splash
     *
     * @param listener listener
     */
    public abstract void requestSplash(@NonNull ADSplashListener listener);


    /**
     * get Container
     *
     * @return container
     */
    public ViewGroup getContainer() {
        // Null before loadSplash or after the container is collected.
        if (containerRef != null) {
            return containerRef.get();
        }
        return null;
    }
}
