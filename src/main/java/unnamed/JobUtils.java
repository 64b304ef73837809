package unnamed;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;

import ir.miraria.twa.FcmTokenRetryJobService;

public abstract class JobUtils {
    /** Job 1001 waits for a network, as the token can only be fetched online. */
    public static void scheduleTokenRetry(Context context, JobScheduler jobScheduler, int delayMillis) {
        jobScheduler.schedule(new JobInfo.Builder(1001, new ComponentName(context, FcmTokenRetryJobService.class))
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setMinimumLatency(delayMillis)
                .build());
    }
}
