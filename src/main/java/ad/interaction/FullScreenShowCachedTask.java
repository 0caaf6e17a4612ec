/*
 * Deferred action that shows the full-screen loader's cached ad for whatever owner.adId holds when
 * it runs, using the stored ad info and request.
 */
package ad.interaction;

import thread.Action;

import app.ads.core.config.AdInfo;
import app.ads.core.config.AdRequest;

public class FullScreenShowCachedTask implements Action {
    public final FullScreenVideoLoader owner;
    public final AdInfo adInfo;
    public final AdRequest config;

    public FullScreenShowCachedTask(FullScreenVideoLoader owner, AdInfo adInfo, AdRequest config) {
        this.owner = owner;
        this.adInfo = adInfo;
        this.config = config;
    }

    @Override
    public void call() {
        owner.showCachedAd(owner.adId, adInfo, config);
    }
}
