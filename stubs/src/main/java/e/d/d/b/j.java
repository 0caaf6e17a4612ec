// Stand-in for the TopOn ad SDK (not served by any registry), under the obfuscated names the code uses: an interstitial (also the full-screen video).
// b() loads, a() tells whether one is ready, a(activity) shows the placeholder in a dialog: shown, video
// start and end; a click on it is the ad's click and closing the dialog is the ad's close.
package e.d.d.b;

import android.app.Activity;
import android.app.Dialog;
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
                listener.b(error);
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
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(Placeholder.view(activity, () -> l.e(info)));
        dialog.setOnDismissListener(d -> l.c(info));
        dialog.show();
        Placeholder.post(() -> l.d(info), () -> l.a(info), () -> l.b(info));
    }
}
