/*
 * Logs the outcome of an alarm report; none of the three callbacks retries, stores or forwards
 * anything.
 */
package com.synono.game.sdk.bi;

import com.synono.game.sdk.base.utils.LogUtils;

import http.HttpClient;

import java.io.IOException;

public final class AlarmReportCallback implements HttpClient.HttpCallback {

    @Override
    public void onSuccess(String result) {
        LogUtils.d("监控报警成功");
    }

    @Override
    public void onFailure(String url, IOException e) {
        LogUtils.d("监控报警失败：" + e.toString());
    }

    @Override
    public void onError(String url, String msg, String result) {
        LogUtils.e("监控报警失败：网络错误");
    }

}
