package zd;

import android.graphics.Color;

/** Colours and stroke of the hearing test's progress bars: done steps are green, the others grey. */
public final class ProgressTheme {
    public static final int activeColor = Color.rgb(0x2E, 0x7D, 0x32);
    public static final int inactiveColor = Color.rgb(0xBD, 0xBD, 0xBD);
    public static final float strokeWidth = 2.0f;
}
