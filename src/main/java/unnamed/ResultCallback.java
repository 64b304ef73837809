/*
 * Logs whether the notification permission was granted, under the NotificationPermission tag.
 * Neither the kind nor the result changes anything else.
 */
package unnamed;

import android.util.Log;

import java.util.function.Consumer;

/** Kind 24 takes the notification permission controller's result. */
public final class ResultCallback implements Consumer<Boolean> {
    public final int kind;

    public ResultCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Boolean granted) {
        Log.i("NotificationPermission", "Notification permission granted: " + granted);
    }
}
