package app.ads.core.registry;

import app.ads.holder.FullScreenVideoHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * 静态全屏视频广告提供商注册表
 * 按类名检测各平台适配器是否存在，存在则注册
 */
public class FullScreenVideoAdapterRegistry {

    /**
     * Keyed by platform name, and filled once when the class is initialized.
     */
    public static final Map<String,FullScreenVideoHolder> providers = new HashMap<>();

    static{
        // PJ
        try {
            // If the class is missing, the exception is ignored and that platform is simply left
            // unregistered.
            Class.forName("a.c.a.a.a.h.k");
            providers.put("ttad",new a.c.a.a.a.h.k());
        } catch (ClassNotFoundException e) {
        }
        // KS
        try {
            Class.forName("a.c.a.a.a.e.d");
            providers.put("ksad",new a.c.a.a.a.e.d());
        } catch (ClassNotFoundException e) {
        }
        // TO
        try {
            Class.forName("a.c.a.a.a.g.f");
            providers.put("topon",new a.c.a.a.a.g.f());
        } catch (ClassNotFoundException e) {
        }
    }

    /**
     * Returns null when the platform has no registered adapter.
     */
    public static FullScreenVideoHolder getProvider(String platform){
        return providers.get(platform);
    }

}
