/*
 * Draws a frequency chart into bitmaps: a grid over a scaled background image with labels on both
 * axes, then each visible series as a polyline with a dot at every column. The first renderBitmap
 * call computes the plot geometry, paints the grid and builds valueScale, keeping that picture in
 * bitmap. Later calls reuse it and only copy it into a fresh output before drawing the series.
 * addSeries and removeSeries edit the series list between renders, and all drawing shares one
 * paint and one path.
 */
package app.icons;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Iterator;

public final class GraphView extends Object
{
    //================================================================================ разметка и отступы

    public final int topMargin;
    public final int bottomMargin;



    //================================================================================ разметка и отступы



    public final String[] sideLabels = new String[] {"125", "250", "500", "1k", "2k", "3k", "4k", "8k"};
    /**
     * Twelve row labels, blank at both ends, give twelve grid lines and eleven gaps between rows;
     * rowY has one slot per label.
     */
    public final String[] verticalLabels = new String[] {" ", "90", "80", "70", "60", "50", "40", "30", "20", "10", "0", " "};
    public final float labelScale = 0.8f;
    public final int labelColor = Color.WHITE;
    public final int viewWidth;
    public final int viewHeight;

    public final Rect textBounds = new Rect();
    public final Path linePath;
    public final Paint paint;

    /**
     * Holds GraphSeries objects in insertion order. This is also the drawing order, so a later
     * series is painted over an earlier one.
     */
    public final ArrayList series = new ArrayList();

    //================================================================================ размеры и скалирования



    public final Context context;

    public final float[] columnX = new float[8];
    public final float[] rowY = new float[12];

    public final float density; //изменяется пропорционально dpi (dots per inch)
    public int strokeWidth = 5;
    public int pointRadius = (int)(3.0 * (double)strokeWidth);

    /**
     * Null until the first renderBitmap builds it inside the grid pass; the series pass needs it.
     */
    public LinearScale valueScale;


    public Bitmap bitmap;
    /**
     * True until the grid has been painted once; while it is false, renderBitmap skips the grid
     * and reuses bitmap.
     */
    public boolean needsRedraw ;

    public final int leftMargin;
    public int rightMargin;

    public int plotLeft;
    public int plotTop;
    public int plotBottom;
    public int plotRight;

    public int plotWidth;
    public int plotHeight;
    public float columnWidth;
    public float rowHeight;

    //================================================================================ размеры и скалирования



    //================================================================================ конструктор




    public GraphView(final FragmentActivity pContext, final int pWidth, final int pHeight)
    {
        super();

        context = pContext;
        density = context.getApplicationContext().getResources().getDisplayMetrics().density;

        // Margins are given in dp and converted to whole pixels by the display density; at density
        // 2 the left margin is 140 px and the bottom margin 120 px.
        topMargin = (int)(0.0f * density);          //расстояние (в пикселях) до верхней границы поля графика
        bottomMargin = (int)(60.0f * density);      //расстояние (в пикселях) до нижней границы поля графика, где размещаются подписи
        leftMargin = (int)(70.0f * density);        //расстояние (в пикселях) до левой границы поля графика, где размещаются подписи
        rightMargin = (int) (40.0f * density);      //расстояние (в пикселях) до правой границы поля графика

        paint = new Paint();
        paint.setAntiAlias(true);
        linePath = new Path();

        viewWidth = pWidth;
        viewHeight = pHeight;

        needsRedraw = true;
    }

    //================================================================================ конструктор



    //================================================================================ работа с сериями
    public final void addSeries(final int pSeriesId, final double[] pValues, final int pColor)
    {
        GraphSeries anyGraphSeries = null;
        for (Iterator it = series.iterator(); it.hasNext();)
        {
            GraphSeries s = (GraphSeries)it.next();
            if (s.seriesId == pSeriesId)
            {
                anyGraphSeries = s;
                break;
            }
        }

        // A series whose id is already present is ignored rather than replacing the first, and
        // null values are never stored, so each id appears at most once.
        if (anyGraphSeries == null  && pValues  != null)
        {
            series.add(new GraphSeries(pSeriesId, pValues, pColor));
        }
    }



