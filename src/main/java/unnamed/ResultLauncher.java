/*
 * Binds a request code to a contract and a callback. ResultRegistry later uses that code to find
 * the launcher, parse the result and deliver it to the callback.
 */
package unnamed;

import android.app.Activity;

import java.util.function.Consumer;

/** Starts its contract's request; the result comes back through the activity's result registry. */
public final class ResultLauncher {
    public final Activity activity;
    public final int requestCode;
    public final ResultContract contract;
    public final Consumer<Boolean> callback;

    public ResultLauncher(Activity activity, int requestCode, ResultContract contract, Consumer<Boolean> callback) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.contract = contract;
        this.callback = callback;
    }

    /**
     * The callback isn't called here; it runs once the activity receives the permission result.
     */
    public final void launch(String input) {
        contract.launch(activity, requestCode, input);
    }
}
