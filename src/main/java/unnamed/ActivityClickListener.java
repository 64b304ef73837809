package unnamed;

import android.view.View;

import ir.miraria.twa.MainActivity;

/** Kind 0 is the retry tap: the button shows it is loading while the web app loads again. */
public final class ActivityClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int kind;
    public final String url;

    public ActivityClickListener(MainActivity activity, int kind, String url) {
        this.activity = activity;
        this.kind = kind;
        this.url = url;
    }

    @Override
    public final void onClick(View view) {
        activity.pendingRetry = false;
        activity.setRetryLoading(true);
        activity.webView.loadUrl(url);
    }
}
