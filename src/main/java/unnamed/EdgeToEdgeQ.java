package unnamed;

import android.view.View;
import android.view.Window;

/** From API 29 the system adds scrims of its own for contrast; the bars keep only their styles'. */
public final class EdgeToEdgeQ extends EdgeToEdgeHandler {
    @Override
    public final void setUp(BarStyle statusBarStyle, BarStyle navigationBarStyle, Window window,
            View decorView, boolean statusBarDark, boolean navigationBarDark) {
        new EdgeToEdgeO().setUp(statusBarStyle, navigationBarStyle, window, decorView, statusBarDark,
                navigationBarDark);
        window.setStatusBarContrastEnforced(false);
        window.setNavigationBarContrastEnforced(false);
    }
}
