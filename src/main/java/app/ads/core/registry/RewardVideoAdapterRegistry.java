package app.ads.core.registry;

import app.ads.holder.RewardVideoHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * 静态激励视频广告提供商注册表
 * 按类名检测各平台适配器是否存在，存在则注册
 */
public class RewardVideoAdapterRegistry {

    /**
     * Keyed by platform name. This registry covers four platforms, more than the others.
     */
    public static final Map<String,RewardVideoHolder> providers = new HashMap<>();

    static{
        // PJ
        try {
            // If the class is missing, the exception is ignored and that platform is simply left
            // unregistered. The other entries still load.
            Class.forName("a.c.a.a.a.h.A");
            providers.put("ttad",new a.c.a.a.a.h.A());
        } catch (ClassNotFoundException e) {
        }
        // KS
        try {
            Class.forName("a.c.a.a.a.e.l");
            providers.put("ksad",new a.c.a.a.a.e.l());
        } catch (ClassNotFoundException e) {
        }
        // GG
        try {
            Class.forName("a.c.a.a.a.d.m");
            providers.put("gdt",new a.c.a.a.a.d.m());
        } catch (ClassNotFoundException e) {
        }
        // TO
        try {
            Class.forName("a.c.a.a.a.g.l");
            providers.put("topon",new a.c.a.a.a.g.l());
        } catch (ClassNotFoundException e) {
        }
    }

    /**
     * Returns null when the platform has no registered adapter.
     */
    public static RewardVideoHolder getProvider(String platform){
        return providers.get(platform);
    }

}
