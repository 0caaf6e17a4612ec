/*
 * Holds the static state shared by the upgrade flow: a weak reference to the host activity and the
 * last upgrade dialog. initUpgrade configures Beta to check manually and registers the info and
 * state listeners. startUpgradeCheck then records the activity, sets the icons, allows upgrade
 * screens on that activity's class and triggers a check, whose result reaches UpgradeInfoListener.
 */
package app.upgrade;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;

import app.upgrade.ui.UpgradeDialog;

import com.tencent.bugly.beta.Beta;

import java.lang.ref.WeakReference;

/**
 * App更新弹窗管理类
 */

public class UpgradeManager {

    public static WeakReference<Activity> currentActivity;
    public static UpgradeDialog upgradeDialog;

    public static UpgradeDialog setUpgradeDialog(UpgradeDialog upgradeDialog) {
        UpgradeManager.upgradeDialog = upgradeDialog;
        return upgradeDialog;
    }

    public static Activity getCurrentActivity() {
        // Returns null both when no check has started and when the activity has already been
        // collected.
        return currentActivity == null ? null : currentActivity.get();
    }

    /**
     * 检查Bugly平台是否有新版本，若有，则通过回调弹窗
     *
     * @param activity         弹窗承载Activity（就是弹窗的父容器）
     * @param appLogResourceId drawable App logo资源Id
     */
    public static void startUpgradeCheck(int appLogResourceId, Activity activity) {
        // Held weakly, so a finished activity can be collected before the upgrade arrives.
        currentActivity = new WeakReference<>(activity);
        // One resource id serves as the large icon, the small icon and the default banner.
        Beta.largeIconId = appLogResourceId;
        Beta.smallIconId = appLogResourceId;
        Beta.defaultBannerId = appLogResourceId;
        //允许在传入的Activity上弹出更新窗口
        Beta.canShowUpgradeActs.add(activity.getClass());
        // An explicit check is needed because initUpgrade turns automatic checking off; the result
        // arrives through Beta.upgradeListener.
        Beta.checkUpgrade();
    }

    /**
     * App更新配置
     */
    public static void initUpgrade(Context context) {
        Beta.autoInit = true;
        //不自动检查更新
        Beta.autoCheckUpgrade = false;
        //初始化延迟
        Beta.initDelay = 1000;
        //安装包存放路径
        Beta.storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        Beta.showInterruptedStrategy = false;
        //已是最新版本的提示
        Beta.strToastYourAreTheLatestVersion = "";
        //升级监听器
        Beta.upgradeListener = new UpgradeInfoListener();
        //升级状态监听器
        Beta.upgradeStateListener = new UpgradeStateLogger();
    }

    public static UpgradeDialog getUpgradeDialog() {
        return upgradeDialog;
    }
}
