/*
 * Asks a Paint whether its font can render the given character sequence.
 */
package unnamed;

import android.graphics.Paint;

public abstract class PaintGlyphUtils {
    public static boolean supportsGlyph(Paint paint, String sequence) {
        return paint.hasGlyph(sequence);
    }
}
