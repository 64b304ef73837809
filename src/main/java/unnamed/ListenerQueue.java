package unnamed;

import java.util.ArrayDeque;

/** A task's waiting listeners; whichever thread flushes first hands each of them the task once. */
public final class ListenerQueue {
    public final ArrayDeque<CompletionListenerEntry> entries = new ArrayDeque<>();

    public final synchronized void enqueue(CompletionListenerEntry entry) {
        entries.add(entry);
    }

    public final void flush(TaskImpl task) {
        CompletionListenerEntry entry;
        while ((entry = next()) != null) {
            entry.onComplete(task);
        }
    }

    public final synchronized CompletionListenerEntry next() {
        return entries.poll();
    }
}
