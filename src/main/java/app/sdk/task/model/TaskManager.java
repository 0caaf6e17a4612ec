/*
 * Registry mapping platform codes to task factories. The TaskTypes builder fills it, and the
 * TaskTypes entry points ask it for tasks.
 */
package app.sdk.task.model;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 按平台编号登记任务工厂
 */
public class TaskManager {

    public abstract static class TaskFactory {
        @NonNull
        public abstract <T extends BaseTask> T create(@NonNull Context context);
    }

    /**
     * A concurrent map, so registration and lookup may happen on different threads. Registering a
     * code again replaces its factory.
     */
    public static final Map<Integer, TaskFactory> factories = new ConcurrentHashMap<>();

    public static void register(int platform, @NonNull TaskFactory factory) {
        factories.put(platform, factory);
    }

    @NonNull
    public static <T extends BaseTask> T create(int platform, @NonNull Context context) {
        TaskFactory factory = factories.get(platform);
        // Asking for a platform before it is registered throws rather than returning null.
        if (factory == null) {
            throw new IllegalStateException("登录支付模块未初始化，平台：" + platform);
        }
        return factory.create(context);
    }
}
