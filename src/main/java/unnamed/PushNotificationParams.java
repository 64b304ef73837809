package unnamed;

import android.os.Bundle;

/** The notification part of an FCM message, kept in its gcm.n.* entries. */
public final class PushNotificationParams {
    public final Bundle data;

    public PushNotificationParams(Bundle data) {
        this.data = data;
    }

    public static boolean isNotification(Bundle data) {
        return "1".equals(data.getString("gcm.n.e"));
    }

    public final String get(String name) {
        return data.getString("gcm.n." + name);
    }
}
