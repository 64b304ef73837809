package unnamed;

import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ir.miraria.twa.MainActivity;

/** Shows the error view when the web app fails to load, and hides it once a load succeeds. */
public final class AppWebViewClient extends WebViewClient {
    public final MainActivity activity;

    public AppWebViewClient(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // A failed image or script leaves the page usable; only the page itself needs a retry.
        if (!request.isForMainFrame()) {
            return;
        }
        activity.pendingRetry = true;
        activity.errorView.setVisibility(View.VISIBLE);
        activity.setRetryLoading(false);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        // A failed load finishes too, and its error view stays until a retry succeeds.
        if (!activity.pendingRetry) {
            activity.mainHandler.post(activity.hideRetryRunnable);
        }
    }
}
