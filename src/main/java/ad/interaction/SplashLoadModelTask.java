/*
 * Defers SplashLoader.loadModelAd for one id. The constructor captures the loader, id, AdInfo and
 * request, and call passes them back unchanged whenever the Action runs.
 */
package ad.interaction;

import app.ads.core.config.AdInfo;
import app.ads.core.config.AdRequest;
import thread.Action;

public class SplashLoadModelTask implements Action {
    public final SplashLoader loader;
    public final AdInfo info;
    public final AdRequest request;
    public final String posId;

    public SplashLoadModelTask(SplashLoader loader, String posId, AdInfo info, AdRequest request) {
        this.loader = loader;
        this.posId = posId;
        this.info = info;
        this.request = request;
    }

    @Override
    public void call() {
        loader.loadModelAd(posId, info, request);
    }
}
