/*
 * Parses the ad configuration reply and files each configured ad slot into the static
 * JYSDK.adConfigDatas map, grouped first by "ad_type" and then by the slot's "key". Only onSuccess
 * writes anything. The two failure callbacks only log, so whatever config was stored before stays
 * as it was.
 */
package com.synono.game.sdk;

import com.synono.game.sdk.base.utils.JsonUtils;
import com.synono.game.sdk.base.utils.LogUtils;

import app.ads.core.value.StringHolder;
import http.HttpClient.HttpCallback;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 初始化广告数据callback
 */
public class AdConfigLoadCallback implements HttpCallback {

    /**
     * The JYSDK argument is not kept; all state goes through the static adConfigDatas field.
     */
    public AdConfigLoadCallback(JYSDK instance) {
    }

    @Override
    public void onSuccess(String response) {
        Map<String, String> map = JsonUtils.getKeyMap(response);
        LogUtils.d("初始化广告数据=》数据端响应：" + map.toString());
        // A missing or non-numeric "code" is a failure, so a malformed response stores no config.
        if ("0".equals(map.get("code"))) {
            String data = map.get("data");
            LogUtils.d("初始化广告数据=》data: " + data);
            // When there is no shared map to write into, a successful reply is dropped without any
            // log of the loss.
            if (JYSDK.adConfigDatas != null) {
                Map<String, String> dataMap = JsonUtils.getKeyMap(data);
                String adConfig = dataMap.get("ad_config");
                List<String> adConfigList = JsonUtils.getList(adConfig);
                for (String adConfigListItem : adConfigList) {
                    Map<String, String> adConfigItemMap = JsonUtils.getKeyMap(adConfigListItem);
                    String adSlotId = adConfigItemMap.get("key");
                    String ad_type = adConfigItemMap.get("ad_type");
                    String ad_hub_platforms = adConfigItemMap.get("ad_hub_platforms");

                    Map<String, StringHolder> tempMap = JYSDK.adConfigDatas.get(ad_type);
                    // Items that share an ad_type reuse one inner map. For two items of type "x",
                    // the first creates the map and the second adds to it. A repeated key
                    // overwrites the earlier slot.
                    if (tempMap == null) {
                        tempMap = new ConcurrentHashMap<>();
                    }
                    // A newly created inner map is a ConcurrentHashMap, which rejects a null key,
                    // so an item with no "key" throws at the put below.
                    StringHolder value = new StringHolder();
                    value.report(adSlotId);
                    value.setValue(ad_hub_platforms);

                    tempMap.put(adSlotId, value);
                    // Putting the map back is what registers a newly created inner map; for an
                    // existing one it only replaces it with itself.
                    JYSDK.adConfigDatas.put(ad_type, tempMap);
                }
            }
        } else {
            LogUtils.e("初始化广告数据=》加载广告数据出错");
        }
    }

    @Override
    public void onFailure(String failure, IOException ex) {
        LogUtils.e("初始化广告数据=》加载广告数据出错");
    }

    @Override
    public void onError(String requestUrl, String code, String errMsg) {
        LogUtils.e("初始化广告数据=》加载广告数据出现网络异常");
    }
}
