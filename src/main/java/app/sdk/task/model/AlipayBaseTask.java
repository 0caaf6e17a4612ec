/*
 * Abstract base for Alipay payment tasks, fixing request code 143 through the BaseTask
 * constructor. Callers chain setters for title, dialog flag and order string, then a subclass's
 * start runs against an Activity.
 */
package app.sdk.task.model;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

public abstract class AlipayBaseTask extends BaseTask {
    public String title, content;
    /**
     * The dialog stays on unless setShowDialog(false) is called.
     */
    public boolean showDialog = true;

    public abstract void start(@NonNull Activity activity);

    public AlipayBaseTask(@NonNull Context context) {
        super(context, 143);
    }

    @NonNull
    public AlipayBaseTask setRequestCode(int requestCode) {
        // Replaces the 143 passed to BaseTask by the constructor.
        this.requestCode = requestCode;
        return this;
    }

    @NonNull
    public AlipayBaseTask setTitle(@NonNull String title) {
        this.title = title;
        return this;
    }

    @NonNull
    public AlipayBaseTask setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
        return this;
    }

    @NonNull
    public AlipayBaseTask setOrderInfo(@NonNull String orderInfo) {
        // The order string is kept in content; there is no separate order field.
        this.content = orderInfo;
        return this;
    }
}
