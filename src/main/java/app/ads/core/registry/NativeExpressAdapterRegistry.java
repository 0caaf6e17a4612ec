/*
 * Maps platform keys to native express adapters, created once when the class initialises. Every
 * candidate is checked with Class.forName before it is instantiated; an absent class is skipped
 * silently, leaving its key out of the map.
 */
package app.ads.core.registry;

import app.ads.holder.NativeExpressHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * 静态信息流模板广告提供商注册表
 * 按类名检测各平台适配器是否存在，存在则注册
 */
public class NativeExpressAdapterRegistry {

    public static final Map<String,NativeExpressHolder> providers = new HashMap<>();

    static{
        // GG
        try {
            Class.forName("ads.gdt.core.NativeAdLoader");
            providers.put("gdt",new ads.gdt.core.NativeAdLoader());
        } catch (ClassNotFoundException e) {
        }
        // PJ
        try {
            Class.forName("ad.loader.TtNativeExpressAdapter");
            providers.put("ttad",new ad.loader.TtNativeExpressAdapter());
        } catch (ClassNotFoundException e) {
        }
        // KS
        try {
            Class.forName("app.ad.loader.KsNativeExpressAdapter");
            providers.put("ksad",new app.ad.loader.KsNativeExpressAdapter());
        } catch (ClassNotFoundException e) {
        }
    }

    public static NativeExpressHolder getProvider(String platform){
        // Returns one shared adapter per platform, or null for any key that was not registered.
        return providers.get(platform);
    }

}
