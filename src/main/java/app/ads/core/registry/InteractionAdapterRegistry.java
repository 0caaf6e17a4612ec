/*
 * Maps platform keys to interstitial adapter instances, registered once at class initialisation.
 * Each adapter class is probed by name first; when it is missing, the exception is ignored and
 * that platform is skipped, so the map may hold anywhere from zero to three entries.
 */
package app.ads.core.registry;

import app.ads.holder.InteractionExpressHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * 静态插屏广告提供商注册表
 * 按类名检测各平台适配器是否存在，存在则注册
 */
public class InteractionAdapterRegistry {

    public static final Map<String, InteractionExpressHolder> providers = new HashMap<>();

    static{
        // GG
        try {
            Class.forName("ads.gdt.core.InterstitialAdLoader");
            providers.put("gdt",new ads.gdt.core.InterstitialAdLoader());
        } catch (ClassNotFoundException e) {
        }
        // PJ
        try {
            Class.forName("ad.loader.TtInteractionAdapter");
            providers.put("ttad",new ad.loader.TtInteractionAdapter());
        } catch (ClassNotFoundException e) {
        }
        // TO
        try {
            Class.forName("ads.topon.adapter.InterstitialAdapter");
            providers.put("topon",new ads.topon.adapter.InterstitialAdapter());
        } catch (ClassNotFoundException e) {
        }
    }

    public static InteractionExpressHolder getProvider(String platform){
        // Returns the shared adapter for the key, or null if none was registered.
        return providers.get(platform);
    }

}
