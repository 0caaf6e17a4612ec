// Stand-in for the TopOn ad SDK (not served by any registry): a banner view.
// load() fills it with the placeholder and reports loaded; it reports shown once loaded and on screen, and a
// click on it is the ad's click.
package vendor.topon.banner.api;

import android.content.Context;
import android.widget.FrameLayout;

import e.d.c.b.a_2;
import e.d.c.b.j;

import standin.Placeholder;

public class BannerView extends FrameLayout {
    private BannerCallback listener;
    private String unitId;
    private boolean loaded;

    public BannerView(Context context) {
        super(context);
    }

    public void setBannerAdListener(BannerCallback callback) {
        this.listener = callback;
    }

    public void setUnitId(String id) {
        this.unitId = id;
    }

    public void load() {
        if (j.rejected(unitId, listener::onLoadFailed)) {
            return;
        }
        a_2 info = new a_2(unitId);
        Placeholder.post(() -> {
            removeAllViews();
            addView(Placeholder.view(getContext(), () -> listener.onClicked(info)));
            loaded = true;
            listener.onLoaded();
            if (isAttachedToWindow()) {
                listener.onShown(info);
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded) {
            Placeholder.post(() -> listener.onShown(new a_2(unitId)));
        }
    }
}
