package unnamed;

/** The outcome of an asynchronous call, handed to each listener once it is complete. */
public final class TaskImpl {
    public final ListenerQueue listeners = new ListenerQueue();
    public volatile boolean complete;
    public Object result;
    public Exception exception;

    public final void complete(Object result, Exception exception) {
        this.result = result;
        this.exception = exception;
        complete = true;
        flushIfComplete();
    }

    public final void flushIfComplete() {
        if (complete) {
            listeners.flush(this);
        }
    }
}
