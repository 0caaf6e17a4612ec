// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api, not served by any registry): the app download listener type.
package com.kwad.sdk.api;

public interface KsAppDownloadListener {
    void onIdle();

    void onDownloadFinished();

    void onInstalled();

    void onProgressUpdate(int progress);

    void onDownloadFailed();
}
