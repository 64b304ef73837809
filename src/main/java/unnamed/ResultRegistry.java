package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.function.Consumer;

/** Hands each permission result to the launcher whose request it answers. */
public final class ResultRegistry {
    public final ArrayList<ResultLauncher> launchers = new ArrayList<>();

    /** A launcher's request code is its place in the list; the key only names the registration. */
    public final ResultLauncher register(
            String key, LifecycleHost host, ResultContract contract, Consumer<Boolean> callback) {
        ResultLauncher launcher = new ResultLauncher((Activity) host, launchers.size(), contract, callback);
        launchers.add(launcher);
        return launcher;
    }

    public final void dispatchResult(int requestCode, int[] grantResults) {
        ResultLauncher launcher = launchers.get(requestCode);
        launcher.callback.accept(launcher.contract.parseResult(grantResults));
    }
}
