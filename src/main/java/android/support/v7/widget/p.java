/*
 * A seek bar with AppCompat's tinting and styling, built from layout XML through its
 * context-and-attributes constructor.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

/** AppCompatSeekBar under its renamed name. */
public class p extends AppCompatSeekBar {
    public p(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
