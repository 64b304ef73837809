package unnamed;

/** A system bar's colour in light and in dark mode. */
public final class BarStyle {
    public final int lightScrim;
    public final int darkScrim;

    /** The caller resolves dark mode itself, so the predicate is not kept. */
    public BarStyle(int lightScrim, int darkScrim, ResourcesPredicate detectDarkMode) {
        this.lightScrim = lightScrim;
        this.darkScrim = darkScrim;
    }

    public final int scrim(boolean dark) {
        return dark ? darkScrim : lightScrim;
    }
}
