package unnamed;

import android.view.View;
import android.view.Window;

/** Below API 26 navigation bar icons are always light, so that bar keeps its dark scrim. */
public final class EdgeToEdgeLegacy extends EdgeToEdgeHandler {
    @Override
    public final void setUp(BarStyle statusBarStyle, BarStyle navigationBarStyle, Window window,
            View decorView, boolean statusBarDark, boolean navigationBarDark) {
        layOut(window, decorView, statusBarStyle.scrim(statusBarDark), navigationBarStyle.darkScrim,
                statusBarDark ? 0 : View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
