package thread;

public class SecondaryQueueDrain implements TaskHandler.TaskQueue.DrainListener {
    public final TaskHandler handler;

    /**
     * Creates a new {@code DrainListener} instance which will be notified at the given handler.
     *
     * @param handler The handler for notifications of when to process the events.
     */
    public SecondaryQueueDrain(TaskHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onDrained() {
        // Posts the low-priority message, so the secondary queue is drained separately.
        handler.sendMessageOrThrow(TaskHandler.EXECUTE_TASK_LOW_PRIORITY_WHAT);
    }
}
