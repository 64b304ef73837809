package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import ir.miraria.twa.R;

public abstract class NotificationChannels {
    /** Creating a channel that exists changes nothing, so this may run before every post. */
    public static void ensureCreated(Context context) {
        if (Build.VERSION.SDK_INT >= 26) {
            String name = context.getString(R.string.default_notification_channel_name);
            context.getSystemService(NotificationManager.class).createNotificationChannel(
                    new NotificationChannel(name, name, NotificationManager.IMPORTANCE_DEFAULT));
        }
    }
}
