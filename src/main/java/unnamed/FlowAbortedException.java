package unnamed;

import java.util.concurrent.CancellationException;

/**
 * An exception thrown when the flow is aborted.
 * An abort signal is sent in order to stop the flow terminal functions in case of successful completion to prevent the emission of other items.
 */
public final class FlowAbortedException extends CancellationException {

    /** Identifies the flow that was aborted. */
    public final transient Object flow;

    /**
     * The flow reference is transient, so it is not kept when the exception is serialized.
     */
    public FlowAbortedException(FlowSink flow) {
        super("Flow was aborted, no more elements needed");
        this.flow = flow;
    }

    /**
     * No frames are captured, which keeps throwing cheap. The stack trace is empty.
     */
    @Override
    public final Throwable fillInStackTrace() {
        // Skip capturing the stack trace; the exception only signals the abort.
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
