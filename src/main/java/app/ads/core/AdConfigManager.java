/*
 * Keeps a process-wide token and builds signed GET requests for two ad-config endpoints. The token
 * comes from a ConfigData made by ConfigDataBuilder and copied in by applyConfig, which init calls
 * on every invocation, so each init replaces the token; setToken can also replace it directly.
 * Both fetch methods merge pid, request-specific fields and the entries of JYBI.appInfo, add a
 * timestamp and an MD5 signature, and pass the map and callback to HttpClient.get. getComponents
 * just returns the AdComponents singleton and shares no state with the token.
 */
package app.ads.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.synono.game.sdk.base.utils.MD5Utils;
import com.synono.game.sdk.base.utils.TimeUtils;
import com.synono.game.sdk.bi.JYBI;

import http.HttpClient;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告配置管理器（单例模式）
 * 保存广告SDK的配置值并封装与服务器的广告配置接口通信
 *
 * <p><b>主要功能：</b>
 * <ul>
 *   <li>存储和管理广告SDK的配置值</li>
 *   <li>封装与服务器的广告配置接口通信</li>
 *   <li>提供配置拉取和组件获取的统一入口</li>
 * </ul>
 *
 * <p><b>注意事项：</b>
 * <ul>
 *   <li>单例创建使用双重校验锁</li>
 *   <li>接口请求均包含签名信息</li>
 *   <li>初始化可以重复调用，用于更新配置</li>
 * </ul>
 *
 */
public class AdConfigManager {
    /**
     * Holds the value from the last applyConfig or setToken call, and is null when that value was
     * null.
     */
    public String token;

    // 单例实例引用
    public static AdConfigManager instance;

    /**
     * 初始化AdConfigManager实例。
     *
     * @param data 配置数据对象，用于初始化全局单例模式下的广告配置管理器
     */
    public static void init(@NonNull ConfigData data) {
        // Creates the instance only when none exists, but the config is applied on every call, so
        // a repeated init with a null value clears an earlier token.
        if (instance == null) {
            synchronized (AdConfigManager.class) {
                if (instance == null) instance = new AdConfigManager();
            }
        }
        instance.applyConfig(data);
    }

    /**
     * 获取AdConfigManager单例实例。如果实例不存在，则初始化。
     *
     * @return AdConfigManager单例实例，确保非空。
     */
    @NonNull
    public static AdConfigManager getDefault() {
        if (instance == null) {
            // A first call here creates the manager with a null value, leaving the token null;
            // once an instance exists, the stored token is left untouched.
            init(new ConfigDataBuilder().withValue(null).build());
        }
        return instance;
    }

    /**
     * 获取令牌。
     *
     * @return 返回令牌的字符串表示，未设置时返回null。
     */
    @Nullable
    public String getToken() {
        return token;
    }

    /**
     * 软件配置参数。
     */
    public static class ConfigData {
        private String value;
    }

    /**
     * 软件配置数据的建造器类。
     */
    public static class ConfigDataBuilder {
        public String value;

        /**
         * 设置配置值并返回当前构建器实例。
         *
         * @param value 配置的值，允许为 null。
         * @return 返回当前 ConfigDataBuilder 实例，支持链式调用。
         */
        @NonNull
        public ConfigDataBuilder withValue(@Nullable String value) {
            this.value = value;
            return this;
        }

        /**
         * 构建配置数据并返回构建后的 ConfigData 对象。
         *
         * @return 返回构建后的 ConfigData 对象，该对象中包含了设置的值。
         */
        @NonNull
        public ConfigData build() {
            ConfigData data = new ConfigData();
            // Reading the private field works because ConfigData is nested in the same top-level
            // class; the builder keeps its value, so one builder can build several ConfigData
            // objects with the same value.
            data.value = value;
            return data;
        }
    }

    /**
     * 应用封装配置（使用建造器）
     *
     * @param data 封装配置数据不能为空
     */
    public final void applyConfig(@NonNull ConfigData data) {
        // Overwrites the token even when the value is null.
        this.token = data.value;
    }

    public void setToken(@Nullable String token) {
        this.token = token;
    }

    /**
     * 拉取广告配置列表
     * 调用广告配置列表接口
     */
    public void fetchConfigList(@NonNull String pid, @NonNull HttpClient.HttpCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("pid", pid);
        // appInfo entries are put after pid, so an appInfo key named pid would replace it; a null
        // or empty map adds nothing.
        Map<String, String> appInfo = JYBI.appInfo;
        if (appInfo != null && !appInfo.isEmpty()) {
            for (Map.Entry<String, String> entry : appInfo.entrySet()) {
                // 附加应用信息参数
                params.put(entry.getKey(), entry.getValue());
            }
        }
        long timestamp = TimeUtils.getTimeStamp();
        // The signature is the MD5 of pid, a fixed string and the timestamp joined in that order,
        // e.g. pid p1 and timestamp 12345 give the MD5 of p1, the fixed string and 12345. t and
        // sign are put last, so they override any appInfo keys with those names.
        String validate = MD5Utils.getMD5Str(pid + "SIGN_SALT_PLACEHOLDER" + timestamp);
        params.put("t", String.valueOf(timestamp));
        params.put("sign", validate);
        String url = "https://sdk.example/api/v1/android/ad/config_list";
        HttpClient.get(url, params, callback);
    }

    /**
     * 拉取广告配置信息
     * 调用广告配置接口获取广告配置信息
     */
    public void fetchAdConfig(@NonNull String pid, @NonNull String adPos, @NonNull int adType, @NonNull HttpClient.HttpCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("pid", pid);
        params.put("ad_pos", adPos);
        // ad_pos and ad_type go in before the appInfo merge, so appInfo keys with those names
        // override them; adType is sent as its decimal string, e.g. 3 becomes "3".
        params.put("ad_type", String.valueOf(adType));
        Map<String, String> appInfo = JYBI.appInfo;
        if (appInfo != null && !appInfo.isEmpty()) {
            for (Map.Entry<String, String> entry : appInfo.entrySet()) {
                // 附加应用信息参数
                params.put(entry.getKey(), entry.getValue());
            }
        }
        long timestamp = TimeUtils.getTimeStamp();
        // Same signature formula as fetchConfigList, built from pid and the timestamp.
        String validate = MD5Utils.getMD5Str(pid + "SIGN_SALT_PLACEHOLDER" + timestamp);
        params.put("t", String.valueOf(timestamp));
        params.put("sign", validate);
        String url = "https://sdk.example/api/v1/android/ad/config";
        HttpClient.get(url, params, callback);
    }

    @NonNull
    public AdComponents getComponents() {
        // Returns the AdComponents singleton, not state of this manager, so it works whether or
        // not init has run.
        return AdComponents.getInstance();
    }
}
