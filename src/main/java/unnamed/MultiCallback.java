/*
 * Serves as two callbacks, chosen by kind. Neither method reads kind, so which one runs depends
 * only on where the object was registered.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.view.WindowInsets;

import java.util.function.Consumer;

/** Kind 22 pads its view by the system bars' insets; kind 23 takes a permission result. */
public final class MultiCallback implements View.OnApplyWindowInsetsListener, Consumer<Boolean> {
    public final int kind;

    public MultiCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        // Padding by the system window insets keeps the content clear of the bars the window draws
        // behind.
        view.setPadding(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
        // The insets are returned as they came in, so they are not consumed here.
        return insets;
    }

    @Override
    public final void accept(Boolean granted) {
        Log.i("MainActivity", "Notification permission granted: " + granted);
    }
}
