package unnamed;

import java.util.ArrayList;

/** Sends a back press to the newest callback whose host is at least started. */
public final class BackDispatcher {
    public final ArrayList<LifecycleHost> hosts = new ArrayList<>();
    public final ArrayList<BackCallback> callbacks = new ArrayList<>();

    public final void addCallback(LifecycleHost host, BackCallback callback) {
        hosts.add(host);
        callbacks.add(callback);
    }

    /** False when no callback took the press, so that the activity handles it itself. */
    public final boolean onBackPressed() {
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            if (((BaseActivity) hosts.get(i)).lifecycleRegistry.state.compareTo(LifecycleState.STARTED) >= 0) {
                callbacks.get(i).handleOnBackPressed();
                return true;
            }
        }
        return false;
    }
}
