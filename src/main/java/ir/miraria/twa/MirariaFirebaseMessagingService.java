/*
 * Turns incoming push messages into system notifications. onMessageReceived parses the
 * notification part from the data bundle when needed and takes the title and body from it or from
 * the data map. It then posts a notification that opens MainActivity when tapped. Nothing is
 * posted when there is no body or, on API 33 and later, when notification permission is not
 * granted. onNewToken stores each refreshed registration token.
 */
package ir.miraria.twa;

import android.Manifest;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;

import unnamed.CommonUtils;
import unnamed.ExpandedTextStyle;
import unnamed.NotificationBuilder;
import unnamed.NotificationChannels;
import unnamed.NotificationManagerCompat;
import unnamed.NotificationPayload;
import unnamed.PermissionChecks;
import unnamed.PushMessage;
import unnamed.PushNotificationParams;

/**
 * Displays push notifications natively on Android.
 */
public final class MirariaFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public final void onMessageReceived(PushMessage message) {
        Bundle data = message.data;
        // Parse the notification part from the data bundle when it has not been parsed yet
        if (message.notification == null && PushNotificationParams.isNotification(data)) {
            message.notification = new NotificationPayload(new PushNotificationParams(data));
        }

        NotificationPayload internalPayload = message.notification;
        // Fall back to the data payload, then to a default title
        String title;
        if (internalPayload != null && internalPayload.title != null) {
            title = internalPayload.title;
        } else {
            title = message.getData().get("title");
            if (title == null) {
                title = getString(R.string.app_name);
            }
        }

        // Messages without a body are not shown
        String body;
        if (internalPayload != null && internalPayload.body != null) {
            body = internalPayload.body;
        } else {
            body = message.getData().get("body");
            if (body == null) {
                return;
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && PermissionChecks.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED) {
            // Without runtime permission, NotificationManager drops notifications on API 33+.
            return;
        }

        // Channels are ensured before building, because the builder below targets the default
        // channel through its string resource.
        NotificationChannels.ensureCreated(this);

        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP finishes any activities above an existing MainActivity in the task, which
        // brings it to the front.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // IMMUTABLE is required for PendingIntents on API 31 and later. The request code and the
        // intent are the same on every message, so all notifications share one PendingIntent,
        // which UPDATE_CURRENT refreshes.
        int pendingIntentFlags = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
        PendingIntent pendingIntent =
                PendingIntent.getActivity(this, /* requestCode= */ 0, intent, pendingIntentFlags);

        NotificationBuilder builder =
                new NotificationBuilder(this, getString(R.string.default_notification_channel_name));
        builder.notification.icon = R.drawable.notification;
        builder.color = getColor(R.color.color_accent);
        builder.contentTitle = NotificationBuilder.limitLength(title);
        builder.contentText = NotificationBuilder.limitLength(body);
        ExpandedTextStyle style = new ExpandedTextStyle();
        style.bigText = NotificationBuilder.limitLength(body);
        builder.setStyle(style);
        builder.contentIntent = pendingIntent;
        builder.setAutoCancel(true);
        // Priority only takes effect below API 26; from API 26 on, the channel's importance
        // decides.
        builder.priority = Notification.PRIORITY_DEFAULT;

        Notification notification = builder.build();
        try {
            // The id is the current time in milliseconds cast to int, which keeps the low 32 bits.
            // Each message usually gets a new id and does not replace the last one, but two
            // messages in the same millisecond share an id.
            new NotificationManagerCompat(this)
                    .notify((int) System.currentTimeMillis(), notification);
        } catch (SecurityException exception) {
            Log.w(TAG, "Notification permission was revoked before notification could be shown",
                    exception);
        }
    }

    @Override
    public final void onNewToken(String token) {
        // Persist the refreshed registration token
        CommonUtils.saveFcmToken(this, token, "FCM registration token refreshed");
    }

    private static final String TAG = "AcmeFCM";
}
