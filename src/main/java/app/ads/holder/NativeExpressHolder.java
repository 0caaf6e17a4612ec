package app.ads.holder;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ads.core.config.AdInfo;

import com.synono.game.sdk.ad.listener.ADNativeExpressListener;
import com.synono.game.sdk.ad.listener.PreLoadADListener;

import java.lang.ref.WeakReference;

/**
 * Base holder for native express ads; keeps weak references to the host activity and container.
 */
public abstract class NativeExpressHolder {
    /**
     * Both references are weak, so neither the screen nor its views are kept alive by the holder.
     */
    public            WeakReference<Activity>  activityRef;
    public            WeakReference<ViewGroup> containerRef;
    public            AdInfo                   logInfo;
    /**
     * Starts false; only subclasses change it.
     */
    public            boolean                  preloaded = false;
    /**
     * Declared after the other fields but only stores this, so initialisation order does not
     * matter.
     */
    public            PreLoadADListener         preLoadListener = new NativeExpressPreLoadListener(this);

    /**
     * set log info
     *
     * @param logInfo log info
     */
    public void setLogInfo(@NonNull AdInfo logInfo) {
        // Must precede preload callbacks, which read logInfo without checking.
        this.logInfo = logInfo;
    }

    /**
     * load native express ad
     *
     * @param activity  activity
     * @param container container
     * @param listener  listener
     */
    public final void loadNative(@Nullable Activity activity, @NonNull ViewGroup container, @NonNull ADNativeExpressListener listener) {
        // activity may be null here; the weak reference then yields null and getActivity() returns
        // null.
        this.activityRef = new WeakReference<>(activity);
        this.containerRef = new WeakReference<>(container);
        requestNative(listener);
    }

    /**
     * preload native express ad
     *
     * @param activity  activity
     * @param container container
     * @param listener  listener
     */
    public final void preloadNative(@Nullable Activity activity, @NonNull ViewGroup container, @NonNull PreLoadADListener listener) {
        // Same order as loadNative: store references, then request.
        this.activityRef = new WeakReference<>(activity);
        this.containerRef = new WeakReference<>(container);
        requestPreload(listener);
    }

    /**
     * get activity
     * @return activity
     */
    public Activity getActivity() {
        if (activityRef != null) {
            Activity activity = activityRef.get();
            // Null also when the activity is finishing, not just when collected.
            if (activity != null && !activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }


    /**
     * request native express ad
     *
     * @param listener listener
     */
    public abstract void requestNative(@NonNull ADNativeExpressListener listener);

    /**
     * request preload
     *
     * @param listener          listener
     */
    public abstract void requestPreload(@NonNull PreLoadADListener listener);

    /**
     * get Container
     *
     * @return container
     */
    public ViewGroup getContainer() {
        // Null if no load ran or the container was collected.
        if (containerRef != null) {
            return containerRef.get();
        }
        return null;
    }
}