    public final void removeSeries(final int pSeriesId)
    {
        GraphSeries anyGraphSeries = null;
        for (Iterator it = series.iterator(); it.hasNext();)
        {
            final GraphSeries s = (GraphSeries)it.next();
            if (s.seriesId == pSeriesId)
            {
                anyGraphSeries = s;
                break;
            }
        }

        if (anyGraphSeries != null)
            series.remove(anyGraphSeries);
    }

    //================================================================================ работа с сериями
    public final Bitmap renderBitmap()
    {
        //============================================================================ отрисовка сетки

        {
            // Geometry is recomputed on every call. Example: a 1000 x 800 view at density 2 gives
            // plotLeft 140, plotRight 920, plotBottom 680 and plotTop 0, so columnWidth is 780 / 7
            // ≈ 111.4 and rowHeight is 680 / 11 ≈ 61.8.
            plotLeft = leftMargin;
            plotTop = topMargin;
            plotRight = viewWidth - rightMargin;
            plotBottom = viewHeight - bottomMargin;
            plotWidth = plotRight - plotLeft;
            plotHeight = plotBottom - plotTop;
            columnWidth = (float)plotWidth * 1.0f / (float)( sideLabels.length - 1);  //шаг между вертикальными линиями сетки
            rowHeight = (float)plotHeight * 1.0f / (float)( verticalLabels.length - 1); //шаг между горизонтальными линиями сетки

            // The line width is 5% of a row and the dot radius 4.2 times that, both truncated:
            // with rowHeight 61.8 the stroke is 3 px and the radius 12 px.
            strokeWidth =(int)((float)rowHeight * 0.05F);
            pointRadius =(int)((float)strokeWidth * 4.2F);
            if(needsRedraw)
            {
                bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
                final Canvas canvas = new Canvas(bitmap);

                //------------------------------- Рисую фон поля графика
                Resources resources = context.getResources();
                // Size of the plot area.
                int wgW = plotWidth;
                int wgH = plotHeight;

                BitmapFactory.Options opt = new BitmapFactory.Options();
                opt.inJustDecodeBounds = true; // Only reads the image size (without allocating memory).
                int imgId = 2131231324;
                BitmapFactory.decodeResource(resources, imgId, opt);

                int imdH = opt.outHeight;
                int imgW = opt.outWidth;
                int scale = 1;

                // Setting sample size to reduce memory allocation.
                if (imdH > wgH || imgW > wgW) {
                    final int imgHHalf = imdH / 2;
                    final int imgWHalf = imgW / 2;

                    // The sample size stays a power of two and doubles only while the halved image
                    // would still cover the plot in both dimensions. Example: a 2000 x 1600 image
                    // for a 780 x 680 plot has halves 1000 and 800. Scale 1 passes both tests,
                    // then scale 2 fails on 400 < 680, so decoding uses 2 and yields 1000 x 800.
                    while ((imgHHalf / scale) >= wgH && (imgWHalf / scale) >= wgW)
                        scale *= 2;
                }
                opt.inSampleSize = scale;
                opt.inJustDecodeBounds = false; // No longer pre-loading.

                // Draw background bitmap.
                Bitmap img = BitmapFactory.decodeResource(resources, imgId, opt).copy(Bitmap.Config.ARGB_8888, true);
                // The decoded image is copied into a mutable ARGB_8888 bitmap and then stretched
                // to exactly the plot size, so its aspect ratio is not kept.
                Bitmap scaledImg = Bitmap.createScaledBitmap(img, wgW, wgH, true);
                canvas.drawBitmap(scaledImg, plotLeft, plotTop, null);

                //------------------------------Рисую горизонтальные линии сетки
                paint.setStrokeWidth(1.0f * density);
                paint.setColor(Color.WHITE);
                // rowY is filled here and reused for the row labels below; the last of the twelve
                // lines falls on plotBottom because the eleven gaps span plotHeight.
                rowY[0] = (float)plotTop;

                canvas.drawLine((float)plotLeft, rowY[0], (float)plotRight, rowY[0], paint);
                for (int row = 1; row < verticalLabels.length; row++)
                {
                    rowY[row] = rowY[0] + rowHeight * (float)row;

                    canvas.drawLine((float)plotLeft, rowY[row], (float)plotRight, rowY[row], paint);
                }
                // Both arrays have twelve entries, so this is twelve; taking the smaller length
                // keeps the label loop inside both arrays.
                final int rowCount = rowY.length < verticalLabels.length ? rowY.length : verticalLabels.length;

                // ось Y
                paint.setStrokeWidth(1.0f * density);
                paint.setStyle(Paint.Style.FILL);
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setColor(labelColor);
                // общий размер шрифта - меньший из подходящих для обеих осей
                final float sideTextSize = measureTextScale(paint, columnWidth * labelScale, (float)bottomMargin * labelScale, sideLabels);
                // Each axis gets the size at which its largest label fills 80% of one cell: a
                // column width by the bottom margin for frequency labels, and the left margin by a
                // row height for level labels.
                float txtR = measureTextScale(paint, (float)leftMargin * labelScale, (float)rowHeight * labelScale, verticalLabels);
                if (!(sideTextSize > txtR)) {
                    txtR = sideTextSize;
                }
                float pasteHei;
                float pasteHeiH;
                paint.setTextSize(txtR);

                for (int row = 0; row < rowCount; row++)
                {
                    final String str = verticalLabels[row];
                    paint.getTextBounds(str, 0, str.length(), textBounds);

                    pasteHei = rowY[row];
                    pasteHeiH = textBounds.height() / 2;
                    // Moves the baseline so the text's bounding box is centred on the grid line.
                    // textBounds.top is negative, so with top -20 and height 24 the baseline sits
                    // 8 px below the line. With centre alignment, x at plotLeft / 2 centres the
                    // label in the left margin.
                    pasteHei -= (float)textBounds.top + pasteHeiH;
                    canvas.drawText(verticalLabels[row], (float)(plotLeft / 2),  pasteHei, paint);
                }
                //-----------------------------Рисую вертикальные линии сетки

                paint.setStrokeWidth(1.0f * density);
                paint.setColor(Color.WHITE);
                columnX[0] = (float)plotLeft;
                canvas.drawLine(columnX[0], (float)plotTop, columnX[0], (float)plotBottom, paint);

                for (int column = 1; column < sideLabels.length; column++)
                {
                    columnX[column] = columnX[0] + columnWidth * (float)column;
                    canvas.drawLine(columnX[column], (float)plotTop, columnX[column], (float)plotBottom, paint);

                }

                final int columnCount = sideLabels.length < 8 ? sideLabels.length : 8;

                //------------------------ ось X
                paint.setStrokeWidth(1.0f * density);
                paint.setStyle(Paint.Style.FILL);
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setColor(labelColor);
                paint.setTextSize(txtR);
                for (int column = 0; columnCount > column; column++)
                {
                    final String str = sideLabels[column];
                    paint.getTextBounds(str, 0, str.length(), textBounds);
                    pasteHei = columnX[column];
                    // Labels are centred vertically in the bottom margin. The midpoint is
                    // plotBottom plus half the margin, and the baseline is shifted by the same
                    // top-plus-half-height offset as the row labels.
                    pasteHeiH = (float)(bottomMargin / 2 + plotBottom);
                    canvas.drawText(sideLabels[column],
                                    pasteHei,
                                    pasteHeiH - (float)(textBounds.height() / 2 + textBounds.top), paint);

                }

                // Maps a level to a y pixel: -100 falls on plotBottom and 10 on plotTop, linearly
                // in between. With plotBottom 680 and plotTop 0 the scale is -680 / 110, so -45
                // maps to 680 - 55 × 6.18 ≈ 340.
                valueScale = new LinearScale(plotLeft, plotRight, plotBottom, plotTop, 125.0f, 8000.0f, -100.0f, 10.0f);
                // Later calls skip this branch and reuse bitmap and valueScale as they are.
                needsRedraw = false;
            }
        }

        //============================================================================ отрисовка серий поверх сетки

        Bitmap output = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        Canvas result = new Canvas(output);
        Bitmap background = this.bitmap;

        // Each call starts from a copy of the cached grid, so series from earlier calls never pile
        // up, and the caller gets a new bitmap every time.
        result.drawBitmap(background, 0.0F, 0.0F, (Paint) null);
        columnX[0] = (float) plotLeft;
        for (int column = 1; column < 8; ++column)
            columnX[column] = (float) plotLeft + columnWidth * (float) column;
        Iterator it = this.series.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }

