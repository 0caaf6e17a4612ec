// Stand-in for the GDT ad SDK (com.qq.e, not served by any registry): what an express view is bound to.
package com.qq.e.comm.pi;

public interface AdData {
    int getAdPatternType();
}
