/*
 * Feeds FCM-style intents to MirariaFirebaseMessagingService and reads back what the shadow
 * NotificationManager holds, covering data and notification payloads, the title fallback, dropped
 * messages and delivery through a notification side channel. Each test gets a fresh application,
 * so a permission granted in one test does not carry into another.
 */
package ir.miraria.twa;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.INotificationSideChannel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.NotificationManagerCompat;

@RunWith(RobolectricTestRunner.class)
public class MessagingTest {
    final Application app = RuntimeEnvironment.getApplication();
    final NotificationManager manager = app.getSystemService(NotificationManager.class);

    /**
     * Extras come as key, value pairs and must be even in number; startCommand runs the service's
     * onStartCommand, which hands a MESSAGING_EVENT intent to onMessageReceived, and every
     * notification posted so far is returned.
     */
    List<Notification> deliver(boolean granted, String... extras) {
        if (granted) {
            shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        }
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT");
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        Robolectric.buildService(MirariaFirebaseMessagingService.class, intent).create().startCommand(0, 1);
        return shadowOf(manager).getAllNotifications();
    }

    @Test
    public void dataMessageIsShownOnTheChannelAndOpensMainActivity() {
        Notification notification = deliver(true, "title", "Hello", "body", "News").get(0);
        assertEquals("Hello", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("News", notification.extras.getString(Notification.EXTRA_TEXT));
        // The notification is posted on the channel whose id is the
        // default_notification_channel_name string, and tapping it opens MainActivity.
        assertEquals(app.getString(R.string.default_notification_channel_name), notification.getChannelId());
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void notificationMessageIsShownTheSameWay() {
        // Keys under the gcm.n. prefix carry the title and text of a notification payload, and
        // these end up in the same notification fields.
        Notification notification = deliver(true, "gcm.n.e", "1", "gcm.n.title", "Hi", "gcm.n.body", "Text").get(0);
        assertEquals("Hi", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Text", notification.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void titleFallsBackToAppName() {
        Notification notification = deliver(true, "body", "News").get(0);
        assertEquals(app.getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void messageWithoutBodyOrPermissionIsDropped() {
        // Without the permission a full message posts nothing; with it, a message lacking a body
        // still posts nothing.
        assertTrue(deliver(false, "title", "Hello", "body", "News").isEmpty());
        assertTrue(deliver(true, "title", "Hello").isEmpty());
    }

    @Test
    public void sideChannelNotificationGoesToListeningPackagesService() {
        // The resolve info makes this service answer the side-channel bind action, and listing a
        // listener from the same package in enabled_notification_listeners marks that package as
        // listening; the bind then returns the stub that records ids.
        ComponentName service = new ComponentName("com.example.listener", "com.example.listener.SideChannel");
        Intent bind = new Intent("android.support.BIND_NOTIFICATION_SIDE_CHANNEL");
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = service.getPackageName();
        info.serviceInfo.name = service.getClassName();
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(bind, info);
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                "com.example.listener/.Listener");
        List<Integer> received = new ArrayList<>();
        shadowOf(app).setComponentNameAndServiceForBindService(service, new INotificationSideChannel.Stub() {
            public void notify(String packageName, int id, String tag, Notification notification) {
                received.add(id);
            }
            public void cancel(String packageName, int id, String tag) {}
            public void cancelAll(String packageName) {}
        });

        Notification notification = new Notification();
        // The asserts below show that this extra sends the notification to the side channel
        // instead of the system manager.
        notification.extras.putBoolean("android.support.useSideChannel", true);
        new NotificationManagerCompat(app).notify(7, notification);
        // The side channel manager works on its own handler thread, so its looper is idled to run
        // the bind and send, and the main looper too, before checking that id 7 reached the stub
        // and nothing reached the system manager.
        shadowOf(NotificationManagerCompat.sideChannelManager.handler.getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(7), received);
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }
}
