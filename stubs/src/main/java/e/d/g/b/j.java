// Stand-in for the TopOn ad SDK (not served by any registry), under the obfuscated names the code uses: a reward video.
// b() loads, a() tells whether one is ready, a(activity) plays it through: start, end, reward, close.
package e.d.g.b;

import android.app.Activity;
import android.content.Context;

import e.d.c.b.a_2;

import standin.Placeholder;

public class j {
    private final String placementId;
    private k listener;
    private boolean ready;

    public j(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void a(k adListener) {
        this.listener = adListener;
    }

    public void b() {
        if (!e.d.c.b.j.rejected(placementId, error -> {
            if (listener != null) {
                listener.a(error);
            }
        })) {
            Placeholder.post(() -> {
                ready = true;
                if (listener != null) {
                    listener.a();
                }
            });
        }
    }

    public boolean a() {
        return ready;
    }

    public void a(Activity activity) {
        ready = false;
        a_2 info = new a_2(placementId);
        k l = listener;
        Placeholder.post(() -> l.e(info), () -> l.a(info), () -> l.c(info), () -> l.b(info));
    }
}
