/*
 * Defers SplashLoader.loadNextAd. The request captured at construction is handed back unchanged
 * when the Action's call runs.
 */
package ad.interaction;

import app.ads.core.config.AdRequest;
import thread.Action;

public class SplashLoadNextTask implements Action {
    public final SplashLoader loader;
    public final AdRequest request;

    public SplashLoadNextTask(SplashLoader loader, AdRequest request) {
        this.loader = loader;
        this.request = request;
    }

    @Override
    public void call() {
        loader.loadNextAd(request);
    }
}
