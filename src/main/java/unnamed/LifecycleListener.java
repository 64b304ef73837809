package unnamed;

/** Told of each step of its host's lifecycle. */
public interface LifecycleListener {
    void onCreate(LifecycleHost source);

    void onStart(LifecycleHost source);

    void onResume(LifecycleHost source);

    void onPause(LifecycleHost source);

    void onStop(LifecycleHost source);

    void onDestroy(LifecycleHost source);
}
