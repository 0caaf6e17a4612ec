package thread;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import java.util.LinkedList;
import java.util.NoSuchElementException;
import java.util.Queue;

/**
 * A handler to process tasks.
 *
 * {@link TaskHandler} will process {@link Task} until it exceeds the maximum number of milliseconds
 * configured, and then yield, rather than processing all pending {@link Task}s
 * until the queue is empty.
 *
 * 处理任务的handler
 */
public final class TaskHandler extends Handler {

    /**
     * Distinct what codes let handleMessage tell the two queues apart.
     */
    static final int EXECUTE_TASK_WHAT = 0x10101010;
    static final int EXECUTE_TASK_LOW_PRIORITY_WHAT = 0x20202020;

    public final TaskQueue primaryQueue;
    public final TaskQueue secondaryQueue;

    /**
     * 最大运行毫秒数
     */
    public static int maxRunMillis = 16;

    /**
     * Creates a new {@code TaskHandler}.
     *
     * @param looper       The {@link Looper} used by the handler.
     * @param maxRunMillis The maximum number of milliseconds to spend in processing tasks
     *                     while in the context of this task handler until yielding the processing.
     * @param singleQueue  Whether the secondary queue is the same as the primary queue.
     */
    public TaskHandler(Looper looper, int maxRunMillis, boolean singleQueue) {
        super(looper);
        // maxRunMillis is static, so each new handler overwrites the budget for every queue.
        TaskHandler.maxRunMillis = maxRunMillis;
        primaryQueue = new TaskQueue(new LinkedList<Task>(), new PrimaryQueueDrain(this));
        // With singleQueue both fields point to the same queue and only primary drain messages are
        // sent.
        secondaryQueue = singleQueue ?
                primaryQueue :
                new TaskQueue(new LinkedList<Task>(), new SecondaryQueueDrain(this));
    }


    /**
     * Schedules a task for execution.
     * The task will be executed at some point later on.
     *
     * @param task A {@link Task} to run.
     */
    public void post(Task task) {
        primaryQueue.add(task);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case EXECUTE_TASK_WHAT:
                primaryQueue.drain();
                break;
            case EXECUTE_TASK_LOW_PRIORITY_WHAT:
                secondaryQueue.drain();
                break;
            default:
                super.handleMessage(msg);
        }
    }

    /**
     * 最大运行毫秒数
     */
    public static int getMaxRunMillis() {
        return maxRunMillis;
    }

    public static class TaskQueue {
        public final Queue<Task> tasks;
        public DrainListener drainListener;
        public boolean running;

        public TaskQueue(Queue<Task> queue, DrainListener drainListener) {
            this.tasks = queue;
            this.drainListener = drainListener;
        }

        /**
         * Runs tasks until the queue is empty or the time budget is spent, then yields to the
         * looper.
         */
        public void drain() {
            try {
                Runnable event;
                long startedAt = SystemClock.uptimeMillis();
                while (true) {
                    event = poll();
                    if (event == null) {
                        // Re-polls under the lock so that an add racing with the empty check
                        // either lands in this drain or sees running false and posts a new
                        // message.
                        synchronized (tasks) {
                            if ((event = poll()) == null) {
                                running = false;
                                return;
                            }
                        }
                    }
                    event.run();
                    // The time is checked only after a task ends, so one long task can exceed the
                    // budget; with 16 ms a drain started at t=100 stops after the first task
                    // ending at or after t=116.
                    if (SystemClock.uptimeMillis() - startedAt >= getMaxRunMillis()) {
                        if (drainListener != null) {
                            // Schedules the next drain as a fresh message instead of looping,
                            // letting other messages run in between.
                            drainListener.onDrained();
                        }
                        running = true;
                        return;
                    }
                }
            } catch (Throwable e) {
                // Clears running so that a later add can schedule a drain again after the
                // exception propagates.
                running = false;
                throw e;
            }
        }

        public void add(Task task) {
            synchronized (tasks) {
                tasks.offer(task);
                task.attachTo(tasks);
                // Only the first add after the queue went idle posts a message; later adds rely on
                // the pending drain.
                if (!running) {
                    running = true;
                    if (drainListener != null) {
                        drainListener.onDrained();
                    }
                }
            }
        }

        /**
         * Locks tasks because add and drain run on different threads.
         */
        public final Runnable poll() {
            synchronized (tasks) {
                Runnable event = null;
                try {
                    event = tasks.poll();
                } catch (NoSuchElementException e) {
                    e.printStackTrace();
                }
                return event;
            }
        }

        public interface DrainListener {
            void onDrained();
        }
    }

    public final void sendMessageOrThrow(int what) {
        // Throws if the looper has quit and the message is refused.
        if (!sendMessage(obtainMessage(what))) {
            throw new RuntimeException("Could not send handler message");
        }
    }
}
