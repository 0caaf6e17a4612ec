/*
 * Maps platform keys to reward video adapters, filled once in the static block below. Four
 * candidates are probed in turn by class name; each found class is instantiated once and stored
 * under its key, and a missing class is skipped without error. The keys are all distinct, so the
 * probe order does not change the final map.
 */
package app.ads.core.registry;

import app.ads.holder.RewardVideoHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * 静态激励视频广告提供商注册表
 * 按类名检测各平台适配器是否存在，存在则注册
 */
public class RewardVideoAdapterRegistry {

    public static final Map<String,RewardVideoHolder> providers = new HashMap<>();

    static{
        // PJ
        try {
            Class.forName("ad.loader.PangleRewardVideoAdapter");
            providers.put("ttad",new ad.loader.PangleRewardVideoAdapter());
        } catch (ClassNotFoundException e) {
        }
        // KS
        try {
            Class.forName("app.ad.loader.KsRewardVideoAdapter");
            providers.put("ksad",new app.ad.loader.KsRewardVideoAdapter());
        } catch (ClassNotFoundException e) {
        }
        // GG
        try {
            Class.forName("ads.gdt.core.RewardVideoAdapter");
            providers.put("gdt",new ads.gdt.core.RewardVideoAdapter());
        } catch (ClassNotFoundException e) {
        }
        // TO
        try {
            Class.forName("ads.topon.adapter.RewardVideoAdapter");
            providers.put("topon",new ads.topon.adapter.RewardVideoAdapter());
        } catch (ClassNotFoundException e) {
        }
    }

    public static RewardVideoHolder getProvider(String platform){
        // Returns the registered adapter, or null when the key is unknown or its adapter class was
        // absent at initialisation.
        return providers.get(platform);
    }

}
