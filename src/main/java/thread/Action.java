package thread;

/**
 * A task to be executed.
 *
 * 任务
 */
public interface Action {
    /**
     * Completes the task.
     */
    void call();
}
