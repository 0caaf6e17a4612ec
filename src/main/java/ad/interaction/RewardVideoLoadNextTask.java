package ad.interaction;

import app.ads.core.config.AdRequest;
import thread.Action;

/**
 * Defers the next load step to a posted task, so a retry runs outside the callback that
 * triggered it.
 */
public class RewardVideoLoadNextTask implements Action {
    public final RewardVideoLoader owner;
    public final AdRequest requestConfig;

    public RewardVideoLoadNextTask(RewardVideoLoader owner, AdRequest requestConfig) {
        this.owner = owner;
        this.requestConfig = requestConfig;
    }

    @Override
    public void call() {
        // The request captured at construction is reused; the id tried next depends on the
        // loader's state when the task runs.
        owner.loadNextModel(requestConfig);
    }
}
