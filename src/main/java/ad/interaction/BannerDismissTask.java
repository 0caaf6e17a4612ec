/*
 * Takes a banner off screen for one container and drops the listener registered for its key.
 */
package ad.interaction;

import android.view.View;
import android.view.ViewGroup;

import app.ads.holder.BannerHolder;
import thread.Action;

/**
 * ============================================================
 * <p>
 * 描述: 移除Banner广告
 * ============================================================
 */
public class BannerDismissTask implements Action {

    private final BannerLoader manager;
    private final ViewGroup container;
    private final String adKey;

    public BannerDismissTask(BannerLoader manager, ViewGroup bannerContainer, String bannerKey) {
        this.manager = manager;
        container = bannerContainer;
        adKey = bannerKey;
    }

    @Override
    public void call() {
        if (container != null) {
            // The container is marked as not showing before either branch below runs.
            BannerHolder.states.put(container, false);
            BannerHolder currentModel = manager.modelsByGroup.get(container);
            // While the container's holder still reports itself available, the view is only hidden
            // and its children stay in place; otherwise the children are removed.
            if (currentModel != null && currentModel.isAvailable(container)) {
                container.setVisibility(View.GONE);
            } else {
                container.removeAllViews();
            }
        }
        // Runs even when container is null, so the listener entry for adKey is cleared in every
        // case.
        manager.bannerListeners.remove(adKey);
    }
}
