/*
 * Deferred action that calls NativeExpressLoader.renderAd with the captured AdInfo and request.
 * The loader's adUnitId is read when the task runs, not when it was created.
 */
package ad.interaction;

import thread.Action;
import app.ads.core.config.AdInfo;
import app.ads.core.config.AdRequest;

public class NativeExpressRenderTask implements Action{
    public final AdInfo adInfo;
    public final AdRequest config;
    public final NativeExpressLoader loader;
    public  NativeExpressRenderTask(NativeExpressLoader loader,AdInfo adInfo,AdRequest config){
        this.loader = loader;
        this.adInfo = adInfo;
        this.config = config;
    }
    @Override
    public void call() {
        loader.renderAd(loader.adUnitId,adInfo,config);
    }
}
