/*
 * Draws the amplitude history of a recording in progress, one pixel column per byte sample, with a
 * cursor just after the newest sample. setInitialData must run first: it builds the sample list
 * from an existing AmplitudeRecord. addAmplitude then appends live values and redraws.
 * onSizeChanged caps the list at half the view width. Once the list is full, each new sample drops
 * the oldest, so the cursor moves right until mid-width and then stays while the trace scrolls.
 */
package com.evnovio.belraro.gui.custom_view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.evnovio.belraro.media.recorder.AmplitudeRecord;
import com.evnovio.petralex.R;

import java.util.ArrayList;
import java.util.List;

public class RecorderVisualizer
  extends View
{
  private float amplitudeScale;
  private Paint amplitudePaint;
  private Paint arrowPaint;
  private float bottomY;
  private Paint centerPaint;
  private float centerY;
  private Paint gridPaint;
  private float density;
  private int maxSamples;
  private Paint markerPaint;
  private float markerRadius;
  private Path path;
  /**
   * Null until setInitialData runs. onDraw and addSample both need it set.
   */
  private List<Byte> samples;
  private float topY;
  private float viewWidth;

  public RecorderVisualizer(Context context, AttributeSet attrs) {
    super(context, attrs);
    
    Resources resources = context.getResources();
    density = context.getApplicationContext().getResources().getDisplayMetrics().density;
    
    amplitudePaint = new Paint(1);
    amplitudePaint.setColor(resources.getColor(R.color.recorder_view_amplitude_line));
    amplitudePaint.setStrokeWidth(density * 1.0F);
    
    centerPaint = new Paint(1);
    centerPaint.setColor(resources.getColor(R.color.recorder_view_central_line));
    centerPaint.setStrokeWidth(density * 1.0F);
    centerPaint.setStyle(Paint.Style.FILL);
    
    gridPaint = new Paint(1);
    gridPaint.setColor(resources.getColor(R.color.recorder_view_box));
    gridPaint.setStrokeWidth(density * 1.0F);
    
    markerPaint = new Paint(1);
    markerPaint.setColor(resources.getColor(R.color.recorder_view_marker));
    markerPaint.setStrokeWidth(density * 1.0F);
    markerPaint.setStyle(Paint.Style.FILL);
    
    arrowPaint = new Paint(1);
    arrowPaint.setColor(resources.getColor(R.color.recorder_thumb_arrow));
    arrowPaint.setStrokeWidth(density * 1.0F);
    arrowPaint.setStyle(Paint.Style.FILL);
    
    path = new Path();
  }

  private boolean isFull() {
    boolean r;
    // The list is never full before the size is known (maxSamples 0), so it grows without limit
    // until onSizeChanged trims it.
    if ((samples == null) || (samples.size() < maxSamples) || (maxSamples == 0)){
    	r = false;   	
    } else {
    	r = true;
    }
    
    return r;
  }

  private void trimSamples() {
    if ((samples == null) || (maxSamples == 0)) {
      return;
    }
    if (isFull())
    {
      // Keeps the newest maxSamples. subList returns a view backed by the old list, and later adds
      // and removes go through that view.
      samples = samples.subList(samples.size() - maxSamples, samples.size());
      return;
    }
    // Reached only when the list is not full, so size < maxSamples and the modulo equals size. For
    // example, 300 samples with a cap of 500 gives subList(0, 300), the whole list.
    samples = samples.subList(samples.size() - (samples.size() + maxSamples) % maxSamples, samples.size());
  }

  private void addSample(byte sample)
  {
    if (isFull()) {
      // Dropping the oldest sample keeps the count at maxSamples, giving a sliding window.
      samples.remove(0);
    }
    samples.add(Byte.valueOf(sample));
  }

  public final void addAmplitude(byte sample)
  {
    addSample(sample);
    invalidate();
  }

  @Override
  public void onDraw(Canvas canvas) {
    canvas.drawLine(0.0F, topY, viewWidth, topY, gridPaint);
    canvas.drawLine(0.0F, bottomY, viewWidth, bottomY, gridPaint);
    canvas.drawLine(0.0F, topY, 0.0F, bottomY, gridPaint);

    float f2 = 0.0F;
    int i = 0;
    while (i < samples.size())
    {
      // A sample is in -128..127, and amplitudeScale maps ±100 to the top and bottom lines.
      float f3 = samples.get(i).byteValue();
      float f;
      if (f3 == 0.0F) {
        f = 0.0F;
      } else {
        f = f3 * amplitudeScale;
      }
      
      canvas.drawLine(f2, centerY + f, f2, centerY - f, amplitudePaint);
      f2 += 1.0F;
      f = 5.0F * density;
      // Negative samples mark bookmarks
      if (f3 < 0.0F) {
        // The bookmark flag hangs below bottomY by a depth of topY, extending 5 dp to each side,
        // with a notch upward at its centre.
        float f6 = f2 - f;
        f3 = f2 + f;
        float f12 = bottomY;
        float f11 = topY;

        this.path.reset();
        this.path.moveTo(f6, f12);
        this.path.lineTo(f3, f12);
        this.path.lineTo(f3, f12 + f11);
        this.path.lineTo(f2, f12 + f11 - f);
        this.path.lineTo(f6, f12 + f11);
        this.path.close();
        canvas.drawLine(f2, topY, f2, bottomY, markerPaint);
        canvas.drawPath(path, markerPaint);
      }
      
      i += 1;
    }

    // After the loop f2 equals samples.size(), so the cursor sits just right of the newest sample.
    canvas.drawLine(f2, topY, f2, bottomY, centerPaint);

    // √3·r/4 makes an equilateral triangle centred in each handle circle, with its apex r/2 from
    // the circle's centre.
    float f3 = (float)(1.7320507764816284D * (markerRadius / 4.0F));
    float f4 = markerRadius / 2.0F;
    float f1 = f4 / 2.0F;

    float f5 = topY - f4;
    float f6 = f2 + f3;
    float f7 = topY + f1;
    float f8 = f2 - f3;
    float f9 = bottomY + f4;
    float f10 = bottomY - f1;

    canvas.drawCircle(f2, topY, markerRadius, centerPaint);
    path.reset();
    path.moveTo(f2, f5);
    path.lineTo(f6, f7);
    path.lineTo(f8, f7);
    path.lineTo(f2, f5);
    path.close();
    canvas.drawPath(path, arrowPaint);

    canvas.drawCircle(f2, bottomY, markerRadius, centerPaint);
    path.reset();
    path.moveTo(f2, f9);
    path.lineTo(f6, f10);
    path.lineTo(f8, f10);
    path.lineTo(f2, f9);
    path.close();
    canvas.drawPath(path, arrowPaint);
  }

  @Override
  protected void onMeasure(int measuredWidth, int measuredHeight) {
	  int defaultHeight = getSuggestedMinimumHeight();
	  measuredHeight = getDefaultSize(defaultHeight, measuredHeight);
	  defaultHeight = getSuggestedMinimumWidth();
	  measuredWidth = getDefaultSize(defaultHeight, measuredWidth);

	  setMeasuredDimension(measuredWidth, measuredHeight);
  }

  @Override
  protected void onSizeChanged(int w, int h, int prevWidth, int prevHeight) {
	  viewWidth = w;  
	  topY = (density * 13.0F);
	  bottomY = (h - topY);
	  centerY = (h / 2.0F);
	  // The lines sit 13 dp from the top and bottom, and the scale makes a sample of 100 reach
	  // them from centerY.
	  amplitudeScale = ((h - topY * 2.0F) / 200.0F);
	  markerRadius = (density * 10.0F);
	  // The cap is half the width, and trimming reapplies it to any data already loaded.
	  maxSamples = ((int)viewWidth / 2);
	
	  trimSamples();
  }

  public void setInitialData(AmplitudeRecord recordData) {
	  samples = new ArrayList<Byte>();
	
	  byte[] arrayOfByte = recordData.getAmplitudes();
	  int i = 0;
	  while (i < arrayOfByte.length)
	  {
	      samples.add(Byte.valueOf(arrayOfByte[i]));
	      i += 1;
	  }
	  
	  // If the view has not been sized yet, onSizeChanged does the trimming later instead.
	  if (maxSamples > 0) {
	      trimSamples();
	  }
  }
}
