package com.synono.game.sdk;

import android.app.Application;

import androidx.annotation.NonNull;

import com.synono.game.sdk.base.utils.AppUtils;
import com.synono.game.sdk.base.utils.LogUtils;
import com.synono.game.sdk.bi.JYBI;

import app.oaid.OaidHelper;
import app.playtime.PlaytimeTracker;
import app.upgrade.network.NetworkStateMonitor;
import db.DbManager;

/**
 * SDK 的 Application：游戏的清单使用它或它的子类
 */
public class JYApplication extends Application {

    /**
     * oaid keeps its initial value until onOaidReceived runs, so readers must not expect an id
     * straight after onCreate.
     */
    public static boolean isSupportOaid = false;
    public static int oaidErrorCode = 0;
    public static String oaid = "";

    @Override
    public void onCreate() {
        // super.onCreate() runs before any SDK set-up.
        super.onCreate();
        AppUtils.init(this);
        DbManager.getInstance().setContext(this);
        PlaytimeTracker.register(this);
        // This passes the Application, so the monitor keeps the application context.
        NetworkStateMonitor.getDefault().init(this);
        new OaidHelper(new OaidHelper.OaidCallback() {
            @Override
            public void onOaidReceived(@NonNull String id) {
                LogUtils.d("获取OAID成功：" + id);
                oaid = id;
                // The id also goes into JYBI.appInfo so later reports carry it.
                JYBI.appInfo.put("oaid", id);
            }
        }).requestOaid(this);
    }

    /**
     * This overload leaves oaidErrorCode unchanged.
     */
    public static void setIsSupportOaid(boolean isSupport) {
        isSupportOaid = isSupport;
    }

    public static void setIsSupportOaid(boolean isSupport, int code) {
        isSupportOaid = isSupport;
        oaidErrorCode = code;
    }
}
