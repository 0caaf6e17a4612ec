/*
 * Handles the continue choice on the mobile-data warning by calling startDownload on the held
 * upgrade dialog, which disables its button and starts the download.
 */
package app.upgrade.ui;

import android.view.View;

import com.synono.game.sdk.base.utils.LogUtils;

/**
 * 数据网络下继续下载
 */
public class ContinueDownloadClickListener implements View.OnClickListener {

    public final UpgradeDialog dialog;

    public ContinueDownloadClickListener(UpgradeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        LogUtils.d("当前连接数据网络：继续下载");
        dialog.startDownload();
    }

}
