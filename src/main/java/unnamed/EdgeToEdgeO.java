/*
 * Colours each bar by its own style and mode, and asks for dark icons on whichever bars are light.
 */
package unnamed;

import android.view.View;
import android.view.Window;

/** From API 26 both bars can have dark icons. */
public final class EdgeToEdgeO extends EdgeToEdgeHandler {
    @Override
    public final void setUp(BarStyle statusBarStyle, BarStyle navigationBarStyle, Window window,
            View decorView, boolean statusBarDark, boolean navigationBarDark) {
        // Example: a dark status bar and a light navigation bar give the status style's dark
        // scrim, the navigation style's light scrim, and only SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        // in the flags.
        layOut(window, decorView, statusBarStyle.scrim(statusBarDark),
                navigationBarStyle.scrim(navigationBarDark),
                (statusBarDark ? 0 : View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
                        | (navigationBarDark ? 0 : View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR));
    }
}
