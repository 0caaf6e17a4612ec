/*
 * Logs each Beta upgrade state change and does nothing else; isManual is ignored. Failure and
 * no-new-version go to the error log, the other states to debug.
 */
package app.upgrade;

import com.synono.game.sdk.base.utils.LogUtils;
import com.tencent.bugly.beta.upgrade.UpgradeStateListener;

/**
 * App更新状态监听
 */

public final class UpgradeStateLogger implements UpgradeStateListener {

    @Override
    public void onUpgradeSuccess(boolean isManual) {
        LogUtils.d("app upgrade upgradeStateListener => upgrade success");
    }

    @Override
    public void onUpgradeFailed(boolean isManual) {
        LogUtils.e("app upgrade upgradeStateListener => upgrade fail");
    }

    @Override
    public void onUpgrading(boolean isManual) {
        LogUtils.d("app upgrade upgradeStateListener => upgrading");
        // Each upgrading event writes two debug lines, one in English and one in Chinese.
        LogUtils.d("正在检查更新...");
    }

    @Override
    public void onDownloadCompleted(boolean isManual) {
        LogUtils.d("app upgrade upgradeStateListener => download apk file success");
    }

    @Override
    public void onUpgradeNoVersion(boolean isManual) {
        // No new version is logged at error level first, then again at debug level in Chinese.
        LogUtils.e("app upgrade upgradeStateListener => upgrade has no new version");
        LogUtils.d("当前已是最新版本");
    }

}
