// Stand-in for the TopOn ad SDK (not served by any registry), under the obfuscated names the code uses: the ad info; it is the readable AdInfo too.
package e.d.c.b;

import vendor.topon.core.api.AdInfo;

public class a_2 extends AdInfo {

    public a_2(String placementId) {
        super(placementId);
    }
}
