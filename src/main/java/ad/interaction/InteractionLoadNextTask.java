/*
 * Deferred action that, when its call runs, makes the InteractionAdLoader try its next ad with the
 * request captured at construction.
 */
package ad.interaction;

import app.ads.core.config.AdRequest;
import thread.Action;

public class InteractionLoadNextTask implements Action {

    public final InteractionAdLoader owner;
    public final AdRequest request;

    public InteractionLoadNextTask(InteractionAdLoader owner, AdRequest request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void call() {
        owner.loadNextAd(request);
    }
}
