/*
 * Modal message dialog with one text view, styled and laid out by names resolved through
 * ResourcesUtil; showMessage shows the dialog and sets the text, and dismissProgress closes it.
 */
package app.upgrade.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.synono.game.sdk.base.utils.ResourcesUtil;

/**
 * 进度对话框
 **/
public class ProgressDialog extends Dialog {
    
    /** 上下文 **/
    public Context context;
    
    /** 消息视图 **/
    public TextView messageView;

    public ProgressDialog(Context context) {
        super(context, ResourcesUtil.getStyleId(context, "jy_sdk_dialog"));
        this.context = context;

    }

    /**
     * Left empty, so the back key does nothing and only code can close the dialog.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        // 对话框的视图布局
        setContentView(ResourcesUtil.getLayoutId(context, "jy_sdk_progress_dialog"));
        // 找到控件
        findViews();
    }

    /**
     * 找到控件
     */
    public final void findViews() {
        messageView = findViewById(ResourcesUtil.getViewID(context, "jy_sdk_progress_msg"));
    }

    /**
     * 展示进度
     * @param message 信息
     */
    public void showMessage(String message) {
        try {
            // show comes first because the first show runs onCreate, which calls findViews; before
            // that messageView is null.
            show();
            messageView.setText(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏进度
     */
    public void dismissProgress() {
        // cancel also fires any cancel listener set on the dialog before the dialog is dismissed.
        cancel();
    }
}
