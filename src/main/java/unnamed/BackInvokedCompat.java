package unnamed;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

/**
 * The android.window back APIs exist only from API 33, so callers must check the API level before
 * using these helpers.
 */
public abstract class BackInvokedCompat {

    /**
     * Registers a predictive back gesture invocation callback with overlay priority.
     *
     * @param dispatcher            The dispatcher to register with.
     * @param onBackInvokedCallback The callback to register.
     */
    public static void registerBackCallback(
            OnBackInvokedDispatcher dispatcher,
            BackGestureCallback onBackInvokedCallback) {
        // Overlay priority receives the back event before callbacks registered at default
        // priority.
        dispatcher
                .registerOnBackInvokedCallback(
                        /*priority = */ OnBackInvokedDispatcher.PRIORITY_OVERLAY,
                        /*callback = */ onBackInvokedCallback);
    }

    /**
     * Throws ClassCastException when the object is not an OnBackInvokedCallback.
     */
    public static OnBackInvokedCallback asBackCallback(Object callback) {
        return (OnBackInvokedCallback) callback;
    }
}
