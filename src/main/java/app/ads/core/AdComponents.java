/*
 * Holds one shared set of ad loaders, one per ad format, plus a config reader, all built together
 * in a private constructor. Callers reach it through getInstance(), which goes through the nested
 * Holder class. Holder's static field is set when Holder is first touched, so the loaders are
 * built on the first getInstance call, not when AdComponents itself loads. The getters return
 * final fields set once in the constructor, so repeated calls on one instance give the same loader
 * objects.
 */
package app.ads.core;

import ad.interaction.AdCacheHolder;
import ad.interaction.AdConfigReader;
import ad.interaction.BannerLoader;
import ad.interaction.FullScreenVideoLoader;
import ad.interaction.InteractionAdLoader;
import ad.interaction.NativeExpressLoader;
import ad.interaction.RewardVideoLoader;
import ad.interaction.SplashLoader;

import androidx.annotation.NonNull;

/**
 * 广告组件容器（单例模式）
 * 集中持有各类型广告加载器和广告配置读取器
 *
 * <p><b>设计模式：</b>
 * <ul>
 *   <li>单例模式：确保组件全局唯一</li>
 *   <li>静态内部类：实现延迟初始化</li>
 * </ul>
 */
public class AdComponents {
    public final AdConfigReader configReader;
    public final BannerLoader bannerLoader;
    public final FullScreenVideoLoader fullScreenVideoLoader;
    public final RewardVideoLoader rewardVideoLoader;
    public final SplashLoader splashLoader;
    public final NativeExpressLoader nativeExpressLoader;
    public final InteractionAdLoader interactionAdLoader;

    /**
     * Builds every loader eagerly in a fixed order; the constructor is private, so the Holder
     * field is the only place in the shown code that creates an instance.
     */
    private AdComponents() {
        configReader = new AdConfigReader();
        bannerLoader = new BannerLoader();
        fullScreenVideoLoader = new FullScreenVideoLoader();
        rewardVideoLoader = new RewardVideoLoader();
        splashLoader = new SplashLoader();
        nativeExpressLoader = new NativeExpressLoader();
        // The AdCacheHolder made here is kept in no field, so only what its constructor does has
        // any effect; it runs after the native express loader and before the interaction loader.
        new AdCacheHolder();
        interactionAdLoader = new InteractionAdLoader();
    }

    /**
     * 静态内部类，用于实现单例模式的延迟初始化
     */
    public static class Holder {
        /**
         * The JVM sets this when Holder is first accessed; class initialisation runs once under a
         * lock, so concurrent first callers still share a single instance.
         */
        public static AdComponents instance = new AdComponents();

        public static AdComponents getInstance() {
            return instance;
        }
    }

    /**
     * 获取AdComponents单例实例。
     *
     * @return 返回AdComponents的实例，确保每次调用均返回相同实例。
     */
    @NonNull
    public static AdComponents getInstance() {
        // Touching Holder here is what triggers the one-time construction of all loaders.
        return Holder.getInstance();
    }

    /**
     * 获取banner广告加载器。
     *
     * @return 返回{@link BannerLoader}对象。
     */
    @NonNull
    public BannerLoader getBannerLoader() {
        return bannerLoader;
    }

    /**
     * 获取广告配置读取器。
     *
     * @return 返回AdConfigReader对象，该对象为非空。
     */
    @NonNull
    public AdConfigReader getConfigReader() {
        return configReader;
    }

    /**
     * 获取全屏视频广告加载器。
     *
     * @return 返回一个FullScreenVideoLoader对象。
     */
    @NonNull
    public FullScreenVideoLoader getFullScreenVideoLoader() {
        return fullScreenVideoLoader;
    }

    /**
     * 获取插屏广告加载器。
     *
     * @return {@link InteractionAdLoader} 的非空实例
     */
    @NonNull
    public InteractionAdLoader getInteractionAdLoader() {
        return interactionAdLoader;
    }

    /**
     * 获取模板信息流广告加载器。
     *
     * @return 返回{@link NativeExpressLoader}对象，此对象为非空。
     */
    @NonNull
    public NativeExpressLoader getNativeExpressLoader() {
        return nativeExpressLoader;
    }

    /**
     * 获取激励视频广告加载器。
     *
     * @return 返回 RewardVideoLoader 对象的实例，该实例为非空。
     */
    @NonNull
    public RewardVideoLoader getRewardVideoLoader() {
        return rewardVideoLoader;
    }

    /**
     * 获取开屏广告加载器。
     *
     * @return 返回SplashLoader的实例，该实例为非空。
     */
    @NonNull
    public SplashLoader getSplashLoader() {
        return splashLoader;
    }

}
