/*
 * Plain mutable holder for one ad placement's identifiers, style, size and platform, with a
 * one-line text form.
 */
package app.ads.core.config;

import com.synono.game.sdk.ad.config.ADSize;

/**
 * 广告相关信息
 */
public class AdInfo {
    public String sceneId;      // 场景ID
    public int adStyle;         // 广告类型
    public String appId;        // 应用ID
    public String adId;         // 广告代码位ID
    public ADSize size;         // 广告尺寸
    public String platform;     // 广告平台标识

    /**
     * size is left out of the text, e.g. appId a1, adId b2, adStyle 3, platform p and sceneId s
     * give "appId: a1｜ adId: b2｜ adStyle: 3｜ platform: p|  sceneId: s".
     */
    @Override
    public String toString() {
        return "appId: " + appId + "｜ adId: " + adId + "｜ adStyle: " + adStyle + "｜ platform: " + platform
                + "|  sceneId: " + sceneId;
    }
}
