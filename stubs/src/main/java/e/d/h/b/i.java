// Stand-in for the TopOn ad SDK (not served by any registry), under the obfuscated names the code uses: a splash ad.
// Made with its container, it loads and shows at once: loaded, the placeholder in the container, shown, and
// dismissed after COUNTDOWN_MS; a click on it is the ad's click.
package e.d.h.b;

import android.app.Activity;
import android.view.ViewGroup;

import e.d.c.b.a_2;

import standin.Placeholder;

public class i {
    public static final long COUNTDOWN_MS = 3000;

    public i(Activity activity, ViewGroup container, String placementId, j listener) {
        if (e.d.c.b.j.rejected(placementId, listener::a)) {
            return;
        }
        a_2 info = new a_2(placementId);
        Placeholder.post(() -> {
            listener.onAdLoaded();
            container.removeAllViews();
            container.addView(Placeholder.view(activity, () -> listener.a(info)));
            listener.b(info);
        });
        Placeholder.MAIN.postDelayed(() -> listener.c(info), COUNTDOWN_MS);
    }
}
