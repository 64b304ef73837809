package ir.miraria.twa;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;

import com.google.firebase.messaging.FirebaseMessaging;

import unnamed.AppRegistry;
import unnamed.CommonUtils;
import unnamed.CompletionCallback;
import unnamed.CompletionListenerEntry;
import unnamed.DispatchRunnable;
import unnamed.ExecutorHolder;
import unnamed.TaskImpl;
import unnamed.TaskSource;
import unnamed.TokenJobCallback;

/**
 * Fetches the FCM registration token in the background; the completion callback finishes the job.
 */
public final class FcmTokenRetryJobService extends JobService {
    @Override
    public final boolean onStartJob(JobParameters params) {
        Context context = getApplicationContext();
        TokenJobCallback callback = new TokenJobCallback(this, params);
        FirebaseMessaging messaging;
        // Acquire the default instance while holding the FirebaseMessaging class monitor, so
        // concurrent job starts share that lock during lookup.
        synchronized (FirebaseMessaging.class) {
            messaging = FirebaseMessaging.getInstance(AppRegistry.getDefault());
        }

        // Request the registration token, failing right away when the token API is disabled.
        TaskImpl tokenTask;
        if (messaging.tokenApi.isDisabled()) {
            tokenTask = CommonUtils.failedTask(new IllegalStateException("API disabled. Please use {@link #register()} instead or enable this API by removing {@code <meta-data android:name=\"firebase_messaging_installation_id_enabled\" android:value=\"true\" />} from your app's manifest."));
        } else {
            TaskSource source = new TaskSource();
            messaging.tokenExecutor.execute(new DispatchRunnable(messaging, 6, source));
            tokenTask = source.task;
        }

        CompletionCallback listener = new CompletionCallback(callback, 2, context);
        // The completion listener runs on the main-thread executor, not on the thread that
        // finished the task.
        tokenTask.listeners.enqueue(new CompletionListenerEntry(ExecutorHolder.mainThread, listener));
        // The task may already be complete when its listener is enqueued, such as the failed task
        // above. Flushing here lets the listener still run in that case.
        tokenTask.flushIfComplete();
        // The job is finished asynchronously once the token task completes.
        return true;
    }

    /**
     * Asks the scheduler to run the job again later.
     */
    @Override
    public final boolean onStopJob(JobParameters params) {
        // The token fetch already started is not cancelled here; returning true only asks for a
        // reschedule.
        return true;
    }
}
