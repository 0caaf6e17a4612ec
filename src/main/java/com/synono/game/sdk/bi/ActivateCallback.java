/*
 * Handles the reply to an activation report. On success it reads the nested data object and stores
 * the activation count and creation time in SPUtils. It copies them and any ad info into
 * JYBI.appInfo, sets utag, and then calls JYBI.sendActiveLog. Either failure callback can set the
 * active_update_imei_open flag, and onError also hands the URL to
 * JYBI.saveRequestURLDataToDataBase.
 */
package com.synono.game.sdk.bi;

import android.text.TextUtils;

import com.synono.game.sdk.base.utils.JsonUtils;
import com.synono.game.sdk.base.utils.LogUtils;
import com.synono.game.sdk.base.utils.SPUtils;
import com.synono.game.sdk.base.utils.TimeUtils;

import http.HttpClient;

import java.io.IOException;
import java.util.Map;

public final class ActivateCallback implements HttpClient.HttpCallback {

    /**
     * When true, both onFailure and onError set active_update_imei_open in SPUtils.
     */
    public final boolean updateImeiOnFailure;

    public ActivateCallback(boolean updateImeiOnFailure) {
        this.updateImeiOnFailure = updateImeiOnFailure;
    }

    @Override
    public void onSuccess(String result) {
        Map<String, String> returns = JsonUtils.getKeyMap(result);

        String data = returns.get("data");
        LogUtils.d("激活信息发送成功:" + data);

        // An empty or missing data field skips all storing and the active log.
        if (!TextUtils.isEmpty(data)) {
            returns = JsonUtils.getKeyMap(data);

            String activate_times = returns.get("activate_times");
            LogUtils.d("activate_times:" + activate_times);
            // parseInt and parseLong throw on a missing or non-numeric value, which ends onSuccess
            // before appInfo is touched.
            SPUtils.getInstance(JYBI.mContext).putInt("active_num",
                    Integer.parseInt(activate_times));

            String create_time = returns.get("create_time");
            LogUtils.d("create_time:" + create_time);
            SPUtils.getInstance(JYBI.mContext).putLong("active_create_time",
                    Long.parseLong(create_time));

            JYBI.appInfo.put("create_time", create_time);
            JYBI.appInfo.put("login_times", activate_times);

            String adInfo = returns.get("ad_info");
            if (!TextUtils.isEmpty(adInfo)) {
                Map<String, String> adInfoMap = JsonUtils.getKeyMap(adInfo);
                String adx_aid = adInfoMap.get("aid");
                String adx_cid = adInfoMap.get("cid");
                String adx_ad_pos = adInfoMap.get("ad_pos");
                String adx_campaign_id = adInfoMap.get("campaign_id");
                // Missing ad fields become empty strings, so appInfo gets all four adx keys
                // whenever ad_info is present.
                adx_aid = adx_aid == null ? "" : adx_aid;
                adx_cid = adx_cid == null ? "" : adx_cid;
                adx_ad_pos = adx_ad_pos == null ? "" : adx_ad_pos;
                adx_campaign_id = adx_campaign_id == null ? "" : adx_campaign_id;
                JYBI.appInfo.put("adx_aid", adx_aid);
                JYBI.appInfo.put("adx_cid", adx_cid);
                JYBI.appInfo.put("adx_ad_pos", adx_ad_pos);
                JYBI.appInfo.put("adx_campaign_id", adx_campaign_id);
            }

            // utag is "1" when create_time falls on the same day according to TimeUtils.isSameDay,
            // and "0" otherwise.
            JYBI.appInfo.put("utag",
                    TimeUtils.isSameDay(Long.valueOf(create_time)) ? "1" : "0");

            JYBI.sendActiveLog();
        }
    }

    @Override
    public void onFailure(String url, IOException e) {
        LogUtils.e("激活信息发送失败");

        if (updateImeiOnFailure) {
            SPUtils.getInstance(JYBI.mContext).putBoolean("active_update_imei_open", true);
        }
    }

    @Override
    public void onError(String url, String msg, String result) {
        LogUtils.e("激活信息发送出现网络错误");

        if (updateImeiOnFailure) {
            SPUtils.getInstance(JYBI.mContext).putBoolean("active_update_imei_open", true);
        }

        // Only onError stores the URL; onFailure does not.
        JYBI.saveRequestURLDataToDataBase(url);
    }

}
