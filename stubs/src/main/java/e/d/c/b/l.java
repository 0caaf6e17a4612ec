// Stand-in for the TopOn ad SDK (not served by any registry), under the obfuscated names the code uses: the ad error (b() code, c() message); it is the readable AdError too.
package e.d.c.b;

import vendor.topon.core.api.AdError;

public class l extends AdError {

    public l(String code, String message) {
        super(code, message);
    }

    public String b() {
        return getCode();
    }

    public String c() {
        return getMessage();
    }
}
