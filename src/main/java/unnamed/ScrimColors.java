package unnamed;

import android.graphics.Color;

/** Translucent navigation bar colours that keep the bar's icons readable over any content. */
public abstract class ScrimColors {
    public static final int lightScrim = Color.argb(0xe6, 0xff, 0xff, 0xff);
    public static final int darkScrim = Color.argb(0x80, 0x1b, 0x1b, 0x1b);
}
