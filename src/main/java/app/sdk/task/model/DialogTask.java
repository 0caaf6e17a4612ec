package app.sdk.task.model;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

public abstract class DialogTask extends BaseTask {
    public String title, content;
    public boolean showDialog = true;

    public abstract void start(@NonNull Activity activity);

    public DialogTask(@NonNull Context context) {
        super(context, 143);
    }

    @NonNull
    public DialogTask setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    @NonNull
    public DialogTask setTitle(@NonNull String title) {
        this.title = title;
        return this;
    }

    @NonNull
    public DialogTask setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
        return this;
    }

    @NonNull
    public DialogTask setOrderInfo(@NonNull String orderInfo) {
        this.content = orderInfo;
        return this;
    }
}
