/*
 * Shows or hides a snackbar over the WebView depending on whether the active network has VPN
 * transport. Each refresh reads the current capabilities again. The snackbar field doubles as the
 * shown flag, so repeated refreshes in the same state do nothing.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.webkit.WebView;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import ir.miraria.twa.MainActivity;
import ir.miraria.twa.R;

/** Warns with a snackbar over the web app while the active network is a VPN. */
public final class VpnWarningSnackbarController {
    public final MainActivity activity;
    public final WebView webView;
    public final ConnectivityManager connectivityManager;
    public final VpnNetworkCallback networkCallback = new VpnNetworkCallback(this);
    public boolean registered;
    public AppSnackbar snackbar;

    public VpnWarningSnackbarController(MainActivity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
        this.connectivityManager = activity.getSystemService(ConnectivityManager.class);
    }

    public final void refresh() {
        NetworkCapabilities capabilities =
                connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
        boolean vpn = capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
        // Null capabilities, as with no active network, count as no VPN, which takes down a shown
        // warning.
        if (vpn && snackbar == null) {
            snackbar = new AppSnackbar(webView, activity.getString(R.string.vpn_warning));
            snackbar.show();
        } else if (!vpn && snackbar != null) {
            // Dismissing with the manual event and then clearing the field lets a later VPN
            // refresh build a new bar.
            snackbar.dispatchDismiss(BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_MANUAL);
            snackbar = null;
        }
    }
}
