/*
 * Deferred action that, when run, continues NativeExpressLoader's fallback chain by calling
 * loadNextAd with the captured request.
 */
package ad.interaction;

import thread.Action;
import app.ads.core.config.AdRequest;

public class NativeExpressLoadNextTask implements Action{
    public final AdRequest config;
    public final NativeExpressLoader loader;
    public NativeExpressLoadNextTask(NativeExpressLoader loader,AdRequest config){
        this.loader = loader;
        this.config = config;
    }
    @Override
    public void call() {
        loader.loadNextAd(config);
    }
}
