/*
 * Forwards network capability changes and network losses to the warning controller by posting its
 * refresh to the activity's main handler, so the refresh runs on the main thread.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/** Network changes arrive off the main thread, and the warning's views belong to it. */
public final class VpnNetworkCallback extends ConnectivityManager.NetworkCallback {
    public final VpnWarningSnackbarController controller;

    public VpnNetworkCallback(VpnWarningSnackbarController controller) {
        this.controller = controller;
    }

    @Override
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
        controller.activity.mainHandler.post(controller::refresh);
    }

    @Override
    public final void onLost(Network network) {
        // A lost network also refreshes, since the active network afterwards may no longer be a
        // VPN.
        controller.activity.mainHandler.post(controller::refresh);
    }
}
