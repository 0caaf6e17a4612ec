/*
 * An empty holder type whose constructor builds a concurrent map.
 */
package ad.interaction;

import java.util.concurrent.ConcurrentHashMap;

public class AdCacheHolder {
    public AdCacheHolder(){
        new ConcurrentHashMap<>();
    }

}
