/*
 * Turns the area lookup reply into a new LocalArea stored in JYBI._localArea and reports it to an
 * optional listener. Every failure path calls listener.onFailure with code -1 and leaves
 * JYBI._localArea unchanged.
 */
package com.synono.game.sdk.bi;

import android.text.TextUtils;

import com.synono.game.sdk.base.utils.JsonUtils;
import com.synono.game.sdk.base.utils.LogUtils;

import http.HttpClient;
import sdk.framework.impl.lib.data.entity.LocalArea;

import java.io.IOException;
import java.util.Map;

public final class AreaQueryCallback implements HttpClient.HttpCallback {

    /**
     * May be null; each callback checks it before use.
     */
    public final JYBI.LocalAreaListener listener;

    public AreaQueryCallback(JYBI.LocalAreaListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(String result) {
        LogUtils.d("查询所在地区成功：result：" + result);

        Map<String, String> map = JsonUtils.getKeyMap(result);
        // A reply passes only if code is the string "0" and data is non-empty.
        if (!map.containsKey("code") || !map.containsKey("data")
                || !map.get("code").equals("0") || TextUtils.isEmpty(map.get("data"))) {
            LogUtils.e("获取所在地区失败：无数据");
            if (listener != null) {
                listener.onFailure(-1, "获取所在地区失败：无数据");
            }
            return;
        }

        Map<String, String> data = JsonUtils.getKeyMap(map.get("data"));
        String provinceCode = data.get("provinceCode");
        String provinceName = data.get("provinceName");
        String cityCode = data.get("cityCode");
        String cityName = data.get("cityName");
        // Empty or missing fields are stored as empty strings, so none of the four values set
        // below is null.
        provinceCode = TextUtils.isEmpty(provinceCode) ? "" : provinceCode;
        provinceName = TextUtils.isEmpty(provinceName) ? "" : provinceName;
        cityCode = TextUtils.isEmpty(cityCode) ? "" : cityCode;
        cityName = TextUtils.isEmpty(cityName) ? "" : cityName;
        // A fresh LocalArea replaces the previous one rather than updating it.
        JYBI._localArea = new LocalArea();
        JYBI._localArea.setProvinceCode(provinceCode);
        JYBI._localArea.setProvinceName(provinceName);
        JYBI._localArea.setCityCode(cityCode);
        JYBI._localArea.setCityName(cityName);
        if (listener != null) {
            listener.onSuccess(JYBI._localArea);
        }
    }

    @Override
    public void onFailure(String url, IOException e) {
        LogUtils.e("查询所在地区失败：error：" + e.toString());
        if (listener != null) {
            listener.onFailure(-1, "查询所在地区失败");
        }
    }

    @Override
    public void onError(String url, String msg, String result) {
        LogUtils.e("查询所在地区失败：网络连接错误，msg：" + msg + " | data：" + result);
        if (listener != null) {
            listener.onFailure(-1, "查询所在地区失败：网络连接错误");
        }
    }

}
