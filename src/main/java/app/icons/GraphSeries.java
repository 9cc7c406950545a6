/*
 * Holds one plotted line: an id, its values array kept by reference so later changes by the caller
 * show on the next render, a visibility flag and a colour.
 */
package app.icons;

import android.graphics.Color;

public final class GraphSeries extends Object
{
    public final int seriesId;
    public final double[] values;
    public boolean visible = true;
    public int color = Color.RED;

    public GraphSeries(final int pSeriesId, final double[] pValues, final int pColor)
    {
        super();

        seriesId = pSeriesId;
        values = pValues;
        visible = true;
        color = pColor;
    }

}
