/*
 * Handles the result of a Beta upgrade check. A non-null strategy is logged field by field and, if
 * UpgradeManager still holds a live activity, shown in a new UpgradeDialog stored in
 * UpgradeManager. A null strategy only logs that there is no update.
 */
package app.upgrade;

import app.upgrade.ui.UpgradeDialog;

import com.synono.game.sdk.base.utils.LogUtils;
import com.tencent.bugly.beta.UpgradeInfo;
import com.tencent.bugly.beta.upgrade.UpgradeListener;

/**
 * App更新信息监听
 */

public final class UpgradeInfoListener implements UpgradeListener {

    @Override
    public void onUpgrade(int ret, UpgradeInfo strategy, boolean isManual, boolean isSilence) {
        // ret, isManual and isSilence are ignored; whether a strategy is present alone decides
        // whether an upgrade is shown.
        if (strategy != null) {
            LogUtils.d("App Upgrade Info:" +
                    "\n" + "id: " + strategy.id +
                    "\n" + "标题: " + strategy.title +
                    "\n" + "升级说明: " + strategy.newFeature +
                    "\n" + "versionCode: " + strategy.versionCode +
                    "\n" + "versionName: " + strategy.versionName +
                    "\n" + "发布时间: " + strategy.publishTime +
                    "\n" + "安装包Md5: " + strategy.apkMd5 +
                    "\n" + "安装包下载地址: " + strategy.apkUrl +
                    "\n" + "安装包大小: " + strategy.fileSize +
                    "\n" + "弹窗间隔（ms）: " + strategy.popInterval +
                    "\n" + "弹窗次数: " + strategy.popTimes +
                    "\n" + "发布类型（0:测试 1:正式）: " + strategy.publishType +
                    "\n" + "弹窗类型（1:建议 2:强制 3:手工）: " + strategy.upgradeType);
            //有承载Activity时才弹出更新窗口
            if (UpgradeManager.getCurrentActivity() != null) {
                // The new dialog replaces any earlier one in UpgradeManager's static field; it is
                // then read back from there to receive the strategy before show.
                UpgradeManager.setUpgradeDialog(new UpgradeDialog(UpgradeManager.getCurrentActivity()));
                UpgradeManager.getUpgradeDialog().setUpgradeInfo(strategy);
                UpgradeManager.getUpgradeDialog().show();
            }
        } else {
            LogUtils.d("没有更新");
        }
    }
}
