/*
 * Runs a handler on its own HandlerThread. Each message it handles binds every side-channel
 * service that belongs to a package with notification-listener access, and sends that service the
 * task's notification. The enabled-listeners setting is cached in NotificationManagerCompat's
 * shared fields under its lock, so the setting is parsed again only when its text changes. Each
 * binding is let go as soon as its one send has been tried.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.provider.Settings;
import android.support.v4.app.INotificationSideChannel;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

/**
 * Delivers side-channel notifications, on its own thread, to the side-channel services of the
 * packages that have notification-listener access.
 */
public final class SideChannelManager implements Handler.Callback {
    public final Context context;
    public final Handler handler;

    public SideChannelManager(Context context) {
        this.context = context;
        // This class starts the thread and never quits it, so the handler's looper stays alive for
        // later messages.
        HandlerThread thread = new HandlerThread("NotificationManagerCompat");
        thread.start();
        handler = new Handler(thread.getLooper(), this);
    }

    /** Message 0 carries a NotifyTask: each listening package's service is bound and handed it. */
    @Override
    public final boolean handleMessage(Message message) {
        // The message's what value isn't checked, so every message handled here must carry a
        // NotifyTask.
        NotifyTask task = (NotifyTask) message.obj;
        Set<String> listeners = enabledListenerPackages();
        Intent intent = new Intent("android.support.BIND_NOTIFICATION_SIDE_CHANNEL");
        for (ResolveInfo info : context.getPackageManager().queryIntentServices(intent, 0)) {
            // A service is skipped when its package has no listener access, even if it answers the
            // intent.
            if (!listeners.contains(info.serviceInfo.packageName)) {
                continue;
            }
            ComponentName component = new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name);
            // Each service gets its own connection object, so unbinding one leaves the others
            // bound.
            context.bindService(new Intent(intent).setComponent(component), new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    try {
                        task.send(INotificationSideChannel.Stub.asInterface(service));
                    } catch (RemoteException e) {
                        Log.w("NotifManCompat", "RemoteException communicating with " + name, e);
                    }
                    // Unbinding happens after a failed send too, so each connection serves at most
                    // one delivery.
                    context.unbindService(this);
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {}
            }, Context.BIND_AUTO_CREATE);
        }
        return true;
    }

    /** The setting is parsed again only when it has changed since the last call. */
    public final Set<String> enabledListenerPackages() {
        String enabled = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        synchronized (NotificationManagerCompat.enabledListenersLock) {
            // A null setting keeps the last parsed set. Example: "a/.X:b/.Y" gives the set {a, b},
            // and entries that don't parse as components are dropped.
            if (enabled != null && !enabled.equals(NotificationManagerCompat.enabledListenersSetting)) {
                HashSet<String> packages = new HashSet<>();
                for (String component : enabled.split(":")) {
                    ComponentName name = ComponentName.unflattenFromString(component);
                    if (name != null) {
                        packages.add(name.getPackageName());
                    }
                }
                NotificationManagerCompat.enabledListenerPackages = packages;
                NotificationManagerCompat.enabledListenersSetting = enabled;
            }
            // The shared set itself is returned, not a copy, so callers must only read it.
            return NotificationManagerCompat.enabledListenerPackages;
        }
    }
}
