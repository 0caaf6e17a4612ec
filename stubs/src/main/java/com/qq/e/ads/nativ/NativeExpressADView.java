// Stand-in for the GDT ad SDK (com.qq.e, not served by any registry): one native express ad.
// render() fills it with the placeholder and reports success; the exposure follows once it is on screen,
// a click is the ad's click; destroy() stops its callbacks.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.AdData;

import standin.Placeholder;

public class NativeExpressADView extends FrameLayout {
    private NativeExpressAD.NativeExpressADListener listener;
    private boolean rendered;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
    }

    public AdData getBoundData() {
        return () -> 1;
    }

    public void setMediaListener(NativeExpressMediaListener mediaListener) {
    }

    public void render() {
        Placeholder.post(() -> {
            if (listener == null) {
                return;
            }
            removeAllViews();
            addView(Placeholder.view(getContext(), () -> {
                if (listener != null) {
                    listener.onADClicked(this);
                }
            }));
            rendered = true;
            listener.onRenderSuccess(this);
            if (isAttachedToWindow()) {
                listener.onADExposure(this);
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (rendered) {
            Placeholder.post(() -> {
                if (listener != null) {
                    listener.onADExposure(this);
                }
            });
        }
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
