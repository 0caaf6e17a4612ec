/*
 * Receives app download state callbacks for a native ad. All five handlers are empty, so idle,
 * progress, finish, failure and install events have no effect.
 */
package com.anythink.network.ks;

import com.kwad.sdk.api.KsAppDownloadListener;

final class NativeAppDownloadListener implements KsAppDownloadListener {

    final KSATNativeAd ad;

    NativeAppDownloadListener(KSATNativeAd ad) {
        this.ad = ad;
    }


    @Override
    public final void onIdle() {

    }

    @Override
    public final void onDownloadFinished() {

    }

    @Override
    public final void onInstalled() {
    }

    @Override
    public final void onProgressUpdate(int progress) {

    }

    @Override
    public final void onDownloadFailed() {
    }

}
