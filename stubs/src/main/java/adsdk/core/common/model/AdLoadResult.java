// Stand-in for TopOn's mediation side (what TopOn hands a network adapter; not served by any registry): what a load gives back.
package adsdk.core.common.model;

public class AdLoadResult {
}
