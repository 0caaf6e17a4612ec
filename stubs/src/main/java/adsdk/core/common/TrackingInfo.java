// Stand-in for TopOn's mediation side (what TopOn hands a network adapter; not served by any registry): what a placement's ad source is.
package adsdk.core.common;

public class TrackingInfo {
    private final String adSourceId;

    public TrackingInfo(String adSourceId) {
        this.adSourceId = adSourceId;
    }

    public String getAdSourceId() {
        return adSourceId;
    }
}
