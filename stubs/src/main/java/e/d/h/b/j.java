// Stand-in for the TopOn ad SDK (not served by any registry), under the obfuscated names the code uses: the splash listener type.
package e.d.h.b;

import e.d.c.b.a_2;
import e.d.c.b.l;

public interface j {
    void onAdLoaded();

    /** no ad */
    void a(l error);

    /** clicked */
    void a(a_2 info);

    /** shown */
    void b(a_2 info);

    /** dismissed */
    void c(a_2 info);
}
