// Stand-in for the TopOn ad SDK (not served by any registry), under the obfuscated names the code uses: the interstitial listener type.
package e.d.d.b;

import e.d.c.b.a_2;
import e.d.c.b.l;

public interface k {
    /** loaded */
    void a();

    /** load failed */
    void b(l error);

    /** clicked */
    void e(a_2 info);

    /** shown */
    void d(a_2 info);

    /** closed */
    void c(a_2 info);

    /** video started */
    void a(a_2 info);

    /** video ended */
    void b(a_2 info);

    /** video error */
    void a(l error);
}
