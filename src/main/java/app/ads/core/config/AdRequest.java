package app.ads.core.config;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.synono.game.sdk.ad.config.ADSize;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * 广告请求配置类（Builder模式）
 * 用于构建和管理广告请求的参数
 *
 * <p><b>功能说明：</b>
 * <ul>
 *   <li>配置广告单元ID、平台ID列表和广告尺寸</li>
 *   <li>支持设置额外的广告参数和选项</li>
 *   <li>支持启用/禁用控制</li>
 * </ul>
 *
 * <p><b>使用示例：</b>
 * <pre>
 * AdRequest request = new AdRequest()
 *     .setUnitId("ad_unit_123")
 *     .setIds(Arrays.asList("platform1", "platform2"))
 *     .setSize(adSize)
 *     .setEnabled(true);
 * </pre>
 *
 */
public class AdRequest {
    /**
     * All fields are public and also settable directly; the setters add nothing except chaining,
     * apart from setIds.
     */
    public String adUnitId;  // 广告单元ID
    public List<String> adIds = new ArrayList<>();  // 各平台ID列表
    public ADSize adSize;           // 广告尺寸
    public Hashtable<String, String> extras = new Hashtable<>();  // 额外扩展参数
    public Hashtable<String, String> options = new Hashtable<>();  // 请求配置选项
    public boolean enabled;  // 是否启用
    /**
     * 设置广告尺寸
     *
     * @param adSize 广告尺寸
     * @return 当前实例，支持链式调用
     */
    public AdRequest setSize(ADSize adSize){
        this.adSize = adSize;
        return this;
    }
    /**
     * 设置广告ID列表
     *
     * @param ids 广告ID列表，可为null
     * @return 当前实例，支持链式调用
     */
    public AdRequest setIds(@Nullable List<String> ids) {
        // Copies into the list this object owns instead of keeping the caller's list. A null
        // argument leaves the list empty rather than null, so getIds is never null.
        this.adIds.clear();
        if (ids != null) {
            this.adIds.addAll(ids);
        }
        return this;
    }

    /**
     * 添加请求配置选项，键或值为空的项被跳过
     *
     * @param args 配置选项键值对
     * @return 当前实例，支持链式调用
     */
    @NonNull
    public AdRequest putOptions(Map<String, String> args) {
        // A null map throws NullPointerException here, unlike putExtras. Keys already present are
        // overwritten.
        for (String key : args.keySet()) {
            String value = args.get(key);
            // Entries whose key or value is null or empty are dropped, and so are absent.
            // Hashtable rejects nulls, so storing them would throw.
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                options.put(key, args.get(key));
            }
        }
        return this;
    }

    /**
     * 设置是否启用
     *
     * @param enabled 是否启用
     * @return 当前实例，支持链式调用
     */
    public AdRequest setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    /**
     * 获取广告尺寸
     *
     * @return 广告尺寸对象
     */
    public ADSize getSize() {
        return adSize;
    }

    /**
     * 获取指定的请求配置选项
     *
     * @param optionKey 配置选项键
     * @return 配置选项值，不存在时返回null
     */
    @Nullable
    public String getOption(String optionKey) {
        return options.get(optionKey);
    }

    /**
     * 添加额外的广告参数，键或值为空的项被跳过
     *
     * @param extrasMap 参数键值对
     * @return 当前实例，支持链式调用
     */
    public AdRequest putExtras(@Nullable Map<String, String> extrasMap) {
        // A null map is ignored. Entries with a null or empty key or value are skipped, for the
        // same Hashtable reason as in putOptions.
        if (extrasMap != null) {
            for (String key : extrasMap.keySet()) {
                String value = extrasMap.get(key);
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    extras.put(key, extrasMap.get(key));
                }
            }
        }
        return this;
    }

    /**
     * 获取广告单元ID
     *
     * @return 广告单元ID
     */
    public String getUnitId() {
        return adUnitId;
    }

    /**
     * 获取指定的额外参数
     *
     * @param extraKey 参数键
     * @return 参数值，不存在时返回null
     */
    @Nullable
    public String getExtra(String extraKey) {
        return extras.get(extraKey);
    }

    /**
     * 设置广告单元ID
     *
     * @param adUnitId 广告单元ID
     * @return 当前实例，支持链式调用
     */
    public AdRequest setUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
        return this;
    }

    /**
     * 获取所有广告ID列表
     *
     * @return 广告ID列表，非null
     */
    @NonNull
    public List<String> getIds() {
        // Returns the owned list itself, so changes made by the caller change this request.
        return adIds;
    }

    /**
     * 检查是否启用
     *
     * @return 启用状态
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * 获取广告ID的数量
     *
     * @return 广告ID列表大小
     */
    public int getIdCount() {
        // This is 0 after setIds(null) or when no IDs were ever set.
        return adIds.size();
    }
}
