/*
 * A shared executor that posts its commands to the main thread's looper.
 */
package unnamed;

import android.os.Looper;

public abstract class ExecutorHolder {
    public static final HandlerExecutor mainThread = new HandlerExecutor(Looper.getMainLooper());
}
