/*
 * Shows a Bugly upgrade offer in a dialog and drives its download. setUpgradeInfo stores the
 * offer, and show fills the title, details and features from it. The confirm button starts the
 * download directly when the file is already complete or Wi-Fi is on, asks through a TipDialog on
 * other networks, and shows a toast when offline. Progress reaches updateDownloadState through a
 * DownloadProgressListener that is registered with Bugly on each start and unregistered on
 * dismiss. A gain of focus re-reads Bugly's current task so the button matches the download state.
 */
package app.upgrade.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.synono.game.sdk.base.utils.LogUtils;
import com.synono.game.sdk.base.utils.NetUtil;
import com.synono.game.sdk.base.utils.ResourcesUtil;
import com.synono.game.sdk.base.utils.TimeUtils;
import com.synono.game.sdk.base.utils.ToastUtils;
import com.synono.game.sdk.base.widget.ProgressButton;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.tencent.bugly.beta.download.DownloadListener;
import com.tencent.bugly.beta.download.DownloadTask;

import java.text.DecimalFormat;

/**
 * 更新对话框
 */
public class UpgradeDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Holds the latest mobile-data warning; a new one replaces it on each non-Wi-Fi confirm click.
     */
    public TipDialog tipDialog;
    public TextView titleView;
    public TextView infoView;
    public TextView featureView;
    public LinearLayout cancelLayout;
    public ImageView cancelIcon;
    public ProgressButton confirmButton;
    /**
     * Set by casting the constructor's context, and used for every resource lookup and network
     * check.
     */
    public Activity activity;
    /**
     * May be null; bindUpgradeInfo then leaves the views as the layout defines them.
     */
    public UpgradeInfo upgradeInfo;
    /**
     * Created with the field, so it exists before startDownload registers it; it calls back into
     * this dialog.
     */
    public DownloadListener downloadListener = new DownloadProgressListener(this);

    public UpgradeDialog(@NonNull Context context) {
        super(context, ResourcesUtil.getStyleId(context,"jy_sdk_dialog"));
        // The context must be an Activity or the cast throws.
        this.activity = (Activity) context;
        // Runs in the constructor so every view field is set before show, a click or a download
        // event uses it.
        initViews(context);
    }

    @Override
    public void show() {
        super.show();
        // Binding after super.show means info passed to setUpgradeInfo at any time before show is
        // used.
        bindUpgradeInfo();
    }

    /**
     * 设置升级信息
     */
    public final void bindUpgradeInfo() {
        if (upgradeInfo != null) {
            // 设置标题
            titleView.setText(upgradeInfo.title);
            // 设置内容
            DecimalFormat format = new DecimalFormat("0.00");
            SpannableStringBuilder name = SpannableStringBuilder.valueOf(activity.getResources().getString(ResourcesUtil.getStringId(activity,"jy_sdk_upgrade_new_versionname")));
            SpannableStringBuilder size = SpannableStringBuilder.valueOf(activity.getResources().getString(ResourcesUtil.getStringId(activity,"jy_sdk_upgrade_filesize")));
            SpannableStringBuilder time = SpannableStringBuilder.valueOf(activity.getResources().getString(ResourcesUtil.getStringId(activity,"jy_sdk_upgrade_publishtime")));
            SpannableStringBuilder versionName = SpannableStringBuilder.valueOf(upgradeInfo.versionName);
            SpannableStringBuilder fileSize = SpannableStringBuilder.valueOf(format.format(upgradeInfo.fileSize / 1024.0 / 1024.0) + "M");
            SpannableStringBuilder publishTime = SpannableStringBuilder.valueOf(TimeUtils.timeMillisTransformDateByDay(upgradeInfo.publishTime));
            // The three labels take the jy_sdk_color_666666 color and the three values take
            // jy_sdk_color_da8000, each span covering the whole piece.
            name.setSpan(new ForegroundColorSpan(activity.getResources().getColor(ResourcesUtil.getColorId(activity,"jy_sdk_color_666666"))), 0, name.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            size.setSpan(new ForegroundColorSpan(activity.getResources().getColor(ResourcesUtil.getColorId(activity,"jy_sdk_color_666666"))), 0, size.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            time.setSpan(new ForegroundColorSpan(activity.getResources().getColor(ResourcesUtil.getColorId(activity,"jy_sdk_color_666666"))), 0, time.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            versionName.setSpan(new ForegroundColorSpan(activity.getResources().getColor(ResourcesUtil.getColorId(activity,"jy_sdk_color_da8000"))), 0, versionName.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            fileSize.setSpan(new ForegroundColorSpan(activity.getResources().getColor(ResourcesUtil.getColorId(activity,"jy_sdk_color_da8000"))), 0, fileSize.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            publishTime.setSpan(new ForegroundColorSpan(activity.getResources().getColor(ResourcesUtil.getColorId(activity,"jy_sdk_color_da8000"))), 0, publishTime.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            // Appending the builders keeps each piece's color span, giving three lines: version
            // label and name, size label and size, time label and date.
            name.append(versionName);
            name.append("\n");
            name.append(size);
            name.append(fileSize);
            name.append("\n");
            name.append(time);
            name.append(publishTime);
            infoView.setText(name);
            featureView.setText(upgradeInfo.newFeature);
            // Resets the button to the start label; updateDownloadState replaces it once the
            // download state is known.
            confirmButton.setText(activity.getResources().getString(ResourcesUtil.getStringId(activity,"jy_sdk_upgrade_start")));
            // 升级类型2：隐藏取消入口
            if (upgradeInfo.upgradeType == 2) {
                cancelLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 初始化View
     *
     * @param context 上下文
     */
    public void initViews(Context context) {
        // The layout must be set before the findViewById calls, or they find no views; all ids are
        // resolved by name through ResourcesUtil.
        this.setContentView(ResourcesUtil.getLayoutId(context,"jy_sdk_app_upgrade_dialog"));
        titleView = findViewById(ResourcesUtil.getViewID(context,"appUpgradeTitleTv"));
        infoView = findViewById(ResourcesUtil.getViewID(context,"appUpgradeInfoTv"));
        featureView = findViewById(ResourcesUtil.getViewID(context,"appUpgradeFeatureTv"));
        cancelLayout = findViewById(ResourcesUtil.getViewID(context,"appUpgradeCancelLl"));
        cancelIcon = findViewById(ResourcesUtil.getViewID(context,"appUpgradeCancelIv"));
        confirmButton = findViewById(ResourcesUtil.getViewID(context,"appUpgradeConfirmBtn"));
        // Both clicks go to this dialog's onClick, which tells them apart by id.
        cancelIcon.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    /**
     * 设置更新信息
     *
     * @param info 更新信息
     */
    public void setUpgradeInfo(UpgradeInfo info) {
        // Only stored; the views change at the next show through bindUpgradeInfo.
        upgradeInfo = info;
    }

    /**
     * Maps a download task's status to the confirm button's text, color, progress and background.
     * A null task, or a zero total length while downloading or paused, leaves the button
     * unchanged.
     */
    public void updateDownloadState(DownloadTask task) {
        if (task == null) {
            return;
        }
        // Stays null when confirmButton is null or the status matches no case, which skips the
        // final background change.
        Drawable background = null;
        switch (task.getStatus()) {
            // Not started, deleted and failed tasks all return the button to its enabled start
            // state.
            case DownloadTask.INIT:
            case DownloadTask.DELETED:
            case DownloadTask.FAILED: // 准备
                if (confirmButton != null) {
                    LogUtils.d("App更新：准备");
                    confirmButton.setEnabled(true);
                    confirmButton.setText(activity.getResources().getString(ResourcesUtil.getStringId(activity,"jy_sdk_upgrade_start")));
                    confirmButton.setTextColor(activity.getResources().getColor(ResourcesUtil.getColorId(activity,"jy_sdk_color_white")));
                    background = activity.getResources().getDrawable(ResourcesUtil.getDrawableId(activity,"jy_sdk_btn_4_fc524d_to_red_selector"));
                }
                break;
            // A completed file enables the button with the install label; clicking it calls
            // startDownload again.
            case DownloadTask.COMPLETE: // 下载完成：安装
                if (confirmButton != null) {
                    LogUtils.d("App更新：安装");
                    confirmButton.setEnabled(true);
                    confirmButton.setText(activity.getResources().getString(ResourcesUtil.getStringId(activity,"jy_sdk_upgrade_install")));
                    confirmButton.setTextColor(activity.getResources().getColor(ResourcesUtil.getColorId(activity,"jy_sdk_color_white")));
                    background = activity.getResources().getDrawable(ResourcesUtil.getDrawableId(activity,"jy_sdk_btn_4_fc524d_to_red_selector"));
                }
                break;
            // Does not re-enable the button, so it stays disabled from startDownload while bytes
            // arrive.
            case DownloadTask.DOWNLOADING: // 正在下载
                if (confirmButton != null) {
                    // Returning here avoids a division by a zero total and leaves the button as it
                    // was.
                    if (task.getTotalLength() == 0) {
                        return;
                    }
                    // The ratio is truncated: 3,000,000 saved of 12,000,000 gives 0.25 * 100 = 25,
                    // shown as "25%".
                    int progress = (int) (task.getSavedLength() / (double) task.getTotalLength() * 100);
                    LogUtils.e("App更新：正在下载 => " + progress);
                    confirmButton.setText(progress + "%");
                    confirmButton.setProgress(progress);
                    confirmButton.setTextColor(activity.getResources().getColor(ResourcesUtil.getColorId(activity,"jy_sdk_color_fc524d")));
                    background = activity.getResources().getDrawable(ResourcesUtil.getDrawableId(activity,"jy_sdk_round_4_white_fc524d_selector"));
                }
                break;
            case DownloadTask.PAUSED: // 暂停
                if (confirmButton != null) {
                    if (task.getTotalLength() == 0) {
                        return;
                    }
                    int progress = (int) (task.getSavedLength() / (double) task.getTotalLength() * 100);
                    LogUtils.e("App更新：暂停 => 当前进度： => " + progress);
                    // Pause re-enables the button with the continue label and keeps the progress
                    // already reached.
                    confirmButton.setEnabled(true);
                    confirmButton.setText(activity.getResources().getString(ResourcesUtil.getStringId(activity,"jy_sdk_upgrade_continue_download")));
                    confirmButton.setProgress(progress);
                    confirmButton.setTextColor(activity.getResources().getColor(ResourcesUtil.getColorId(activity,"jy_sdk_color_fc524d")));
                    background = activity.getResources().getDrawable(ResourcesUtil.getDrawableId(activity,"jy_sdk_round_4_white_fc524d_selector"));
                }
                break;
            default:
                break;
        }
        // confirmButton is non-null here, because background is only assigned inside the null
        // checks.
        if (background != null) {
            confirmButton.setBackgroundDrawable(background);
        }
    }

    /**
     * 开始下载
     */
    public final void startDownload() {
        // Disabled to block repeat clicks; states 0, 4, 5, 1 and 3 in updateDownloadState turn it
        // back on.
        confirmButton.setEnabled(false);
        // The listener is registered with Bugly, so the unregister in dismiss removes it.
        Beta.startDownload();
        // The same listener object is registered on every start, including a repeat start from the
        // install state.
        Beta.registerDownloadListener(downloadListener);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Stops Bugly download events from reaching this dialog once it is closed.
        Beta.unregisterDownloadListener();
    }

    @Override
    public void onClick(View v) {
        // Ids are resolved by resource name at click time, matching the names used in initViews.
        if (v.getId() == ResourcesUtil.getViewID(activity,"appUpgradeCancelIv")) {
            dismiss();
        } else if (v.getId() == ResourcesUtil.getViewID(activity,"appUpgradeConfirmBtn")) {
            // The task state picks the path: a completed file skips the network checks, and any
            // other state needs a connection.
            DownloadTask task = Beta.getStrategyTask();
            if (task != null && task.getStatus() == DownloadTask.COMPLETE) { //下载完成
                startDownload();
            } else {
                // 如果连接网络
                if (NetUtil.isNetworkAvailable(activity)) {
                    // Wi-Fi连接状态
                    if (NetUtil.isWifi(activity)) {
                        startDownload();
                        // 非Wi-Fi网络连接状态
                    } else {
                        // On a non-Wi-Fi connection the download waits for the user: continue
                        // calls startDownload, and cancel only logs.
                        TipDialog.TipDialogBuilder tipDialogBuilder = new TipDialog.TipDialogBuilder(activity);
                        tipDialogBuilder.setTitle(activity.getResources().getString(ResourcesUtil.getStringId(activity,"jy_sdk_upgrade_tip")));
                        tipDialogBuilder.setMessage(activity.getResources().getString(ResourcesUtil.getStringId(activity,"jy_sdk_upgrade_msg")));
                        tipDialogBuilder.setCancelText(activity.getResources().getString(ResourcesUtil.getStringId(activity,"jy_sdk_upgrade_cancel")));
                        tipDialogBuilder.setConfirmText(activity.getResources().getString(ResourcesUtil.getStringId(activity,"jy_sdk_upgrade_continue")));
                        tipDialogBuilder.setCancelListener(new CancelDownloadClickListener(this));
                        tipDialogBuilder.setConfirmListener(new ContinueDownloadClickListener(this));
                        tipDialog = tipDialogBuilder.build();
                        tipDialog.show();
                    }
                    // 网络异常：无可用连接
                } else {
                    // With no connection only a toast is shown, and the button stays enabled for
                    // another try.
                    ToastUtils.showToast(activity, activity.getResources().getString(ResourcesUtil.getStringId(activity,"jy_sdk_upgrade_no_network_available")));
                }
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Refreshing on focus gain brings the button up to date after the dialog returns to the
        // front, for example once the TipDialog closes.
        if (hasFocus) {
            // 窗口获得焦点时更新安装按钮
            DownloadTask task = Beta.getStrategyTask();
            updateDownloadState(task);
        }
    }

}
