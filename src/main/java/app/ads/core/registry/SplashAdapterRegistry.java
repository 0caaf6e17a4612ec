/*
 * Maps platform keys to splash adapter instances, set up once at class initialisation. A key is
 * registered only when Class.forName locates its adapter; a ClassNotFoundException is swallowed
 * and that platform is skipped.
 */
package app.ads.core.registry;

import app.ads.holder.SplashHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * 静态开屏广告提供商注册表
 * 按类名检测各平台适配器是否存在，存在则注册
 */
public class SplashAdapterRegistry {

    /**
     * Written only in the static block below; lookups afterwards read it without changing it.
     */
    public static final Map<String,SplashHolder> providers = new HashMap<>();

    static{
        // PJ
        try {
            Class.forName("ad.loader.TtSplashAdapter");
            providers.put("ttad",new ad.loader.TtSplashAdapter());
        } catch (ClassNotFoundException e) {
        }
        // GG
        try {
            Class.forName("ads.gdt.core.SplashAdapter");
            providers.put("gdt",new ads.gdt.core.SplashAdapter());
        } catch (ClassNotFoundException e) {
        }
        // TO
        try {
            Class.forName("ads.topon.adapter.ToponSplashAdapter");
            providers.put("topon",new ads.topon.adapter.ToponSplashAdapter());
        } catch (ClassNotFoundException e) {
        }
    }

    public static SplashHolder getProvider(String platform){
        // Returns null for any platform whose adapter was not registered.
        return providers.get(platform);
    }

}