            GraphSeries s = (GraphSeries) it.next();
            linePath.reset();
            // Hidden series are skipped entirely. A visible series must hold at least eight
            // values, because indexes 0 to 7 are read, one per column.
            if (s.visible) {
                paint.setColor(s.color);
                paint.setStrokeWidth((float) strokeWidth);
                // The shadow layer stays on the shared paint after this, so the dots and any later
                // series drawn with it carry the shadow too.
                paint.setShadowLayer(10.0F, 0.0F, 2.0F, Color.BLACK);
                linePath.moveTo(columnX[0], (float) valueScale.toPixel(s.values[0]));
                for (int column = 1; column < 8; ++column) {
                    double value = s.values[column];
                    linePath.lineTo(columnX[column], (float) valueScale.toPixel(value));
                }
                // The line is stroked first and the dots are filled afterwards, so each dot covers
                // the joint of the line beneath it, the first column's dot included.
                paint.setStyle(Paint.Style.STROKE);
                result.drawPath(linePath, paint);
                paint.setStyle(Paint.Style.FILL);
                for (int column = 1; column < 8; ++column) {
                    double value = s.values[column];
                    float cx = columnX[column];
                    float cy = (float) valueScale.toPixel(value);
                    result.drawCircle(cx, cy, (float) pointRadius, paint);
                }
                result.drawCircle(columnX[0], (float) valueScale.toPixel(s.values[0]), (float) pointRadius, paint);
            }
        }

        return output;
    }

