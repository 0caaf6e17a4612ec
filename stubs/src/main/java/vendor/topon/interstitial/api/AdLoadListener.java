// Stand-in for the TopOn ad SDK (not served by any registry): the readable form of the interstitial
// listener, declared as the obfuscated one (e.d.d.b.k) that the ad object takes, each method handing on.
package vendor.topon.interstitial.api;

import e.d.c.b.a_2;
import e.d.c.b.l;
import e.d.d.b.k;
import vendor.topon.core.api.AdError;
import vendor.topon.core.api.AdInfo;

public interface AdLoadListener extends k {
    void onLoaded();

    void onLoadFailed(AdError error);

    void onClicked(AdInfo info);

    void onPlayed(AdInfo info);

    void onClosed(AdInfo info);

    void onPlayStarted(AdInfo info);

    void onPlayComplete(AdInfo info);

    void onPlayFailed(AdError error);

    @Override
    default void a() {
        onLoaded();
    }

    @Override
    default void b(l error) {
        onLoadFailed(error);
    }

    @Override
    default void e(a_2 info) {
        onClicked(info);
    }

    @Override
    default void d(a_2 info) {
        onPlayed(info);
    }

    @Override
    default void c(a_2 info) {
        onClosed(info);
    }

    @Override
    default void a(a_2 info) {
        onPlayStarted(info);
    }

    @Override
    default void b(a_2 info) {
        onPlayComplete(info);
    }

    @Override
    default void a(l error) {
        onPlayFailed(error);
    }
}
