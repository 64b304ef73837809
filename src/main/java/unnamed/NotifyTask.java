/*
 * Carries one notification, with the posting package and id, for the side-channel manager to hand
 * to each bound service.
 */
package unnamed;

import android.app.Notification;
import android.os.RemoteException;
import android.support.v4.app.INotificationSideChannel;

/** A notification on its way to a side-channel service. */
public final class NotifyTask {
    public final String packageName;
    public final int id;
    public final Notification notification;

    public NotifyTask(String packageName, int id, Notification notification) {
        this.packageName = packageName;
        this.id = id;
        this.notification = notification;
    }

    public final void send(INotificationSideChannel service) throws RemoteException {
        // The tag is passed as null, so the service sees the notification only by its package and
        // id.
        service.notify(packageName, id, null, notification);
    }
}
