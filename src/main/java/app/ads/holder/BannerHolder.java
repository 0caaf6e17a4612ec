package app.ads.holder;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.ads.core.config.AdInfo;

import com.synono.game.sdk.ad.listener.ADBannerListener;
import com.synono.game.sdk.ad.listener.PreLoadADListener;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base holder for banner ads; keeps weak references to the host activity and container.
 */
public abstract class BannerHolder {
    /**
     * Weak so that a holder kept after the screen closes does not keep the activity alive; each
     * show or preload call replaces it.
     */
    public            WeakReference<Activity>  activityRef;
    public            WeakReference<ViewGroup> containerRef;
    public            AdInfo                   logInfo;
    /**
     * Per-holder map; a ConcurrentHashMap accepts neither null keys nor null values.
     */
    public            Map<Object, Boolean>     flags = new ConcurrentHashMap<>();
    /**
     * Static, so it is shared by every banner holder and outlives any single holder; it is keyed
     * by the container object.
     */
    public static     Map<Object, Boolean>     states = new ConcurrentHashMap<>();

    /**
     * set log info
     *
     * @param logInfo log info
     */
    public void setLogInfo(@NonNull AdInfo logInfo) {
        // Must be set before any callback that reads logInfo runs.
        this.logInfo = logInfo;
    }

    /**
     * show banner
     *
     * @param adId      ad id
     * @param activity  activity
     * @param container container
     * @param listener  listener
     */
    public final void showBanner(@NonNull String adId, @NonNull Activity activity, @NonNull ViewGroup container, @NonNull ADBannerListener listener) {
        // Both references are replaced before the request starts, so a subclass reading
        // getActivity() or getContainer() sees this call's views.
        this.activityRef = new WeakReference<>(activity);
        this.containerRef = new WeakReference<>(container);
        requestBanner(adId, listener);
    }

    /**
     * preload banner
     *
     * @param adId      ad id
     * @param activity  activity
     * @param container container
     * @param listener  listener
     */
    public final void preloadBanner(@NonNull String adId, @NonNull Activity activity, @NonNull ViewGroup container,@NonNull PreLoadADListener listener) {
        // Same order as showBanner: store the references first, then start the preload.
        this.activityRef = new WeakReference<>(activity);
        this.containerRef = new WeakReference<>(container);
        requestPreload(adId, listener);
    }

    /**
     * get activity
     * @return activity
     */
    public Activity getActivity() {
        // Null before the first show or preload call.
        if (activityRef != null) {
            Activity activity = activityRef.get();
            // A finishing activity is treated like a collected one, so callers get null rather
            // than a screen that is closing.
            if (activity != null && !activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }


    /**
     * request banner
     *
     * @param adId     ad id
     * @param listener listener
     */
    public abstract void requestBanner(@NonNull String adId, @NonNull ADBannerListener listener);

    /**
     * request preload
     *
     * @param adId          ad id
     * @param listener          listener
     */
    public abstract void requestPreload(@NonNull String adId, @NonNull PreLoadADListener listener);

    /**
     * is available
     *
     * @return if available
     */
    public abstract boolean isAvailable(@NonNull ViewGroup container);

    /**
     * get Container
     *
     * @return container
     */
    public ViewGroup getContainer() {
        // Null once the container has been garbage collected, or if no show or preload has run.
        if (containerRef != null) {
            return containerRef.get();
        }
        return null;
    }


    /**
     * the ad is shown
     *
     * @return show result
     */
    public boolean isShown(@NonNull ViewGroup container) {
        boolean result = false;
        // The map never holds null values, so a present key always unboxes safely; an unknown or
        // null container reports false.
        if (container != null && states.containsKey(container)) {
            result = states.get(container);
        }
       return result;
    }
}
