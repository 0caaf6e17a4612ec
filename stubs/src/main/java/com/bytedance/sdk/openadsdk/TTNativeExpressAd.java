// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not served by any registry): an express ad (banner, interstitial, native).
// render() answers with the placeholder view; a banner or native ad then reports its show, an interstitial
// shows in a dialog when asked, and closing that dialog is its dismiss. A click on the view is the ad's click.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import standin.Placeholder;

public class TTNativeExpressAd {

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    public final AdSlot slot;
    private final boolean interstitial;
    private View view;
    private ExpressAdInteractionListener listener;
    public TTAdDislike.DislikeInteractionCallback dislikeCallback;
    public TTAppDownloadListener downloadListener;

    TTNativeExpressAd(Context context, AdSlot slot, boolean interstitial) {
        this.slot = slot;
        this.interstitial = interstitial;
        this.view = Placeholder.view(context, () -> {
            if (listener != null) {
                listener.onAdClicked(this.view, getInteractionType());
            }
        });
    }

    /**
     * Ignored here; Pangle rotates the banner at this interval.
     */
    public void setSlideIntervalTime(int millis) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislikeCallback = callback;
    }

    public int getInteractionType() {
        // Fixed here; Pangle gives the type of the ad it loaded.
        return TTAdConstant.INTERACTION_TYPE_LANDING_PAGE;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        this.downloadListener = listener;
    }

    public View getExpressAdView() {
        return view;
    }

    public void render() {
        Placeholder.post(() -> {
            listener.onRenderSuccess(view, view.getWidth(), view.getHeight());
            if (!interstitial) {
                listener.onAdShow(view, getInteractionType());
            }
        });
    }

    public void showInteractionExpressAd(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> {
            if (listener instanceof AdInteractionListener) {
                ((AdInteractionListener) listener).onAdDismiss();
            }
        });
        dialog.show();
        listener.onAdShow(view, getInteractionType());
    }
}
