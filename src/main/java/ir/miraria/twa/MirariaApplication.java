package ir.miraria.twa;

import android.app.Application;
import android.app.job.JobScheduler;
import android.content.Context;

import unnamed.JobUtils;
import unnamed.NotificationChannels;

/**
 * Schedules the FCM token retry job while no token has been stored yet.
 */
public final class MirariaApplication extends Application {
    @Override
    public final void onCreate() {
        super.onCreate();
        // Notification channels are created before the early return, so they exist whether or not
        // a token is stored.
        NotificationChannels.ensureCreated(this);

        // Once has_token is true, no retry job is scheduled.
        if (getSharedPreferences("miraria_fcm", Context.MODE_PRIVATE).getBoolean("has_token", false)) {
            return;
        }

        Context context = getApplicationContext();
        JobScheduler jobScheduler = context.getSystemService(JobScheduler.class);
        // Make sure a task is scheduled to retry fetching the FCM token
        if (jobScheduler.getPendingJob(1001) == null) {
            JobUtils.scheduleTokenRetry(context, jobScheduler, 0);
        }
    }
}
