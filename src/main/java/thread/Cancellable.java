package thread;

/**
 * Handle for a posted task.
 */
public interface Cancellable {
}
