package unnamed;

import android.content.Context;

/** Kind 2 ends the token job: a fetched token is stored, and a failure asks for a reschedule. */
public final class CompletionCallback {
    public final TokenJobCallback callback;
    public final int kind;
    public final Context context;

    public CompletionCallback(TokenJobCallback callback, int kind, Context context) {
        this.callback = callback;
        this.kind = kind;
        this.context = context;
    }

    public final void onComplete(TaskImpl task) {
        boolean failed = task.exception != null;
        if (!failed) {
            CommonUtils.saveFcmToken(context, (String) task.result, "FCM registration token fetched");
        }
        callback.service.jobFinished(callback.params, failed);
    }
}
