/*
 * Shows a live loudness meter as a row of 28 vector icons. The caller passes blocks of PCM samples
 * to setData. setData turns their mean absolute amplitude into a target bar count on a dBFS scale,
 * moves the shared level field 0.7 bar toward that target, and requests a redraw. onDraw then
 * lights every bar whose index is below level, choosing its colour by which third of the row it
 * sits in. onMeasure sizes the view to hold exactly the icons and their gaps.
 */
package com.evnovio.belraro.gui.custom_view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.util.AttributeSet;
import android.view.View;

import com.evnovio.petralex.R;

public final class NoiseLevelView
  extends View
{
  private final int barCount;
  private VectorDrawableCompat emptyIcon;
  private VectorDrawableCompat fillHighIcon;
  private VectorDrawableCompat fillMediumIcon;
  private VectorDrawableCompat fillNormalIcon;
  private int iconHeight;
  private int iconWidth;
  private float level;
  /**
   * Gap between icons in dp. loadIcons converts it to pixels, once per instance, because each
   * constructor calls loadIcons exactly once.
   */
  private float spacing = 1.0F;

  public NoiseLevelView(Context paramContext)
  {
    super(paramContext);
    this.barCount = 28;
    loadIcons();
  }

  public NoiseLevelView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    this.barCount = 28;
    loadIcons();
  }

  public NoiseLevelView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
    this.barCount = 28;
    loadIcons();
  }

  private final void loadIcons()
  {
    Resources resources = getResources();
    float f = resources.getDisplayMetrics().density;
    this.spacing *= f;
    this.emptyIcon = VectorDrawableCompat.create(getResources(), R.drawable.svg_noise_level_empty, null);
    this.fillNormalIcon = VectorDrawableCompat.create(getResources(), R.drawable.svg_noise_level_fill_normal, null);
    this.fillMediumIcon = VectorDrawableCompat.create(getResources(), R.drawable.svg_noise_level_fill_medium, null);
    this.fillHighIcon = VectorDrawableCompat.create(getResources(), R.drawable.svg_noise_level_fill_high, null);
    // All four icons are later drawn at the empty icon's intrinsic size.
    this.iconHeight = ((int)(this.emptyIcon.getIntrinsicHeight() * 1.0F));
    this.iconWidth = ((int)(this.emptyIcon.getIntrinsicWidth() * 1.0F));
  }

  @Override
  protected final void onDraw(Canvas paramCanvas)
  {
    this.emptyIcon.setBounds(0, 0, this.iconWidth, this.iconHeight);
    this.fillNormalIcon.setBounds(0, 0, this.iconWidth, this.iconHeight);
    this.fillMediumIcon.setBounds(0, 0, this.iconWidth, this.iconHeight);
    this.fillHighIcon.setBounds(0, 0, this.iconWidth, this.iconHeight);
    // With 28 bars k is 9. Bars 0 to 9 use the normal fill, since index 9 passes the first test
    // before the second. Bars 10 to 18 use medium and 19 to 27 use high.
    int k = (int)(this.barCount / 3.0D);
    int j = this.barCount;
    int i = 0;
    while (i < j)
    {
      // Bars below the current level are filled; the first third normal, the second medium, the rest high
      VectorDrawableCompat icon;
      if (i < this.level) {
        if ((0 <= i) && (k >= i)) {
          icon = this.fillNormalIcon;
        } else if ((k <= i) && (k * 2 >= i)) {
          icon = this.fillMediumIcon;
        } else {
          icon = this.fillHighIcon;
        }
      } else {
        icon = this.emptyIcon;
      }
      icon.draw(paramCanvas);
      // Each icon is drawn at the origin and the canvas is then shifted by one icon plus one gap,
      // so bar i lands at i times (iconWidth + spacing).
      paramCanvas.translate(this.iconWidth + this.spacing, 0.0F);
      i += 1;
    }
  }

  @Override
  protected final void onMeasure(int paramInt1, int paramInt2)
  {
    // The measure specs are ignored: width is 28 icons plus 27 gaps, and height is one icon.
    setMeasuredDimension((int)(this.barCount * this.iconWidth + this.spacing * (this.barCount - 1)), this.iconHeight);
  }

  public final void setData(short[] paramArrayOfShort)
  {
    int j = paramArrayOfShort.length;
    float f = 0.0F;
    int i = 0;
    while (i < j)
    {
      f += Math.abs(paramArrayOfShort[i]);
      i += 1;
    }
    // Mean amplitude in dB relative to full scale, shifted by 33 bars
    float f1 = (float)(20.0D * Math.log10(f / j / 32767.0F));
    f1 = (int)f1 + 33;
    if (f1 == this.level) {
      return;
    }
    // Move the displayed level one step toward the target
    if (f1 > this.level) {
      f = 0.7F;
    } else {
      f = -0.7F;
    }
    this.level = this.level + f;
    // Clamped at zero so silence cannot push the level negative. A level above 28 simply lights
    // every bar.
    if (this.level < 0.0F) {
      this.level = 0.0F;
    }
    invalidate();
  }
}
