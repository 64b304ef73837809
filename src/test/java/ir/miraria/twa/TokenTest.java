/*
 * Checks how the app keeps its FCM registration token in the miraria_fcm preferences: the
 * application creates the notification channel and schedules job 1001 only while no token is
 * stored, the retry job fetches and stores the token, and a new-token intent stores the token it
 * carries.
 */
package ir.miraria.twa;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TokenTest {
    final Application app = RuntimeEnvironment.getApplication();
    final JobScheduler scheduler = app.getSystemService(JobScheduler.class);
    final SharedPreferences prefs = app.getSharedPreferences("miraria_fcm", 0);

    @Test
    public void appCreatesChannelAndSchedulesTokenJobOnlyWhileNoTokenIsStored() {
        assertNotNull(app.getSystemService(NotificationManager.class)
                .getNotificationChannel(app.getString(R.string.default_notification_channel_name)));
        assertNotNull(scheduler.getPendingJob(1001));
        scheduler.cancelAll();
        prefs.edit().putBoolean("has_token", true).commit();
        app.onCreate();
        assertNull(scheduler.getPendingJob(1001));
    }

    /**
     * onStartJob returning true means the job carries on after it returns; the loop waits up to
     * 500 rounds of 10 ms, about five seconds, idling the main looper so work posted there can
     * finish the job.
     */
    FcmTokenRetryJobService runJob() throws InterruptedException {
        FcmTokenRetryJobService service = Robolectric.setupService(FcmTokenRetryJobService.class);
        assertTrue(service.onStartJob(null));
        for (int i = 0; i < 500 && !shadowOf(service).getIsJobFinished(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(shadowOf(service).getIsJobFinished());
        return service;
    }

    @Test
    public void jobStoresTheTokenAndFinishes() throws InterruptedException {
        FcmTokenRetryJobService service = runJob();
        assertFalse(shadowOf(service).getIsRescheduleNeeded());
        // blockingGetToken keeps the token it first made, so calling it here returns the one the
        // job stored.
        assertEquals(FirebaseMessaging.getInstance(null).blockingGetToken(), prefs.getString("token", null));
        assertTrue(prefs.getBoolean("has_token", false));
    }

    @Test
    public void jobWithTokenApiDisabledAsksForRescheduleAndStoresNothing() throws InterruptedException {
        // The FirebaseMessaging instance is shared through a static field, so the flag is reset in
        // finally to keep it from reaching other tests.
        FirebaseMessaging.getInstance(null).tokenApi.disabled = true;
        try {
            assertTrue(shadowOf(runJob()).getIsRescheduleNeeded());
        } finally {
            FirebaseMessaging.getInstance(null).tokenApi.disabled = false;
        }
        assertFalse(prefs.contains("has_token"));
    }

    @Test
    public void newTokenIsStored() {
        Intent intent = new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "t-2");
        Robolectric.buildService(MirariaFirebaseMessagingService.class, intent).create().startCommand(0, 1);
        assertEquals("t-2", prefs.getString("token", null));
        assertTrue(prefs.getBoolean("has_token", false));
    }
}
