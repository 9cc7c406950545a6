/*
 * Draws a ring progress indicator: a gradient arc for the completed share and a plain track for
 * the rest, both at the same stroke width. init reads colours and stroke width from layout
 * attributes or resource defaults and starts the view at 100 percent. setProgress turns a
 * percentage into a sweep angle and requests a redraw. onMeasure rebuilds the gradient for the
 * measured size, and onDraw paints both arcs.
 */
package com.evnovio.belraro.gui.custom_view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.evnovio.belraro.Styleables;
import com.evnovio.petralex.R;

public class ProgressCircular
  extends View
{
  /**
   * Stroke width in dp. init converts it to pixels, or replaces it with the layout's dimension.
   */
  private float strokeWidth = 6.0F;
  private Paint trackPaint;
  private int endColor;
  private Paint progressPaint;
  private float radius;
  private int progress = 0;
  private float sweepAngle = 0.0F;
  private int startColor;

  public ProgressCircular(Context paramContext)
  {
    super(paramContext);
    init(paramContext, null);
  }

  public ProgressCircular(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    init(paramContext, paramAttributeSet);
  }

  public ProgressCircular(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
    init(paramContext, paramAttributeSet);
  }

  private void init(Context paramContext, AttributeSet paramAttributeSet)
  {
    float f = paramContext.getApplicationContext().getResources().getDisplayMetrics().density;
    this.startColor = getResources().getColor(R.color.item_orange);
    this.endColor = getResources().getColor(R.color.item_blue_dark);
    int i = getResources().getColor(R.color.item_white);
    this.strokeWidth *= f;
    if (paramAttributeSet != null)
    {
      // Attribute indices: 0 is the track colour, 1 the end colour, 2 the start colour and 3 the
      // stroke width. Any that are missing fall back to the same defaults as above.
      TypedArray array = paramContext.obtainStyledAttributes(paramAttributeSet, Styleables.LinearSeekBarStyleable.ProgressCircular);
      this.startColor = array.getInt(2, getResources().getColor(R.color.item_orange));
      this.endColor = array.getInt(1, getResources().getColor(R.color.item_blue_dark));
      i = array.getInt(0, getResources().getColor(R.color.item_white));
      this.strokeWidth = array.getDimension(3, 6.0F * f);
      array.recycle();
    }
    // Insetting the arc bounds by half the stroke keeps the whole stroke inside the view.
    this.radius = (this.strokeWidth / 2.0F);
    this.progressPaint = new Paint();
    this.progressPaint.setAntiAlias(true);
    this.progressPaint.setStrokeWidth(this.strokeWidth);
    this.progressPaint.setStyle(Paint.Style.STROKE);
    this.trackPaint = new Paint();
    this.trackPaint.setAntiAlias(true);
    this.trackPaint.setStrokeWidth(this.strokeWidth);
    this.trackPaint.setStyle(Paint.Style.STROKE);
    this.trackPaint.setColor(i);
    setProgress(100);
  }

  public int getProgress()
  {
    return this.progress;
  }

  @Override
  protected void onDraw(Canvas paramCanvas)
  {
    int i = getHeight();
    int j = getWidth();
    paramCanvas.save();
    // Rotating by -90° starts the arcs at twelve o'clock and runs them clockwise. The track begins
    // where the progress arc ends, so the two together close the ring.
    paramCanvas.rotate(-90.0F, j / 2, i / 2);
    paramCanvas.drawArc(this.radius, this.radius, j - this.radius, i - this.radius, 0.0F, this.sweepAngle, false, this.progressPaint);
    paramCanvas.drawArc(this.radius, this.radius, j - this.radius, i - this.radius, this.sweepAngle, 360.0F - this.sweepAngle, false, this.trackPaint);
    paramCanvas.restore();
  }

  @Override
  @SuppressLint({"DrawAllocation"})
  protected void onMeasure(int paramInt1, int paramInt2)
  {
    super.onMeasure(paramInt1, paramInt2);
    paramInt1 = View.MeasureSpec.getSize(paramInt1);
    paramInt2 = View.MeasureSpec.getSize(paramInt2);
    // Built here because the gradient depends on the view size. Since onDraw rotates the canvas,
    // the gradient's start colour also lands at twelve o'clock.
    SweepGradient localSweepGradient = new SweepGradient(paramInt1 / 2, paramInt2 / 2, this.startColor, this.endColor);
    this.progressPaint.setShader(localSweepGradient);
  }

  public void setProgress(int paramInt)
  {
    this.progress = paramInt;
    // The int product is taken before the float division, so 25 gives 9000 / 100 = 90°. Values are
    // not clamped, so callers keep them within 0..100 for a single ring.
    this.sweepAngle = (paramInt * 360 / 100.0F);
    invalidate();
  }
}
