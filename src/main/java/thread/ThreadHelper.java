/*
 * Runs an Action on the main thread: inline when the caller is already on it, or else through a
 * TaskHandler on the main looper. That handler is created on first use and runs queued tasks in
 * slots of up to 16 milliseconds.
 */
package thread;

import android.os.Looper;

public final class ThreadHelper {

    public static volatile TaskHandler mainHandler;

    /**
     * 获取主线程的TaskHandler
     */
    public static TaskHandler getMainHandler() {
        if (mainHandler == null) {
            synchronized (ThreadHelper.class) {
                if (mainHandler == null) {
                    mainHandler = new TaskHandler(Looper.getMainLooper(), 16, false);
                }
            }
        }
        return mainHandler;
    }

    public static Cancellable post(final Action action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.call();
            // The returned handle is already marked done, since the action has just run.
            return new OnceAction(action, true);
        } else {
            OnceAction onceTask = new OnceAction(action);
            getMainHandler().post(onceTask);
            return onceTask;
        }
    }
}
