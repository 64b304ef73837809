/*
 * Wraps a thrown exception as a value. Equality compares the wrapped exceptions through
 * Checks.areEqual, and toString prints Failure(...) around the exception.
 */
package unnamed;

import java.io.Serializable;

/**
 * Represents the result of an operation is a failure with the given [exception].
 */
public final class FailureResult implements Serializable {
    public final Throwable exception;
    public FailureResult(Throwable exception) { this.exception = exception; }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof FailureResult fr) {
            return Checks.areEqual(this.exception, fr.exception);
        } else { return false; }
    }
    @Override
    public final int hashCode() {
        // Dereferences exception, so hashCode throws NullPointerException on an instance built
        // with null.
        return this.exception.hashCode();
    }
    @Override
    public final String toString() {
        return "Failure(" + this.exception + ')';
    }
}
