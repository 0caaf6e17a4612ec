/*
 * Turns a fetched notice list into GameNoticeEntity objects ordered by weight and passes them with
 * num to JYBI._obtainGameNotices. The notices are first keyed by numeric id in a TreeMap that
 * sorts through NoticeOrderComparator. Notices of equal weight then keep that id order. An empty
 * list, a parse error or a network failure goes to the listener instead.
 */
package com.synono.game.sdk.bi;

import sdk.framework.impl.lib.data.entity.GameNoticeEntity;

import com.synono.game.sdk.base.utils.JsonUtils;
import com.synono.game.sdk.base.utils.LogUtils;
import com.synono.game.sdk.listener.GameNoticeListener;

import http.HttpClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class NoticeFetchCallback implements HttpClient.HttpCallback {

    public final GameNoticeListener listener;
    /**
     * "asc" sorts ids ascending before the weight sort; any other value, null included, sorts them
     * descending.
     */
    public final String order;
    /**
     * Passed unchanged to JYBI._obtainGameNotices.
     */
    public final int num;

    public NoticeFetchCallback(GameNoticeListener listener, String order, int num) {
        this.listener = listener;
        this.order = order;
        this.num = num;
    }

    @Override
    public void onSuccess(String result) {
        LogUtils.d("获取游戏公告成功：result：" + result);
        List<String> list = JsonUtils.getList(result);
        // An empty list reports code -1 and skips _obtainGameNotices.
        if (list.size() == 0) {
            if (listener != null) {
                listener.onFailure(-1, "后台游戏公告列表为空");
            }
            return;
        }

        try {
            List<GameNoticeEntity> notices = new ArrayList<>();
            Map<Integer, GameNoticeEntity> noticesById = new TreeMap<>(new NoticeOrderComparator(this));
            for (String ntc : list) {
                Map<String, String> noticeEntity = JsonUtils.getKeyMap(ntc);
                GameNoticeEntity notice = new GameNoticeEntity();
                notice.setId(noticeEntity.get("id"));
                notice.setPid(noticeEntity.get("pid"));
                notice.setName(noticeEntity.get("name"));
                notice.setContent(noticeEntity.get("content"));
                notice.setWebUrl(noticeEntity.get("web_url"));
                notice.setTargetVersions(noticeEntity.get("target_versions"));
                notice.setTargetUsers(noticeEntity.get("target_users"));
                notice.setBlacklistUsers(noticeEntity.get("blacklist_users"));
                notice.setEffectFrom(noticeEntity.get("effect_from"));
                notice.setEffectTo(noticeEntity.get("effect_to"));
                notice.setEnabledFrom(noticeEntity.get("enabled_from"));
                notice.setEnabledTo(noticeEntity.get("enabled_to"));
                notice.setArea(noticeEntity.get("area"));
                notice.setAreaType(noticeEntity.get("area_type"));
                notice.setShowLimit(noticeEntity.get("show_limit"));
                notice.setShowLimitDaily(noticeEntity.get("show_limit_daily"));
                notice.setWeight(noticeEntity.get("weight"));
                notice.setStatus(noticeEntity.get("status"));
                notice.setTargetUtag(noticeEntity.get("target_utag"));
                notice.setExtraInfo(noticeEntity.get("extra_info"));
                // A repeated id replaces the earlier notice, and a non-numeric id throws and is
                // reported as code -2.
                noticesById.put(Integer.parseInt(notice.getId()), notice);
            }

            Integer[] keys = new Integer[noticesById.keySet().size()];
            noticesById.keySet().toArray(keys);
            // 插入排序：按数值从大到小重新排列
            for (int j = 0; j < keys.length; j++) {
                // Trace with order "asc" and ids 1, 2, 3 weighing 5, 9, 5: id 2 moves before id 1,
                // while id 3 stays after id 1 because a shift needs a strictly smaller weight,
                // giving 2, 1, 3.
                int i = j - 1;
                int key = keys[j];
                GameNoticeEntity current = noticesById.get(keys[j]);
                for (; i >= 0
                        && Integer.parseInt(noticesById.get(keys[i]).getWeight()) < Integer.parseInt(current.getWeight()); i--) {
                    keys[i + 1] = keys[i];
                }
                keys[i + 1] = key;
            }
            for (Integer k : keys) {
                notices.add(noticesById.get(k));
            }
            JYBI._obtainGameNotices(num, true, notices, listener);
        } catch (Exception err) {
            LogUtils.e("读取游戏公告配置内容失败：error：" + err.toString());
            if (listener != null) {
                listener.onFailure(-2, "读取游戏公告配置内容失败");
            }
        }
    }

    @Override
    public void onFailure(String url, IOException e) {
        LogUtils.e("获取游戏公告失败：error：" + e.toString());
        if (listener != null) {
            listener.onFailure(-1, e.getMessage());
        }
    }

    @Override
    public void onError(String url, String msg, String result) {
        LogUtils.e("获取游戏公告失败：网络连接错误，msg：" + msg + " | data：" + result);
        if (listener != null) {
            listener.onFailure(-1, msg);
        }
    }

}
