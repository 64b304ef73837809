package unnamed;

/** Something with a lifecycle that observers and callbacks follow. */
public interface LifecycleHost {
}
