/*
 * Square touch pad that draws an 8x8 grid, two speaker drawables whose opacity follows the
 * horizontal balance, and a head icon at the balance point. setLevels turns two ear levels in dB
 * into clamping limits (bottomOffset, topOffset, sideOffset) and a shaded outline path; once it
 * has run, updateBalanceFromTouch keeps the finger position within those limits. onLayout sets
 * viewSize and headSize, then reapplies the stored levels and dB balance so earlier calls take
 * effect at the real size. With a listener set, touches drive the listener's DallaLinFragment:
 * down may show a dialog or start a tone, move updates the running tone thread, and up or cancel
 * interrupts it.
 */
package com.evnovio.belraro.gui.customView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import app.icons.IconResources;

import audio.VolumeTracker;

import app.subscription2.DismissListener;

import audio.tone.RampToneThread;
import audio.tone.ToneGenerator;

import balance.BalanceCallback;

import com.evnovio.belraro.R;
import com.evnovio.belraro.models.profile.Profile;

import audioroute.DeviceState;



import hearing.test.BalanceChangeListener;
import hearing.test.DallaLinFragment;

public class BalanceHeadsetView extends View implements View.OnTouchListener {

    /**
     * padding and iconSize start in density-independent units and become pixels in init. viewSize
     * is replaced in onLayout by the larger side of the view.
     */
    public float padding = 20f;
    public float viewSize = 300f;
    public float iconSize = 30f;
    public Paint strokePaint;
    public Paint bitmapPaint;
    public Bitmap headBitmap;
    public Paint textPaint;
    public Paint pathPaint;
    /**
     * Balance point in view pixels. X runs from padding at the left to viewSize - padding at the
     * right; Y grows downward from padding at the top.
     */
    public float balanceX;
    public float balanceY;
    /**
     * When true, touches move only balanceY, and setLevels draws a full-width band instead of the
     * outline.
     */
    public boolean oneEar = false;
    /**
     * Set by setLevels. Until then no outline is drawn and touches are clamped only to the grid
     * square.
     */
    public boolean touched = false;
    public VectorDrawableCompat leftSpeaker;
    public VectorDrawableCompat rightSpeaker;
    public BalanceCallback balanceListener = null;
    public Path balancePath;
    public float density;
    /**
     * Side of the inner square, viewSize minus both paddings, set in onLayout. It is 0 before the
     * first layout, which makes every offset 0.
     */
    public float headSize;

    /**
     * Pixel limits derived by setLevels from the clamped ear levels and applied in
     * updateBalanceFromTouch.
     */
    public float bottomOffset = 0.f;
    public float topOffset = 0.f;
    public float sideOffset = 0.f;
    /**
     * Last inputs to setLevels and setBalanceFromDb, kept so onLayout can reapply them once the
     * size is known.
     */
    public float leftLevel = -100; //dB
    public float rightLevel = -100; //dB
    public float leftDb = -53;
    public float rightDb = -53;

