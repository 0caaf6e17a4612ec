// Stand-in for the TopOn ad SDK (not served by any registry): what an ad event is about.
package vendor.topon.core.api;

public class AdInfo {
    public final String placementId;

    public AdInfo(String placementId) {
        this.placementId = placementId;
    }
}
