package unnamed;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/** Lays a window out behind its system bars; each API level styles as much of the bars as it can. */
public abstract class EdgeToEdgeHandler {
    public abstract void setUp(BarStyle statusBarStyle, BarStyle navigationBarStyle, Window window,
            View decorView, boolean statusBarDark, boolean navigationBarDark);

    /** lightBarFlags ask for dark icons on the bars that are light. */
    public static void layOut(Window window, View decorView, int statusBarColor, int navigationBarColor,
            int lightBarFlags) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusBarColor);
        window.setNavigationBarColor(navigationBarColor);
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | lightBarFlags);
    }
}
