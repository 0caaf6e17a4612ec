/*
 * Wraps one deferred call: when the action runs, it asks the stored banner loader to load the next
 * banner for the stored key and request, so the load can be queued and run later.
 */
package ad.interaction;

import app.ads.core.config.AdRequest;
import thread.Action;

/**
 * ============================================================
 * <p>
 * 描述: 重试Task
 * ============================================================
 */
public class BannerLoadNextTask implements Action {

    private final BannerLoader manager;
    private final String adKey;
    private final AdRequest config;

    public BannerLoadNextTask(BannerLoader manager, String bannerKey, AdRequest config) {
        this.manager = manager;
        adKey = bannerKey;
        this.config = config;
    }

    @Override
    public void call() {
        manager.loadNextBanner(adKey, config);
    }
}
