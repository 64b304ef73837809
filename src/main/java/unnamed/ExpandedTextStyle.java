package unnamed;

/** The text a notification shows when expanded. */
public final class ExpandedTextStyle {
    public CharSequence bigText;
}
