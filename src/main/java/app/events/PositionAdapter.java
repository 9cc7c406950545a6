/*
 * ArrayAdapter that binds text into android.R.id.text1 of the given layout and reports each row's
 * position as its stable id.
 */
package app.events;

import android.content.Context;
import android.widget.ArrayAdapter;

public final class PositionAdapter extends ArrayAdapter {
    public PositionAdapter(final Context context, final int n) {
        super(context, n, android.R.id.text1);
    }

    @Override
    public final long getItemId(final int n) {
        return n;
    }

    @Override
    public final boolean hasStableIds() {
        return true;
    }
}
