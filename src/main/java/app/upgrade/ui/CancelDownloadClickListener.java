/*
 * Handles the cancel choice on the mobile-data warning by only logging it, so no download is
 * started.
 */
package app.upgrade.ui;

import android.view.View;

import com.synono.game.sdk.base.utils.LogUtils;

/**
 * 数据网络下取消继续下载
 */
public class CancelDownloadClickListener implements View.OnClickListener {

    public CancelDownloadClickListener(UpgradeDialog dialog) {
    }

    @Override
    public void onClick(View v) {
        LogUtils.e("当前连接数据网络：取消继续下载");
    }
}
