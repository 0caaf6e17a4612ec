/*
 * Two-button confirmation dialog. The layout and its four views are bound in the constructor, the
 * setters only store the title, message, button texts and listeners in fields, and show copies
 * those texts into the views. A button press runs its listener, if there is one, and then
 * dismisses the dialog. TipDialogBuilder creates the dialog from an Activity and forwards each
 * setting to it, returning itself so that calls chain before build.
 */
package app.upgrade.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.synono.game.sdk.base.utils.ResourcesUtil;

/**
 * 提示对话框
 **/
public class TipDialog extends BaseDialog implements View.OnClickListener {
    
    /** 标题对象 **/
    public TextView titleView;

    /** 消息对象 **/
    public TextView messageView;

    /** 取消对象 **/
    public Button cancelButton;

    /** 确认对象 **/
    public Button confirmButton;
    
    /** 标题 **/
    public String title;
    
    /** 消息 **/
    public String message;
    
    /** 取消按钮文字 **/
    public String cancelText;
    
    /** 确认按钮文字 **/
    public String confirmText;
    
    /** 取消按钮监听器 **/
    public View.OnClickListener cancelListener;
    
    /** 确认按钮监听器 **/
    public View.OnClickListener confirmListener;

    /**
     * Views are bound right here, not in onCreate, so every field that initViews sets is ready
     * before show runs.
     */
    public TipDialog(@NonNull Context context) {
        super(context, ResourcesUtil.getStyleId(context, "jy_sdk_dialog"));
        initViews(context);
    }

    /**
     * 初始化界面
     * @param context 上下文
     */
    public void initViews(Context context) {
        // 对话框视图的布局
        setContentView(ResourcesUtil.getLayoutId(context, "jy_sdk_confirm_dialog"));
        // Ids are looked up by resource name at run time; if a view is not found, findViewById
        // gives null and the listener registration below throws.
        titleView = findViewById(ResourcesUtil.getViewID(context, "titleTv"));
        messageView = findViewById(ResourcesUtil.getViewID(context, "msgTv"));
        cancelButton = findViewById(ResourcesUtil.getViewID(context, "cancelBtn"));
        confirmButton = findViewById(ResourcesUtil.getViewID(context, "confirmBtn"));
        // 注册按钮
        cancelButton.setOnClickListener(this);
        // Both buttons route to this class's onClick, which tells them apart by id.
        confirmButton.setOnClickListener(this);
    }
    
    /**
     * 提示对话框建造类
     **/
    public static class TipDialogBuilder {

        /** 提示对话框 **/
        public TipDialog dialog;

        /**
         * Takes an Activity, which matches the cast in BaseDialog; the dialog is created at once,
         * so the builder's setters act on a live object.
         */
        public TipDialogBuilder(Activity context) {
            dialog = new TipDialog(context);
        }

        /**
         * 设置标题
         * @param title 标题
         * @return 提示对话框建造类
         */
        public TipDialogBuilder setTitle(String title) {
            if (dialog != null) {
                dialog.setTitle(title);
            }
            return this;
        }
        
        /**
         * 设置消息
         * @param message 消息
         * @return 提示对话框建造类
         */
        public TipDialogBuilder setMessage(String message) {
            if (dialog != null) {
                dialog.setMessage(message);
            }
            return this;
        }
        
        /**
         * 设置取消按钮文字
         * @param cancelText 取消按钮文字
         * @return 提示对话框建造类
         */
        public TipDialogBuilder setCancelText(String cancelText) {
            if (dialog != null) {
                dialog.setCancelText(cancelText);
            }
            return this;
        }
        
        /**
         * 设置确认按钮文字
         * @param confirmText 确认按钮文字
         * @return 提示对话框建造类
         */
        public TipDialogBuilder setConfirmText(String confirmText) {
            if (dialog != null) {
                dialog.setConfirmText(confirmText);
            }
            return this;
        }
        
        /**
         * 设置取消监听器
         * @param listener 取消监听器
         * @return 提示对话框建造类
         */
        public TipDialogBuilder setCancelListener(View.OnClickListener listener) {
            if (dialog != null) {
                dialog.setCancelListener(listener);
            }
            return this;
        }
        
        /**
         * 设置确认监听器
         * @param listener 确认监听器
         * @return 提示对话框建造类
         */
        public TipDialogBuilder setConfirmListener(View.OnClickListener listener) {
            if (dialog != null) {
                dialog.setConfirmListener(listener);
            }
            return this;
        }

        /**
         * 建立提示对话框
         * @return 提示对话框
         */
        public TipDialog build() {
            // Returns the same dialog the setters worked on; calling build twice gives the same
            // object, not a copy.
            return dialog;
        }

    }

    /**
     * 设置标题
     * @param title 标题
     * @return 提示对话框
     */
    public TipDialog setTitle(String title) {
        // This String overload only stores the text and leaves the platform
        // Dialog.setTitle(CharSequence) untouched; the text reaches titleView only at the next
        // show.
        this.title = title;
        return this;
    }

    /**
     * 设置消息
     * @param content 消息
     */
    public void setMessage(String content) {
        // Returns void, unlike the other setters, so it cannot be chained on the dialog itself,
        // though the builder's setMessage still chains.
        this.message = content;
    }
    
    /**
     * 设置取消按钮文字
     * @param cancelText 取消按钮文字
     * @return 提示对话框
     */
    public TipDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }
    
    /**
     * 设置确认按钮文字
     * @param confirmText 确认按钮文字
     * @return 提示对话框
     */
    public TipDialog setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }
    
    /**
     * 设置取消监听器
     * @param listener 取消监听器
     * @return 提示对话框
     */
    public TipDialog setCancelListener(View.OnClickListener listener) {
        this.cancelListener = listener;
        return this;
    }
    
    /**
     * 设置确认监听器
     * @param listener 确认监听器
     * @return 提示对话框
     */
    public TipDialog setConfirmListener(View.OnClickListener listener) {
        this.confirmListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // The id is resolved by name on each click and compared with the id of the clicked view.
        if (v.getId() == ResourcesUtil.getViewID(context, "cancelBtn")) {
            // The listener runs before dismiss, while the dialog is still showing; with no
            // listener set, the button still closes the dialog.
            if (cancelListener != null) {
                cancelListener.onClick(v);
            }
        } else if (v.getId() == ResourcesUtil.getViewID(context, "confirmBtn")) {
            if (confirmListener != null) {
                confirmListener.onClick(v);
            }
        } else {
            // A click from any other view returns early, so the dialog stays open.
            return;
        }

        // 关闭对话框
        dismiss();
    }
    
    @Override
    public void show() {
        // Texts are copied from the fields on every show, so changes made while the dialog is open
        // appear only on the next show; a null field shows as empty text.
        super.show();
        // 设置对象
        titleView.setText(title);
        messageView.setText(message);
        cancelButton.setText(cancelText);
        confirmButton.setText(confirmText);
    }
}
