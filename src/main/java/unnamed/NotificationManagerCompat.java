package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import java.util.HashSet;

/**
 * Posts notifications through {@link NotificationManager}, falling back to a side channel when the
 * notification asks for it.
 */
public final class NotificationManagerCompat {

    public final NotificationManager mNotificationManager;
    public final Context mContext;

    // Object used to synchronize access to sideChannelManager.
    public static final Object sideChannelLock = new Object();
    // Packages that have enabled notification listeners.
    public static HashSet<String> enabledListenerPackages = new HashSet<>();
    public static String enabledListenersSetting = null;
    // Lazily created side channel used by notify.
    public static SideChannelManager sideChannelManager;

    public static final Object enabledListenersLock = new Object();

    public NotificationManagerCompat(Context context) {
        mContext = context;
        mNotificationManager =
                (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Notify a notification through {@link NotificationManager}, or through the side channel when
     * the notification's extras request it.
     */
    public final void notify(int id, Notification notification) {
        Bundle extras = notification.extras;
        if (extras != null && extras.getBoolean("android.support.useSideChannel")) {
            NotifyTask task =
                    new NotifyTask(mContext.getPackageName(), id, notification);
            // The lock guards lazy creation, so all instances in the process share one side
            // channel manager.
            synchronized (sideChannelLock) {
                if (sideChannelManager == null) {
                    // Built with the application context so the shared manager does not retain the
                    // caller's context.
                    sideChannelManager = new SideChannelManager(mContext.getApplicationContext());
                }
                // The task is handed to the manager's handler as message 0 and handled there, not
                // on this thread.
                sideChannelManager.handler.obtainMessage(0, task).sendToTarget();
            }
            // Cancel this notification in notification manager if it just transitioned to being
            // side channeled.
            mNotificationManager.cancel(null, id);
        } else {
            // The tag is null, so a later notify with the same id replaces this notification.
            mNotificationManager.notify(null, id, notification);
        }
    }
}
