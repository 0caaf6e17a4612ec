// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api, not served by any registry): a splash ad.
// Its fragment shows the placeholder: the show starts when the fragment's view is made, a click on it is the
// ad's click, and the show ends after COUNTDOWN_MS.
package com.kwad.sdk.api;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import standin.Placeholder;

public class KsSplashScreenAd {
    public static final long COUNTDOWN_MS = 3000;

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowEnd();

        void onAdShowError(int code, String msg);

        void onAdShowStart();

        void onSkippedAd();
    }

    public final KsScene scene;

    KsSplashScreenAd(KsScene scene) {
        this.scene = scene;
    }

    public Fragment getFragment(SplashScreenAdInteractionListener listener) {
        SplashFragment fragment = new SplashFragment();
        fragment.listener = listener;
        return fragment;
    }

    public static class SplashFragment extends Fragment {
        SplashScreenAdInteractionListener listener;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            Placeholder.post(listener::onAdShowStart);
            Placeholder.MAIN.postDelayed(listener::onAdShowEnd, COUNTDOWN_MS);
            return Placeholder.view(inflater.getContext(), listener::onAdClicked);
        }
    }
}
