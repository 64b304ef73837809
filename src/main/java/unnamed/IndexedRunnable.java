/*
 * Posted to end the controller's wait. It clears the controller's deadline and marks it completed
 * before it launches the POST_NOTIFICATIONS request.
 */
package unnamed;

import android.Manifest;

import ir.miraria.twa.NotificationPermissionController;

/** Kind 6 ends the permission controller's wait and asks for the notification permission. */
public final class IndexedRunnable implements Runnable {
    public final int kind;
    public final NotificationPermissionController controller;

    public IndexedRunnable(int kind, NotificationPermissionController controller) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final void run() {
        controller.deadline = null;
        controller.completed = true;
        // The result does not come back from this call; it arrives later through the activity's
        // result registry.
        controller.permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
    }
}