//================================================================================ подбор размера текста


    public final float measureTextScale(Paint paint,  float RBounds, float rBoundHigh, String[] names) {
        float optimalWidth = (float)RBounds;
        float optimalHeight = (float)rBoundHigh;
        float optimalSquare = 0.0F;
        Rect frame = new Rect();
        String[] labels = names;
        int count = names.length;

        // размеры самой крупной по площади подписи
        for(int i = 0; i < count; ++i) {
            String name = labels[i];
            this.paint.getTextBounds(name, 0, name.length(), frame);
            float square = (float)frame.width() * (float)frame.height();
            // If every label measures zero area, the bounds themselves are kept, both ratios
            // become 1 and the current text size comes back unchanged.
            if (square > optimalSquare) {
                optimalWidth = (float)frame.width();
                optimalHeight = (float)frame.height();
                optimalSquare = square;
            }
        }

        float scaleW = (float)RBounds / optimalWidth;
        float scaleH = (float)rBoundHigh / optimalHeight;
        float val = (float)paint.getTextSize();
        // The smaller ratio wins, so the label fits in both directions. Example: an 89 x 96 cell
        // and a largest label of 40 x 20 at size 30 give ratios 2.23 and 4.8, so 2.23 × 30 ≈ 66.8,
        // which rounds to 67.0.
        float scale = scaleW > scaleH ? scaleH * val : scaleW * val;
        return (float)(Math.round(scale * (float)2) / 2.0f);
    }

//================================================================================ подбор размера текста


}
