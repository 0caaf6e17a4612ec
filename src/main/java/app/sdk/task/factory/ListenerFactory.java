/*
 * Factory for TaskManager that always builds an ActionTask from the context with a null second
 * argument, cast unchecked to the requested type.
 */
package app.sdk.task.factory;

import app.sdk.task.model.BaseTask;
import app.sdk.task.model.TaskManager;

import android.content.Context;

import androidx.annotation.NonNull;

public final class ListenerFactory extends TaskManager.TaskFactory {
    @NonNull
    @Override
    public <T extends BaseTask> T create(@NonNull Context context) {
        return (T) new ActionTask(context, null);
    }
}
