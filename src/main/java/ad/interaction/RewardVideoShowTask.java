/*
 * Posted task that shows a reward video; owner.currentPosId is read when the task runs, not when
 * it is built.
 */
package ad.interaction;

import app.ads.core.config.AdInfo;
import app.ads.core.config.AdRequest;
import thread.Action;

public class RewardVideoShowTask implements Action{
    public final RewardVideoLoader owner;
    public final AdInfo adInfo;
    public final AdRequest requestConfig;

    public RewardVideoShowTask(RewardVideoLoader owner, AdInfo adInfo, AdRequest requestConfig) {
        this.owner = owner;
        this.adInfo = adInfo;
        this.requestConfig = requestConfig;
    }

    @Override
    public void call() {
        owner.showModel(owner.currentPosId, adInfo, requestConfig);
    }
}
