// Stand-in for the TopOn ad SDK (not served by any registry), under the obfuscated names the code uses: the reward video listener type.
package e.d.g.b;

import e.d.c.b.a_2;
import e.d.c.b.l;

public interface k {
    /** loaded */
    void a();

    /** load failed */
    void a(l error);

    /** play started */
    void e(a_2 info);

    /** play ended */
    void a(a_2 info);

    /** play failed */
    void a(l error, a_2 info);

    /** closed */
    void b(a_2 info);

    /** reward */
    void c(a_2 info);

    /** clicked */
    void d(a_2 info);
}
