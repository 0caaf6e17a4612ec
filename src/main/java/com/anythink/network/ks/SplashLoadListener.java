/*
 * Receives the loaded splash ad and gets its Fragment with a SplashInteractionListener bound to
 * this listener. It then places that fragment into the adapter's container through the
 * FragmentActivity's support fragment manager. Success is reported only after the transaction is
 * committed. A null ad, null fragment, null container or any throwable while showing all end in
 * onAdLoadError.
 */
package com.anythink.network.ks;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;

import adsdk.core.common.model.AdLoadResult;

final class SplashLoadListener implements KsLoadManager.SplashScreenAdListener {


    final KSATSplashAdapter adapter;
    final Context context;

    SplashLoadListener(KSATSplashAdapter KSATSplashAdapter, Context context) {
        this.adapter = KSATSplashAdapter;
        this.context = context;
    }

    @Override
    public final void onError(int code, String msg) {
        if (adapter.loadListener != null) {
            adapter.loadListener.onAdLoadError(String.valueOf(code), msg);
        }
    }

    @Override
    public final void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ksSplashScreenAd) {

        if (ksSplashScreenAd != null) {
            // The interaction listener keeps this listener so that later events reach
            // adapter.splashListener.
            Fragment view = ksSplashScreenAd.getFragment(new SplashInteractionListener(this));

            if (view != null && adapter.container != null) {

                // The cast needs context to be a FragmentActivity; otherwise the
                // ClassCastException is caught below and reported with its message.
                try {
                    // Show the splash fragment inside the adapter's container
                    ((FragmentActivity) context).getSupportFragmentManager()
                            .beginTransaction()
                            .replace(adapter.container.getId(), view)
                            .commitAllowingStateLoss();
                    if (adapter.loadListener != null) {
                        adapter.loadListener.onAdLoaded(new AdLoadResult[0]);
                    }
                } catch (Throwable e) {
                    if (adapter.loadListener != null) {
                        adapter.loadListener.onAdLoadError("", e.getMessage());
                    }
                }
                // Returning here stops the no-fill error below from also firing after a success or
                // a caught error.
                return;
            }
        }

        if (adapter.loadListener != null) {
            adapter.loadListener.onAdLoadError("", "kuaishou splash no fill.");
        }
    }

}
