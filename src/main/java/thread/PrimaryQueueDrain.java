package thread;

public class PrimaryQueueDrain implements TaskHandler.TaskQueue.DrainListener {
    public final TaskHandler handler;

    /**
     * Creates a new {@code DrainListener} instance which will be notified at the given handler.
     *
     * @param handler The handler for notifications of when to process the events.
     */
    public PrimaryQueueDrain(TaskHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onDrained() {
        // Posts a message that makes the handler drain the primary queue.
        handler.sendMessageOrThrow(TaskHandler.EXECUTE_TASK_WHAT);
    }
}
