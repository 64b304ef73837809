package unnamed;

import java.util.ArrayList;

/** Holds a host's lifecycle state and tells each observer of every step. */
public final class LifecycleRegistry {
    public final LifecycleHost host;
    public final ArrayList<LifecycleListener> observers = new ArrayList<>();
    public LifecycleState state = LifecycleState.INITIALIZED;

    public LifecycleRegistry(LifecycleHost host) {
        this.host = host;
    }

    public final void addObserver(LifecycleListener observer) {
        observers.add(observer);
    }

    public final void removeObserver(LifecycleListener observer) {
        observers.remove(observer);
    }

    /**
     * Moves one step up or down. Observers are told from a copy of the list, so one may remove
     * itself while it is told.
     */
    public final void moveTo(LifecycleState next) {
        boolean up = next.compareTo(state) > 0;
        state = next;
        for (LifecycleListener observer : new ArrayList<>(observers)) {
            switch (next) {
                case CREATED -> {
                    if (up) observer.onCreate(host); else observer.onStop(host);
                }
                case STARTED -> {
                    if (up) observer.onStart(host); else observer.onPause(host);
                }
                case RESUMED -> observer.onResume(host);
                default -> observer.onDestroy(host);
            }
        }
    }
}
