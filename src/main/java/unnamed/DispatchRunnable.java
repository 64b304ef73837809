/*
 * Blocks on FirebaseMessaging for the registration token. It then completes the source's task with
 * either the token or the exception that was thrown.
 */
package unnamed;

import com.google.firebase.messaging.FirebaseMessaging;

/** Kind 6 fetches the FCM token, on FirebaseMessaging's executor, into the source's task. */
public final class DispatchRunnable implements Runnable {
    public final FirebaseMessaging messaging;
    public final int kind;
    public final TaskSource source;

    public DispatchRunnable(FirebaseMessaging messaging, int kind, TaskSource source) {
        this.messaging = messaging;
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final void run() {
        try {
            source.task.complete(messaging.blockingGetToken(), null);
        } catch (Exception e) {
            // Catching every Exception still completes the task, so its listeners are told of the
            // failure instead of waiting forever.
            source.task.complete(null, e);
        }
    }
}
