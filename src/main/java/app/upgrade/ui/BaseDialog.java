/*
 * Base for dialogs that must stay open until their own controls close them: onCreate, which runs
 * when the dialog is first shown, turns off cancelling by both the back key and an outside touch.
 */
package app.upgrade.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

/**
 * 基础对话框
 **/
public class BaseDialog extends Dialog {

    /** 上下文 **/
    public Context context;

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        // 上下文必须是 Activity，否则此处抛出异常
        Activity activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }
}
