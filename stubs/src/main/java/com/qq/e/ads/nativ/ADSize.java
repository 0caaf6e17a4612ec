// Stand-in for the GDT ad SDK (com.qq.e, not served by any registry): the requested express size (-1 full width, -2 auto height).
package com.qq.e.ads.nativ;

public class ADSize {
    public final int width;
    public final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
