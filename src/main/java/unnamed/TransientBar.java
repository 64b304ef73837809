package unnamed;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** A bar over the bottom of its parent, shown until it is dismissed. */
public class TransientBar {
    public final ViewGroup parent;
    public final View view;

    public TransientBar(ViewGroup parent, View view) {
        this.parent = parent;
        this.view = view;
    }

    public final void show() {
        parent.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /** The event tells why the bar goes; every event removes it. */
    public final void dispatchDismiss(int event) {
        parent.removeView(view);
    }
}
