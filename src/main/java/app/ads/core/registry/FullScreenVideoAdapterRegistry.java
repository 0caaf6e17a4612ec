/*
 * Maps platform keys to full-screen video adapters, built once in the static initialiser. A key is
 * added only when Class.forName finds its adapter class; a missing class leaves that key out. Only
 * ClassNotFoundException is caught, so any other throwable from an adapter constructor escapes the
 * initialiser and makes the registry class fail to load.
 */
package app.ads.core.registry;

import app.ads.holder.FullScreenVideoHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * 静态全屏视频广告提供商注册表
 * 按类名检测各平台适配器是否存在，存在则注册
 */
public class FullScreenVideoAdapterRegistry {

    public static final Map<String,FullScreenVideoHolder> providers = new HashMap<>();

    static{
        // PJ
        try {
            Class.forName("ad.loader.TtFullScreenVideoAdapter");
            providers.put("ttad",new ad.loader.TtFullScreenVideoAdapter());
        } catch (ClassNotFoundException e) {
        }
        // KS
        try {
            Class.forName("app.ad.loader.KsFullScreenVideoAdapter");
            providers.put("ksad",new app.ad.loader.KsFullScreenVideoAdapter());
        } catch (ClassNotFoundException e) {
        }
        // TO
        try {
            Class.forName("ads.topon.adapter.FullScreenVideoAdapter");
            providers.put("topon",new ads.topon.adapter.FullScreenVideoAdapter());
        } catch (ClassNotFoundException e) {
        }
    }

    /**
     * Returns null when the platform has no loaded adapter, so callers must check.
     */
    public static FullScreenVideoHolder getProvider(String platform){
        return providers.get(platform);
    }

}
