/*
 * Pairs a completion listener with the executor it must run on. The listener then runs wherever
 * that executor puts it, not on the thread that completed the task.
 */
package unnamed;

import java.util.concurrent.Executor;

/** Runs a task's listener on the listener's executor. */
public final class CompletionListenerEntry {
    public final Executor executor;
    public final CompletionCallback listener;

    public CompletionListenerEntry(Executor executor, CompletionCallback listener) {
        this.executor = executor;
        this.listener = listener;
    }

    public final void onComplete(TaskImpl task) {
        executor.execute(() -> listener.onComplete(task));
    }
}
