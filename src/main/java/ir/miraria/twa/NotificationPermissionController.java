/*
 * Runs a ten-second countdown only while the host activity is resumed, and registers a result
 * launcher with the activity's result registry. Lifecycle callbacks drive it: onResume arms the
 * timer, onPause cancels it and keeps the time left, and onDestroy stops it and detaches the
 * observer.
 */
package ir.miraria.twa;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import unnamed.IndexedRunnable;
import unnamed.LifecycleHost;
import unnamed.LifecycleListener;
import unnamed.LifecycleState;
import unnamed.ResultCallback;
import unnamed.ResultContract;
import unnamed.ResultLauncher;

public final class NotificationPermissionController implements LifecycleListener {
    public final MainActivity activity;

    public final ResultLauncher permissionLauncher;

    public final Handler handler;

    public final IndexedRunnable timeoutTask;

    public long remainingDelay;

    public Long deadline;

    public boolean pending;

    public boolean completed;

    public boolean destroyed;

    public NotificationPermissionController(MainActivity activity) {
        this.activity = activity;
        this.handler = new Handler(Looper.getMainLooper());
        // Full delay for the first run. pauseTimer shrinks this to the time left, so a later
        // resume continues the countdown instead of restarting it.
        this.remainingDelay = 10_000L;
        // The key takes a fresh number from the activity's shared counter, so each registration
        // gets a distinct name.
        this.permissionLauncher = activity.resultRegistry.register(
                "activity_rq#" + activity.nextRequestCode.getAndIncrement(),
                activity,
                new ResultContract(1),
                new ResultCallback(24)
        );
        this.timeoutTask = new IndexedRunnable(6, this);
        activity.lifecycleRegistry.addObserver(this);
    }

    @Override
    public final void onPause(LifecycleHost source) {
        pauseTimer();
    }

    // Cancels the pending task and keeps the time left so it can resume later.
    public final void pauseTimer() {
        this.handler.removeCallbacks(this.timeoutTask);

        if (this.deadline != null) {
            long remaining = this.deadline - SystemClock.uptimeMillis();
            // Clamped at zero. For example, a deadline of 5000 at uptime 5200 gives 0, so the next
            // start posts immediately rather than with a negative delay.
            this.remainingDelay = (remaining < 0L) ? 0L : remaining;
        }
        // Clearing the deadline is what lets startTimerIfReady post again.
        this.deadline = null;
    }

    @Override
    public final void onCreate(LifecycleHost source) {}

    @Override
    public final void onStart(LifecycleHost source) {}

    @Override
    public final void onDestroy(LifecycleHost source) {
        // Makes repeated destroy calls harmless and blocks any later start.
        if (this.destroyed) {
            return;
        }
        this.destroyed = true;
        pauseTimer();
        this.activity.lifecycleRegistry.removeObserver(this);
    }

    @Override
    public final void onResume(LifecycleHost source) {
        startTimerIfReady();
    }

    @Override
    public final void onStop(LifecycleHost owner) {}

    public final void startTimerIfReady() {
        // A non-null deadline means a task is already posted, so a second onResume does not post
        // it twice.
        if (
                this.destroyed
                        || !this.pending
                        || this.completed
                        || this.deadline != null
                        || this.activity.lifecycleRegistry.state.compareTo(LifecycleState.RESUMED) < 0
        ) {
            return;
        }
        // Uses uptime. For example, uptime 1000 plus 10000 gives 11000, and pauseTimer subtracts
        // the current uptime from this to recover the time left.
        this.deadline = SystemClock.uptimeMillis() + this.remainingDelay;
        this.handler.postDelayed(this.timeoutTask, this.remainingDelay);
    }
}
