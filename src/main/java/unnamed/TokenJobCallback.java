package unnamed;

import android.app.job.JobParameters;
import android.app.job.JobService;

/** The token job to finish once the token call completes. */
public final class TokenJobCallback {
    public final JobService service;
    public final JobParameters params;

    public TokenJobCallback(JobService service, JobParameters params) {
        this.service = service;
        this.params = params;
    }
}
