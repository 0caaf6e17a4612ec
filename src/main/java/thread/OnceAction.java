/*
 * Wraps an Action so that running it through run calls the action at most once, using a
 * double-checked done flag. ThreadHelper creates it already done when the action ran inline, or
 * pending when it goes to the main-thread queue.
 */
package thread;

import java.util.Queue;

/**
 * A task to be executed once only.
 */
public class OnceAction implements Action, Task {

    public final Action action;

    public boolean done = false;

    public OnceAction(Action action) {
        this.action = action;
    }

    /**
     * Passing true marks the action as finished, so a later run does nothing.
     */
    public OnceAction(Action action, boolean completed) {
        this.action = action;
        this.done = completed;
    }

    @Override
    public void run() {
        if (!done) {
            synchronized (this) {
                if (!done) {
                    call();
                    // done is set only after call returns; if the action throws, it stays false.
                    done = true;
                }
            }
        }
    }

    @Override
    public void call() {
        action.call();
    }

    @Override
    public void attachTo(Queue<Task> queue) {}
}