    public BalanceHeadsetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BalanceHeadsetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);

    }

    /**
     * Converts the padding and iconSize defaults to pixels, loads both speaker drawables and the
     * head bitmap scaled to iconSize, and prepares the four paints. Running it a second time would
     * multiply padding and iconSize by density again.
     */
    public final void init(Context context) {
        density = context.getApplicationContext().getResources().getDisplayMetrics().density;
        padding = padding * density;
        iconSize = iconSize * density;
        balanceX = balanceX * density;
        balanceY = balanceY * density;

        leftSpeaker = VectorDrawableCompat.create(this.getResources(), R.drawable.volume_left_s, null);
        rightSpeaker = VectorDrawableCompat.create(this.getResources(), R.drawable.volume_right_s, null);

        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.bg_balance_head_2_v3);
        headBitmap = Bitmap.createScaledBitmap(bitmap, (int) iconSize, (int) iconSize, false);

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(density);
        strokePaint.setColor(getResources().getColor(R.color.colorPrimary));

        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setColor(getResources().getColor(R.color.colorCategoryBackground));
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);

        pathPaint = new Paint();
        pathPaint.setColor(getResources().getColor(R.color.colorFill));
        pathPaint.setAlpha(150);
        pathPaint.setStrokeWidth(3 * density);

        setOnTouchListener(this);
    }

    /**
     *
     * @param left balance level when left ear has a level of sound and right doesn't,
     *                here the level of sound is measured in dB
     * @param right balance level when right ear has a level of sound and left doesn't,
     *                here the level of sound is measured in dB
     */
    public final void setBalanceFromDb(float left, float right) {
        leftDb = left;
        rightDb = right;
        // With a zero-size layout the inputs are only stored, and onLayout applies them later.
        if (viewSize <= 0) return;

        // The louder ear sets the height over a 60 dB span. Example: 0 dB puts the point at the
        // top edge, -30 dB halfway down the inner square, and -60 dB at the bottom.
        balanceY = padding + (viewSize - padding * 2) * (Math.max(left, right) / -60);
        // Every 30 dB of difference moves X half the inner width from center. Example: left -20
        // and right -50 give 30/-30 = -1, so X = viewSize/2 - inner/2 = padding, the left edge.
        // Nothing clamps the result, so a gap above 30 dB places X past the grid edge.
        balanceX = (viewSize) / 2 + ((viewSize - padding * 2) * (((left - right) / -30))) / 2;
        invalidate();
    }

    /**
     * @param left balance level when left ear has a level of sound and right doesn't,
     *             here the level of sound is measured in dB
     * @param right balance level when right ear has a level of sound and left doesn't,
     *              here the level of sound is measured in dB
     */
    public final void setLevels(float left, float right) {
        leftLevel = left;
        rightLevel = right;
        if (viewSize <= 0) return;
        // Levels are clamped to the range -90..0 dB here, while leftLevel and rightLevel keep the
        // unclamped inputs.
        if (left > 0) {
            left = 0;
        } else if (left < -90) {
            left = -90;
        }

        if (right > 0) {
            right = 0;
        } else if (right < -90) {
            right = -90;
        }
        touched = true;

        // The louder ear sets the height, but never below -53 dB. Example: levels -70 and -80
        // become -53, so balanceY = padding + inner*53/60. X is reset to the center.
        float balanceYLevel = Math.max(left, right) < -53 ? -53 : Math.max(left, right);
        balanceY = padding + (viewSize - padding * 2) * (balanceYLevel / -60);
        balanceX = (viewSize) / 2;

        // Each offset maps a level onto headSize over 60 dB: bottomOffset uses the louder ear,
        // topOffset uses right + 30, and sideOffset uses left. Example: left -30, right -60 and
        // headSize 600 give 300 for all three.
        bottomOffset = (Math.max(left, right) / -60) * headSize;
        topOffset = ((30 + right) / -60) * headSize;
        sideOffset = (left / -60) * headSize;

        // Outline of the area the balance point may reach, built from the top edge down
        float diffRatio = (left - right) / -30;
        float levelOffset = (Math.max(left, right) / -60) * headSize;
        // The ratio is clamped to -1..1 so the peak stays on the head square. A louder left ear
        // gives a negative ratio and moves the peak to the left.
        if (diffRatio > 1) {
            diffRatio = 1;
        } else if (diffRatio < -1) {
            diffRatio = -1;
        }
        // peakX runs from 0 at the left edge to headSize at the right. side is 1 when the peak is
        // right of center, and peakDistance is its gap to the nearer vertical edge.
        float peakX = diffRatio * headSize / 2 + headSize / 2;
        float peakDistance;
        int side;
        if (peakX > headSize / 2) {
            peakDistance = headSize - peakX;
            side = 1;
        } else {
            peakDistance = peakX;
            side = 0;
        }

        // p1 is at the center and p2 at the peak, both levelOffset below the top. If the nearer
        // edge is at least levelOffset away, p3 climbs at 45 degrees to the top edge and p4 is the
        // top corner on that side. Otherwise p3 meets the side edge and p4 is the same PointF
        // object.
        PointF p1 = new PointF(headSize / 2 + padding, padding + levelOffset);
        PointF p2 = new PointF(peakX + padding, padding + levelOffset);
        PointF p3 = new PointF();
        PointF p4 = new PointF();
        if (peakDistance >= levelOffset) {
            p3.x = (side == 1 ? 1 : -1) * levelOffset + (peakX + padding);
            p3.y = padding;
            p4.x = headSize * side + padding;
            p4.y = padding;
        } else {
            p3.x = headSize * side + padding;
            p3.y = levelOffset - peakDistance + padding;
            p4 = p3;
        }

        // p5 and p6 are the bottom corners, with p5 on the peak's side. p7 lies on the opposite
        // side edge. When levelOffset is under half the head, p7 is that top corner and p8 sits
        // levelOffset from center along the top; otherwise p7 drops bottomDistance down the edge
        // and p8 is the same object.
        PointF p5 = new PointF(side * headSize + padding, padding + headSize);
        int otherSide = side == 1 ? 0 : 1;
        PointF p6 = new PointF(otherSide * headSize + padding, padding + headSize);
        PointF p7 = new PointF();
        PointF p8 = new PointF();
        float bottomDistance = levelOffset - headSize / 2;
        p7.x = (side == 1 ? 0 : 1) * headSize + padding;
        if (bottomDistance < 0) {
            p7.y = padding;
            p8.x = (side == 1 ? -1 : 1) * levelOffset + (headSize / 2 + padding);
            p8.y = padding;
        } else {
            p7.y = bottomDistance + padding;
            p8 = p7;
        }

        // Both levels very low: the outline is mirrored onto the bottom edge
        if (left < -60 && right < -60) {
            p1.set(p3);
            p2.set(p5);
            // p3 and p8 are replaced by points on the bottom edge. Their x comes from the earlier
            // y of p3 and of p7, measured from the left or the right depending on side.
            float mirroredX = side == 1 ? p3.y : headSize - p3.y + padding * 2;
            p3 = new PointF(mirroredX, headSize + padding);
            p4.set(p7);
            p5.set(p6);
            float mirroredEndX;
            if (side == 0) {
                mirroredEndX = p7.y;
            } else {
                mirroredEndX = padding * 2 + (headSize - p7.y);
            }
            p8 = new PointF(mirroredEndX, headSize + padding);
            p7 = p8;
        }

        balancePath = new Path();
        // The one-ear band spans the full width from levelOffset down to the bottom. Its top is
        // capped at the bottom edge, since a -90 dB level makes levelOffset 1.5 times headSize.
        if (oneEar) {
            balancePath.moveTo(padding, levelOffset + padding > padding + headSize ? headSize + padding : levelOffset + padding);
            balancePath.lineTo(padding, headSize + padding);
            balancePath.lineTo(padding + headSize, headSize + padding);
            balancePath.lineTo(padding + headSize, levelOffset + padding > padding + headSize ? padding + headSize : padding + levelOffset);
        } else {
            balancePath.moveTo(p1.x, p1.y);
            balancePath.lineTo(p2.x, p2.y);
            balancePath.lineTo(p3.x, p3.y);
            // In the mirrored case the pen jumps to p4 instead of drawing to it, so the outline
            // has two separate pieces.
            if (left < -60 && right < -60) {
                balancePath.moveTo(p4.x, p4.y);
            } else {
                balancePath.lineTo(p4.x, p4.y);
            }
            balancePath.lineTo(p5.x, p5.y);
            balancePath.lineTo(p6.x, p6.y);
            balancePath.lineTo(p7.x, p7.y);
            balancePath.lineTo(p8.x, p8.y);
        }
        invalidate();
    }

    /**
     * Normalizes the point: Y runs from 0 at the bottom edge to 1 at the top, and X from -1 at the
     * left edge to 1 at the right. Example: the view center gives (0, 0.5).
     */
    public PointF getBalance() {
        float balanceY = ((viewSize - padding - this.balanceY)) / ((viewSize - padding * 2));
        float balanceX = 2*((this.balanceX - padding)) / ((viewSize - padding * 2)) -1;
        return new PointF(balanceX,balanceY);
    }

    /**
     * Only stores the flag. It takes effect on the next setLevels and the next touch, and no
     * redraw is requested here.
     */
    public void setOneEar(boolean oneEar) {
        this.oneEar = oneEar;
    }

    public void setOnBalanceListener(BalanceCallback balanceListener) {
        this.balanceListener = balanceListener;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The head bitmap is centered on the balance point.
        float startX = balanceX - iconSize / 2f;
        float startY = balanceY - iconSize / 2f;

        // Both speaker drawables fill the inner square and are layered over each other.
        int start = (int) padding;
        int end = (int) (headSize + start);
        leftSpeaker.setBounds(start, start, end, end);
        rightSpeaker.setBounds(start, start, end, end);


        // alpha is 0 at the center, so both speakers draw at 125. It rises toward 100 as the point
        // moves left, making the left speaker stronger and the right one fainter, and it goes
        // negative to the right.
        int alpha = (int) (100 * (viewSize / 2 - balanceX) / (viewSize / 2));
        leftSpeaker.setAlpha(125 + alpha);
        leftSpeaker.draw(canvas);
        rightSpeaker.setAlpha(125 - alpha);
        rightSpeaker.draw(canvas);

        canvas.drawRect(padding, padding, viewSize - padding, viewSize - padding, strokePaint);

        float textMargin = 5 * density;

        // Seven lines each way split the inner square into 8 rows and columns. The middle pair (i
        // = 4) is drawn five times thicker, and the width is reset at i = 5.
        int rowsColumnsCount = 8;
        float delta = (viewSize - padding * 2 )/rowsColumnsCount;
        for (int i = 1; i < rowsColumnsCount; i++) {

            if (i == rowsColumnsCount / 2) {
                strokePaint.setStrokeWidth(5 * density);
            }
            if (i == rowsColumnsCount / 2 + 1) {
                strokePaint.setStrokeWidth(density);
            }
            canvas.drawLine(padding, padding + delta * i, viewSize - padding, padding + delta * i, strokePaint);
            canvas.drawLine(padding + delta * i, padding, padding + delta * i, viewSize - padding, strokePaint);
        }


        // The outline only appears after setLevels has built balancePath.
        if (touched) {
            canvas.drawPath(balancePath, pathPaint);
        }


        bitmapPaint.setAlpha(255);
        canvas.drawBitmap(headBitmap, startX, startY, bitmapPaint);

        textPaint.setTextSize(14 * density);
        canvas.drawText("+", viewSize / 2 - textPaint.measureText("+") / 2, padding - textMargin, textPaint);
        canvas.drawText("_", viewSize / 2 - textPaint.measureText("_") / 2, viewSize - padding + 2 * textMargin, textPaint);

        textPaint.setTextSize(12 * density);
        canvas.drawText("Balance", padding + 2 * textMargin, padding - textMargin, textPaint);

        // Rotating about the center lets the same top-edge coordinates place labels along the
        // right side (90 degrees) and then, after 180 more, along the left side.
        canvas.rotate(90, viewSize / 2, viewSize / 2);
        canvas.drawText("+3 Db", viewSize / 2 - textPaint.measureText("+3 Db") / 2, padding - textMargin, textPaint);

        canvas.rotate(180, viewSize / 2, viewSize / 2);
        canvas.drawText("Sound level", padding + 2 * textMargin, padding - textMargin, textPaint);
        canvas.drawText("-3 Db", viewSize / 2 - textPaint.measureText("-3 Db") / 2, padding - textMargin, textPaint);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The larger side is used, so the drawing assumes a square view. setBalanceFromDb runs
        // after setLevels, so its point replaces the centered one that setLevels sets.
        viewSize = Math.max(right - left, bottom - top);
        headSize = viewSize - padding * 2;
        setLevels(leftLevel, rightLevel);
        setBalanceFromDb(leftDb, rightDb);
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {


        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each action first moves the point to the finger. The listener must be a
                // BalanceChangeListener, because its fragment supplies the tone generator.
                updateBalanceFromTouch(event);
                if (balanceListener != null) {
                    // Same normalization as getBalance: X from -1 to 1, Y from 0 at the bottom to
                    // 1 at the top.
                    double balanceY = ((viewSize - padding - this.balanceY)) / ((viewSize - padding * 2));
                    double balanceX = 2*((this.balanceX - padding)) / ((viewSize - padding * 2)) -1;

                    BalanceChangeListener listener = (BalanceChangeListener) balanceListener;
                    int state = DeviceState.sharedInstance.getCurrentRoute();
                    DallaLinFragment fragment = listener.fragment;
                    // When the current route is 0, a choice dialog appears instead of a tone.
                    // Otherwise a tone plays only if the tracked volume equals targetVolume; if
                    // not, a non-cancelable alert is shown.
                    if (state == 0) {
                        IconResources.INSTANCE.showChoiceDialog(fragment.requireActivity());
                    } else {
                        VolumeTracker tracker = VolumeTracker.INSTANCE;
                        if (tracker.getVolume() != tracker.targetVolume) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext());
                            builder.setTitle(2131951690);
                            builder.setCancelable(false);
                            builder.setMessage(2131951685);
                            builder.setPositiveButton(2131951649, new DismissListener(10));
                            builder.create().show();
                        } else {
                            // ears is 3 for both ears, 1 for only left, and 2 for any other
                            // tested-ear value.
                            int ears = 2;
                            if (fragment.profile.getTestEar() == Profile.TestedEars.BOTH) {
                                ears = 3;
                            } else if (fragment.profile.getTestEar() == Profile.TestedEars.ONLY_LEFT) {
                                ears = 1;
                            }
                            fragment.toneGenerator.play(DallaLinFragment.FREQUENCIES[fragment.frequencyIndex], -1, balanceX, balanceY, ears);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                updateBalanceFromTouch(event);
                if (balanceListener != null) {
                    double balanceY = ((viewSize - padding - this.balanceY)) / ((viewSize - padding * 2));
                    double balanceX = 2*((this.balanceX - padding)) / ((viewSize - padding * 2)) -1;

                    // Move only updates a tone thread already started by a down event. If none is
                    // running, moving just repositions the point.
                    RampToneThread toneThread = ((BalanceChangeListener) balanceListener).fragment.toneGenerator.toneThread;
                    if (toneThread != null) {
                        toneThread.updateBalance(balanceX, balanceY);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                updateBalanceFromTouch(event);
                if (balanceListener != null) {
                    // Interrupting the thread and clearing the reference means later moves find no
                    // thread until the next down starts one.
                    ToneGenerator toneGenerator = ((BalanceChangeListener) balanceListener).fragment.toneGenerator;
                    Thread toneThread = toneGenerator.toneThread;
                    if (toneThread != null) {
                        toneThread.interrupt();
                        toneGenerator.toneThread = null;
                    }
                }
                break;
        }
        // Returning true consumes the down event, which keeps the move and up events of the same
        // gesture coming to this view.
        return true;
    }

    public final void updateBalanceFromTouch(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // In one-ear mode X keeps its value and only Y follows the finger. Both coordinates are
        // first clamped to the grid square.
        if (!oneEar) {
            if (x < padding) {
                x = padding;
            } else if (x > viewSize - padding) {
                x = viewSize - padding;
            }
            balanceX = x;
        }
        if (y < padding) {
            y = padding;
        } else if (y > viewSize - padding) {
            y = viewSize - padding;
        }
        balanceY = y;

        // After setLevels, Y may go no lower than padding + bottomOffset and must stay above two
        // 45-degree lines set by topOffset and sideOffset; then X is pulled inside the same lines.
        // Example: padding 60, headSize 600, left -30 and right -60 give offsets of 300, and a
        // touch at (360, 700) is clamped to 660 by the square, then to 360 by bottomOffset.
        if (touched) {
            if (balanceY > padding + bottomOffset) {
                balanceY = padding + bottomOffset;
            }
            if (balanceY > balanceX + topOffset) {
                balanceY = balanceX + topOffset;
            }
            if (balanceY > padding * 2 + (headSize / 2f + -balanceX) + sideOffset) {
                balanceY = padding * 2 + (headSize / 2f + -balanceX) + sideOffset;
            }
            // The diagonal limits can push Y above the grid, so it is raised back to padding
            // before X is adjusted.
            if (balanceY < padding) {
                balanceY = padding;
            }

            if (!oneEar) {
                if (balanceX < balanceY - topOffset) {
                    balanceX = balanceY - topOffset;
                }
                if (balanceX > padding * 2 + (headSize / 2f + -balanceY) + sideOffset) {
                    balanceX = padding * 2 + (headSize / 2f + -balanceY) + sideOffset;
                }
            }
        }
        invalidate();
    }
}
