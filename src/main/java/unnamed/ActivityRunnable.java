package unnamed;

import android.view.View;

import ir.miraria.twa.MainActivity;

/** Kind 5 hides the error view and sets the retry button idle once a load has succeeded. */
public final class ActivityRunnable implements Runnable {
    public final int kind;
    public final MainActivity activity;

    public ActivityRunnable(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.errorView.setVisibility(View.GONE);
        activity.setRetryLoading(false);
    }
}
