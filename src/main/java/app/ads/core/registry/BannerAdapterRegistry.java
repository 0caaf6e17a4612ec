/*
 * Maps platform keys to banner adapter instances, filled once when the class initialises. Each
 * candidate is probed with Class.forName; if the class is absent the ClassNotFoundException is
 * swallowed and that key stays out of the map.
 */
package app.ads.core.registry;

import app.ads.holder.BannerHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * 静态横幅广告提供商注册表
 * 按类名检测各平台适配器是否存在，存在则注册
 */
public class BannerAdapterRegistry {

    /**
     * Each present key holds one adapter instance that every lookup shares.
     */
    public static final Map<String,BannerHolder> providers = new HashMap<>();

    static{
        // PJ
        try {
            Class.forName("ad.loader.TtBannerAdapter");
            providers.put("ttad",new ad.loader.TtBannerAdapter());
        } catch (ClassNotFoundException e) {
        }
        // GG
        try {
            Class.forName("ads.gdt.core.BannerLoader");
            providers.put("gdt",new ads.gdt.core.BannerLoader());
        } catch (ClassNotFoundException e) {
        }
        // TO
        try {
            Class.forName("ads.topon.adapter.BannerAdLoader");
            providers.put("topon",new ads.topon.adapter.BannerAdLoader());
        } catch (ClassNotFoundException e) {
        }
    }

    /**
     * Returns null for unknown keys and for platforms whose adapter class was not found.
     */
    public static BannerHolder getProvider(String platform){
        return providers.get(platform);
    }

}
