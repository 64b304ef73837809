/*
 * Wraps a Handler so that a looper's thread can serve as an Executor. Commands are queued on that
 * looper in the order they are posted.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Runs commands on a looper's thread. */
public final class HandlerExecutor implements Executor {
    public final Handler handler;

    public HandlerExecutor(Looper looper) {
        handler = new Handler(looper);
    }

    @Override
    public final void execute(Runnable command) {
        handler.post(command);
    }
}
