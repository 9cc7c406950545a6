/*
 * Draws a scrollable waveform of a recorded clip, with each pixel column showing one 25 ms
 * amplitude bar and a fixed cursor at the horizontal centre. setData loads the amplitudes into the
 * inner Waveform, which maps a position in milliseconds to the bar under the cursor and the first
 * bar drawn. Playback pushes positions in through setProgress, while horizontal drags move
 * scrollOffset and seek through seekTo, which also notifies the ProgressListener. onSizeChanged
 * must run before drawing, since it derives all the geometry, including the bar count Waveform
 * uses for centring.
 */
package com.evnovio.belraro.gui.custom_view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.evnovio.belraro.media.player.Amplitude;
import com.evnovio.belraro.models.MicRecord;
import com.evnovio.petralex.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PlayerVisualizer
  extends View
{
  private Paint amplitudePaint;
  private Paint arrowPaint;
  private int baselineY;
  private Paint centerPaint;
  private float centerX;
  private float centerY;
  private boolean dragging;
  private float minorTickBottom;
  private float visibleBars;
  private Paint gridPaint;
  private float bottomMargin;
  private int bottomLineY;
  private float topCircleY;
  private float density;
  private int rightX;
  private float amplitudeScale;
  private ProgressListener progressListener;
  private float majorTickBottom;
  private int startX;
  private Paint markerPaint;
  private int topLineY;
  private Paint textPaint;
  private float markerRadius;
  private Path path;
  private Waveform waveform;
  /**
   * Drag position counted in bars from the start and kept within 0..totalBars. Multiplying by 25
   * turns it into milliseconds.
   */
  private float scrollOffset;
  private float touchX;
  /**
   * Tick spacings in ms. onDraw scales them by the density rounded to a whole number, and
   * onSizeChanged divides the major one by 25 to size the off-screen padding.
   */
  private final int majorTickInterval = 1000;
  private final int minorTickInterval = 250;

  public PlayerVisualizer(Context context, AttributeSet attribSet) {
    super(context, attribSet);
	  
    density = context.getApplicationContext().getResources().getDisplayMetrics().density;
    Resources r = context.getResources(); 
    
    amplitudePaint = new Paint(1);
    amplitudePaint.setColor(r.getColor(R.color.recorder_view_amplitude_line));
    amplitudePaint.setStrokeWidth(density);
    
    arrowPaint = new Paint(1);
    arrowPaint.setColor(r.getColor(R.color.recorder_view_amplitude_line));
    arrowPaint.setStrokeWidth(density);
    
    centerPaint = new Paint(1);
    centerPaint.setColor(r.getColor(R.color.recorder_view_central_line));
    centerPaint.setStrokeWidth(density);
    centerPaint.setStyle(Paint.Style.FILL);
    
    gridPaint = new Paint(1);
    gridPaint.setColor(r.getColor(R.color.recorder_view_box));
    gridPaint.setStrokeWidth(density);
    
    textPaint = new Paint(1);
    textPaint.setColor(r.getColor(R.color.recorder_text));
    textPaint.setTextSize(12.0F * density);
    
    markerPaint = new Paint(1);
    markerPaint.setColor(r.getColor(R.color.recorder_view_marker));
    markerPaint.setStrokeWidth(density);
    markerPaint.setStyle(Paint.Style.FILL);
    
    arrowPaint = new Paint(1);
    arrowPaint.setColor(r.getColor(R.color.recorder_thumb_arrow));
    arrowPaint.setStrokeWidth(density);
    arrowPaint.setStyle(Paint.Style.FILL);
    
    path = new Path();
    waveform = new Waveform();
  }

  private void seekTo(long fp, boolean flag)
  {
    this.waveform.updatePosition(fp);
    invalidate();
    // Only drags report to the listener, so positions pushed in through setProgress are not echoed
    // back. A listener must be set before the user can drag.
    if ((flag) && (fp >= 0L)) {
      this.progressListener.onPositionChanged(fp);
    }
  }

  @Override
  public void onDraw(Canvas canvas) {
	 Amplitude amplitude = null;
	 int currentIndex = 0; 
	  
    canvas.drawLine(startX, topLineY, rightX, topLineY, gridPaint);
    canvas.drawLine(startX, bottomLineY, rightX, bottomLineY, gridPaint);

    int i = 0;
    while (i < visibleBars) {
      currentIndex = waveform.firstIndex;
	  currentIndex = currentIndex + i;

      // Indices before the start or past the end draw nothing. firstIndex is negative near the
      // beginning of the clip.
      if ((currentIndex < 0) || (this.waveform.amplitudes.size() <= currentIndex)){
          amplitude = null;
      } else {
          amplitude = this.waveform.amplitudes.get(currentIndex);
          // Timestamps are recomputed from the index on every draw, at 25 ms per bar.
          amplitude.setTimeStamp(currentIndex * 25L);
      }

      if (amplitude != null) {
        float size = amplitude.getSize();
        float f;
        if (size == 0.0F) {
          f = 0.0F;
        } else {
          // amplitudeScale maps a size of 100 to half the band between topCircleY and baselineY,
          // so ±100 fills the band.
          f = size * amplitudeScale;
        }

        float f1 = centerY + f;
        float f2 = centerY - f;
        canvas.drawLine(startX + i, f1, startX + i, f2, amplitudePaint);
        
        long timeStamp = amplitude.getTimeStamp();
        
        // Formats the label as mm:ss. For example, 125000 ms gives 125 s, which becomes 2 minutes
        // and 5 seconds, or "02:05".
        long sec = timeStamp / 1000L;
        long minutes = sec / 60L;
        sec = sec - 60L * minutes;
        String text = String.format(Locale.getDefault(), "%02d:%02d", new Object[] { Long.valueOf(minutes), Long.valueOf(sec) });
        float k = textPaint.measureText(text);
        float time = timeStamp;
        
        // Major ticks, which are longer and labelled, fall where the timestamp is a multiple of
        // 1000 ms times the density rounded to a whole number. Minor ticks fall at multiples of
        // 250 ms times it, for example every 2000 and 500 ms at density 2. Both hang below
        // baselineY into the bottom margin.
        if (time % (this.majorTickInterval * Math.round(density)) != 0.0F) {
          if (time % (this.minorTickInterval * Math.round(density)) == 0.0F){
            canvas.drawLine(this.startX + i, this.baselineY, this.startX + i, this.minorTickBottom, this.gridPaint);
          }
        } else {
          canvas.drawLine(this.startX + i, this.baselineY, this.startX + i, this.majorTickBottom, this.gridPaint);
          canvas.drawText(text, this.startX + i + k / 4.0F, this.majorTickBottom, this.textPaint);
        }

        float halfWidth = 5.0F * density;

        // Negative amplitudes mark bookmarks: draw a flag from the top of the view
        if (amplitude.getSize() < 0.0F) {
          float f3 = this.startX + i - halfWidth;
          float f4 = i + this.startX + halfWidth;
          float top = this.topLineY;
          this.path.reset();
          // The flag runs from the view's top edge down to topLineY, extending halfWidth to each
          // side. Its lower edge is notched up by halfWidth at the centre.
          this.path.moveTo(f3, 0.0F);
          this.path.lineTo(f4, 0.0F);
          this.path.lineTo(f4, top);

          float f5 = i + this.startX;
          this.path.lineTo(f5, top - halfWidth);
          this.path.lineTo(f3, top);
          this.path.close();
          canvas.drawLine(this.startX + i, 0.0F, i + this.startX, this.baselineY, this.markerPaint);
          canvas.drawPath(this.path, this.markerPaint);
        }
      }

      i += 1;
    }

    canvas.drawLine(centerX, topCircleY, centerX, baselineY, centerPaint);

    // √3·r/4 is half the side of an equilateral triangle whose apex sits r/2 from the circle's
    // centre and whose base sits r/4 on the other side. That places the triangle's centroid at the
    // circle's centre.
    float f2 = (float)(1.7320507764816284D * (markerRadius / 4.0F));
    float f3 = markerRadius / 2.0F;
    float f1 = f3 / 2.0F;

    float f4 = topCircleY - f3;
    float f5 = centerX + f2;
    float f6 = topCircleY + f1;
    float f7 = centerX - f2;
    float f8 = baselineY + f3;
    float f9 = baselineY - f1;

    canvas.drawCircle(centerX, topCircleY, markerRadius, centerPaint);
    path.reset();
    path.moveTo(centerX, f4);
    path.lineTo(f5, f6);
    path.lineTo(f7, f6);
    path.lineTo(centerX, f4);
    path.close();
    canvas.drawPath(path, arrowPaint);

    canvas.drawCircle(centerX, baselineY, markerRadius, centerPaint);
    path.reset();
    path.moveTo(centerX, f8);
    path.lineTo(f5, f9);
    path.lineTo(f7, f9);
    path.lineTo(centerX, f8);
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
  protected void onSizeChanged(int width, int height, int prevWidth, int prevHeight)
  {
    // Leaves 13 dp above the band for the top handle and 30 dp below the baseline for ticks and
    // labels. centerY is the middle of the band between them.
    topCircleY = (13.0F * density);
    bottomMargin = (30.0F * density);

    centerY = ((height - bottomMargin + topCircleY) / 2.0F);
    
    amplitudeScale = ((height - bottomMargin - topCircleY) / 200.0F);
    markerRadius = (density * 10.0F);

    // Draws an extra 40 bars, scaled by density, off each side of the view. Example at density 2
    // and width 1000: padding is 80, visibleBars 1160 and startX -80. The current bar, firstIndex
    // + 580, is drawn at -80 + 580 = 500, which is centerX.
    int i = (int)((majorTickInterval / 25) * density);
    visibleBars = (width + i * 2);

   centerX = (width / 2);
   baselineY = (height - (int)bottomMargin);

   minorTickBottom = ((density * 10.0F) + baselineY);
   majorTickBottom = ((density * 20.0F) + baselineY);

    startX = (0 - i);
    topLineY = ((int)topCircleY);
    rightX = ((int)visibleBars);
    bottomLineY = baselineY;

    i = (int)visibleBars;
    waveform.viewBars = i;
    // Recentres on the current index, so a resize keeps the playback position under the cursor.
    waveform.firstIndex = (waveform.currentIndex - i / 2);
  }

  @Override
  public boolean onTouchEvent(MotionEvent motionEvent) {
    switch (motionEvent.getAction()) {
    case MotionEvent.ACTION_DOWN:
      touchX = motionEvent.getX();
      scrollOffset = waveform.currentIndex;
      dragging = true;
      break;
    case MotionEvent.ACTION_MOVE:
      float x = motionEvent.getX();
      // Moving the finger left gives a positive delta and seeks forward, one bar (25 ms) per
      // pixel. touchX is updated even for moves of 1 px or less, so those moves are dropped rather
      // than accumulated.
      float x2 = touchX - x;
      touchX = motionEvent.getX();
      
      if (Math.abs(x2) > 1.0F) {
        scrollOffset = (scrollOffset + x2);
        if (scrollOffset <= 0.0F) {
          scrollOffset = 0.0F;
        }else if (scrollOffset >= this.waveform.totalBars) {
            scrollOffset = this.waveform.totalBars;
        }

        if (scrollOffset >= 0.0F) {
          seekTo((long)(25.0F * scrollOffset), true);
        }
      }
      break;
    case MotionEvent.ACTION_UP:
    case MotionEvent.ACTION_CANCEL:
        dragging = false;
    }

    return true;
  }

  public void setData(MicRecord paramMicRecord) {
      Waveform waveform = this.waveform;
      byte[] buffer = paramMicRecord.getAmplitudes();
      int len = buffer.length;
      // The extra capacity only preallocates. The list ends with buffer.length elements, or with
      // one element for an empty buffer.
      len += len/2;
      
      waveform.amplitudes = new ArrayList<Amplitude>(len);
      scrollOffset = 0.0F;
      // Element 0 is always a zero amplitude and buffer[0] is skipped. Index i still holds
      // buffer[i] for i ≥ 1, so timestamps stay at 25 ms per index.
      waveform.amplitudes.add(0, new Amplitude((byte)0));

      len = buffer.length;
      for (int i = 1; i < len; i++) {
          waveform.amplitudes.add(new Amplitude(buffer[i]));
      }
      
      waveform.totalBars = waveform.amplitudes.size();
  }
  
  public void setProgress(long fp) {        
    // Playback updates are ignored while a finger is down, so the view does not jump under the
    // drag.
    if (!dragging) {
      seekTo(fp, false);
    }
  }

  public void setProgressListener(ProgressListener listener) {
    progressListener = listener;
  }

  public interface ProgressListener {
    void onPositionChanged(long position);
  }
  
  /**
   * Holds the amplitudes and the index window derived from the playback position. The outer view
   * reads and writes its fields directly.
   */
  public final class Waveform {
	private long position;
	int currentIndex;
    List<Amplitude> amplitudes;
    
    int totalBars;
    int firstIndex;
    int viewBars;

    public Waveform() {}

    public final void updatePosition(long fp) {
      position = fp;
      // Example: 5000 ms gives currentIndex 200, and with viewBars at 1160, firstIndex is -380.
      int i = (int)(fp / 25L);
      currentIndex = i;
      firstIndex = (i - viewBars / 2);
    }
  }
}
