package app.icons;

public final class LinearScale extends Object
{
    public  double scale;
    public final double pixelOffset;
    public final double valueOffset;
    public int direction = 1;

    /**
     * Linear mapping of values to pixels along one axis.
     *
     * @param pixelStart start of the other axis range (not used).
     * @param pixelFinish end of the other axis range (not used).
     * @param pixelMin pixel that shows {@code pixelPosition}.
     * @param pixelMax pixel that shows {@code valuePosition}.
     * @param valueMin minimum of the other axis values (not used).
     * @param valueMax maximum of the other axis values (not used).
     * @param pixelPosition value shown at {@code pixelMin}.
     * @param valuePosition value shown at {@code pixelMax}.
    */
    public LinearScale(final int pixelStart, final int pixelFinish, final int pixelMin, final int pixelMax, final double valueMin, final double valueMax,
                       double pixelPosition, final double valuePosition)
    {
        super();

        pixelOffset = pixelMin;
        valueOffset = pixelPosition;

        if (valuePosition > pixelPosition)
        {
            direction = 2;
            scale = ( pixelMax - pixelOffset) / (valuePosition - pixelPosition);
        }
        else {
            direction = 1;
            scale = ( pixelMax - pixelOffset) / (pixelPosition - valuePosition);
        }
    }


    public final double toPixel(final double value)
    {
        if (direction == 2){
            return pixelOffset + (value - valueOffset)*scale;
        }
        return pixelOffset + (valueOffset - value)*scale;
    }
}
