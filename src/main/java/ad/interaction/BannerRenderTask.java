/*
 * Renders a banner for the stored key, ad info and request through the BannerLoader.
 */
package ad.interaction;

import app.ads.core.config.AdInfo;
import app.ads.core.config.AdRequest;
import thread.Action;

/**
 * ============================================================
 * <p>
 * 描述: Banner广告
 * ============================================================
 */
public class BannerRenderTask implements Action {

    private final BannerLoader manager;
    private final String adKey;
    private final AdInfo info;
    private final AdRequest config;

    public BannerRenderTask(BannerLoader manager, String bannerKey, AdInfo adInfo, AdRequest bannerConfig) {
        this.manager = manager;
        adKey = bannerKey;
        info = adInfo;
        config = bannerConfig;
    }

    /**
     * manager.currentKey is read when the action runs, not when it is built, so whatever key is
     * current at run time is the one passed.
     */
    @Override
    public void call() {
        // 展示广告
        manager.renderBanner(adKey, manager.currentKey, info, config);
    }
}
