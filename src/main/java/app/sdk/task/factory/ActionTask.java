/*
 * A task with platform 0 whose run only reports an unsupported-operation error, so the error code
 * the listener receives is 0.
 */
package app.sdk.task.factory;

import android.content.Context;

import androidx.annotation.NonNull;

import app.sdk.task.model.ActionListener;
import app.sdk.task.model.BaseTask;

/**
 * 不属于任何平台的任务：执行时回调不支持
 */
public class ActionTask extends BaseTask {

    public ActionTask(@NonNull Context context, ActionListener listener) {
        super(context, 0);
        this.listener = listener;
    }

    @Override
    protected void run() {
        // With no listener, run does nothing.
        if (listener != null) {
            listener.onError(platform, "不支持的操作");
        }
    }
}
