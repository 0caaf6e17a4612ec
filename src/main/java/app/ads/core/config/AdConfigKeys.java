/*
 * Supplies the fixed string keys under which ad settings are named: two disable keys, one shared
 * app-id key, and an ad-id key plus a sort key for each of seven ad formats. Every getter is an
 * instance method returning a literal, so callers need an AdConfigKeys object. The format keys
 * follow the pattern ad_adid_<format> and ad_sort_<format>, with the format suffix shared by each
 * pair.
 */
package app.ads.core.config;

import androidx.annotation.NonNull;

/**
 * 广告配置key常量
 * 提供对key分组管理
 *
 * <p><b>分组说明：</b>
 * <ul>
 *   <li>禁用配置：控制广告是否禁用（全局和版本级别）</li>
 *   <li>应用配置：获取应用ID</li>
 *   <li>广告ID配置：7种广告类型的广告ID获取</li>
 *   <li>广告排序配置：7种广告类型的排序规则</li>
 * </ul>
 *
 * <p><b>支持的广告类型：</b>
 * <ul>
 *   <li>Splash（开屏） - splash</li>
 *   <li>Banner（横幅） - banner</li>
 *   <li>Interaction（插屏） - interaction</li>
 *   <li>RewardVideo（激励视频） - reward_video</li>
 *   <li>FullscreenVideo（全屏视频） - fullscreen_video</li>
 *   <li>Native（原生/信息流） - native</li>
 *   <li>NativeExpress（原生模板/模板信息流） - native_express</li>
 * </ul>
 *
 */
public class AdConfigKeys {
    // ==================== 禁用配置相关 ====================
    /**
     * 全局禁用广告Key
     */
    @NonNull
    public String getDisableAllKey() {
        // Returns the same literal on every call, so the key never depends on object state.
        return "ad_disable_all";
    }
    /**
     * 版本级别禁用广告Key
     */
    @NonNull
    public String getDisableVersionKey() {
        return "ad_disable_version";
    }
    // ==================== 应用配置相关 ====================
    /**
     * 所有广告公共APP ID Key
     */
    @NonNull
    public String getAppIdAllKey() {
        // One app-id key serves all formats; no per-format app-id getter exists.
        return "ad_appid_all";
    }
    // ==================== 开屏广告配置相关 ====================
    @NonNull
    public String getSplashAdIdKey() {
        // The id and sort keys of a format differ only in their adid or sort segment, e.g.
        // ad_adid_splash and ad_sort_splash.
        return "ad_adid_splash";
    }
    @NonNull
    public String getSplashSortKey() {
        return "ad_sort_splash";
    }
    // ==================== 横幅广告配置相关 ====================
    @NonNull
    public String getBannerAdIdKey() {
        return "ad_adid_banner";
    }
    @NonNull
    public String getBannerSortKey() {
        return "ad_sort_banner";
    }
    // ==================== 插屏广告配置相关 ====================
    @NonNull
    public String getInteractionAdIdKey() {
        return "ad_adid_interaction";
    }
    @NonNull
    public String getInteractionSortKey() {
        return "ad_sort_interaction";
    }
    // ==================== 激励视频广告配置相关 ====================
    @NonNull
    public String getRewardVideoAdIdKey() {
        // Multi-word formats keep their underscore in the suffix, giving reward_video rather than
        // rewardvideo.
        return "ad_adid_reward_video";
    }

    @NonNull
    public String getRewardVideoSortKey() {
        return "ad_sort_reward_video";
    }
    // ==================== 全屏视频广告配置相关 ====================
    @NonNull
    public String getFullscreenVideoAdIdKey() {
        return "ad_adid_fullscreen_video";
    }
    @NonNull
    public String getFullscreenVideoSortKey() {
        return "ad_sort_fullscreen_video";
    }
    // ==================== 原生广告配置相关 ====================
    @NonNull
    public String getNativeAdIdKey() {
        // native and native_express are separate suffixes, so the native keys never match the
        // native_express settings.
        return "ad_adid_native";
    }
    @NonNull
    public String getNativeSortKey() {
        return "ad_sort_native";
    }
    // ==================== 模板广告配置相关 ====================
    @NonNull
    public String getNativeExpressAdIdKey() {
        return "ad_adid_native_express";
    }
    @NonNull
    public String getNativeExpressSortKey() {
        return "ad_sort_native_express";
    }
}
