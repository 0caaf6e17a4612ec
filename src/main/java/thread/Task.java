package thread;

import java.util.Queue;

/**
 * A task is runnable and also serves as the handle returned to the poster.
 */
public interface Task extends Runnable, Cancellable {

    /**
     * Attaches the task to the given queue.
     *
     * @param queue The event queue.
     */
    void attachTo(Queue<Task> queue);
}
