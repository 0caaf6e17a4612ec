/*
 * Deferred action that, when run, continues the full-screen loader's walk to its next source using
 * the stored request.
 */
package ad.interaction;

import thread.Action;

import app.ads.core.config.AdRequest;

public class FullScreenLoadNextTask implements Action {
    public final FullScreenVideoLoader owner;
    public final AdRequest config;

    public FullScreenLoadNextTask(FullScreenVideoLoader owner, AdRequest config) {
        this.owner = owner;
        this.config = config;
    }

    @Override
    public void call() {
        owner.loadNextFullScreen(config);
    }
}
