/*
 * Deferred action that, when run, asks the InteractionAdLoader to load its cached ad, passing the
 * AdInfo and request captured here and the owner's placementId as read at call time.
 */
package ad.interaction;

import app.ads.core.config.AdInfo;
import app.ads.core.config.AdRequest;
import thread.Action;

public class InteractionLoadCachedTask implements Action {

    public final InteractionAdLoader owner;
    public final AdInfo model;
    public final AdRequest request;

    public InteractionLoadCachedTask(InteractionAdLoader owner, AdInfo model, AdRequest request) {
        this.owner = owner;
        this.model = model;
        this.request = request;
    }

    @Override
    public void call() {
        owner.loadCachedAd(owner.placementId, model, request);
    }
}
