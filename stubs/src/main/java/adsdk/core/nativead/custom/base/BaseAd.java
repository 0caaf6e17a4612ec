// Stand-in for TopOn's mediation side (what TopOn hands a network adapter; not served by any registry): a loaded native ad.
// Its notifications reach the listener TopOn sets on it.
package adsdk.core.nativead.custom.base;

import adsdk.core.common.model.AdLoadResult;

public class BaseAd extends AdLoadResult {

    public interface EventListener {
        void onAdClicked(BaseAd ad);

        void onAdDislikeClick(BaseAd ad);
    }

    private EventListener eventListener;

    public void setEventListener(EventListener listener) {
        this.eventListener = listener;
    }

    public void notifyAdClicked() {
        if (eventListener != null) {
            eventListener.onAdClicked(this);
        }
    }

    public void notifyAdDislikeClick() {
        if (eventListener != null) {
            eventListener.onAdDislikeClick(this);
        }
    }
}
