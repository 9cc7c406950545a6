package alerts;

/** The long text that a notification shows when it is expanded. */
public final class ExpandedTextStyle {
    public CharSequence bigText;
}
