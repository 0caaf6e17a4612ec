// Stand-in for the TopOn ad SDK (not served by any registry): the banner listener type.
package vendor.topon.banner.api;

import vendor.topon.core.api.AdError;
import vendor.topon.core.api.AdInfo;

public interface BannerCallback {
    void onLoaded();

    void onLoadFailed(AdError error);

    void onClicked(AdInfo info);

    void onShown(AdInfo info);

    void onClosed(AdInfo info);

    void onRefreshed(AdInfo info);

    void onRefreshFailed(AdError error);
}
