package unnamed;

/** Ordered, so that "at least started" is a comparison. */
public enum LifecycleState {
    DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED
}
