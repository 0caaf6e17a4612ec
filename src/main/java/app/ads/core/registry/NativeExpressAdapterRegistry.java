package app.ads.core.registry;

import app.ads.holder.NativeExpressHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * 静态信息流模板广告提供商注册表
 * 按类名检测各平台适配器是否存在，存在则注册
 */
public class NativeExpressAdapterRegistry {

    /**
     * Keyed by platform name, and filled once when the class is initialized.
     */
    public static final Map<String,NativeExpressHolder> providers = new HashMap<>();

    static{
        // GG
        try {
            // If the class is missing, the exception is ignored and that platform is simply left
            // unregistered.
            Class.forName("a.c.a.a.a.d.j");
            providers.put("gdt",new a.c.a.a.a.d.j());
        } catch (ClassNotFoundException e) {
        }
        // PJ
        try {
            Class.forName("a.c.a.a.a.h.v");
            providers.put("ttad",new a.c.a.a.a.h.v());
        } catch (ClassNotFoundException e) {
        }
        // KS
        try {
            Class.forName("a.c.a.a.a.e.h");
            providers.put("ksad",new a.c.a.a.a.e.h());
        } catch (ClassNotFoundException e) {
        }
    }

    /**
     * Returns null when the platform has no registered adapter.
     */
    public static NativeExpressHolder getProvider(String platform){
        return providers.get(platform);
    }

}
