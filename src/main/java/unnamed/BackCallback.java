package unnamed;

import ir.miraria.twa.MainActivity;

/** Back goes back in the web app's history, and leaves only when there is none. */
public final class BackCallback {
    public final MainActivity activity;

    public BackCallback(MainActivity activity) {
        this.activity = activity;
    }

    public final void handleOnBackPressed() {
        if (activity.webView.canGoBack()) {
            activity.webView.goBack();
        } else {
            activity.finish();
        }
    }
}
