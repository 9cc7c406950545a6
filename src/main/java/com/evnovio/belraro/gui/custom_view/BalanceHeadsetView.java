/*
 * Draws a square grid with two headphone icons and a draggable slider, and reports the slider
 * position as a balance value and a level value. The slider is stored as pixel coordinates inside
 * the inner track. Touches move it through updateFromTouch and are passed to a BalanceListener in
 * normalized form. buildCurve takes left and right levels in dB, draws a highlighted region and
 * sets limits that updateFromTouch then enforces. All sizes start in dp and are scaled by screen
 * density in init.
 */
package com.evnovio.belraro.gui.custom_view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.support.c.a.i;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.evnovio.petralex.R;

public class BalanceHeadsetView extends View implements View.OnTouchListener {

    private Paint trackPaint, labelPaint, bitmapPaint;
    private  Path curvePath;
    private i leftIcon, rightIcon;

    private boolean oneEar = false;
    private boolean dragging = false;
    private Bitmap sliderBitmap;
    private Paint pathPaint;

    /**
     * Slider centre in view pixels, written by setBalance and updateFromTouch.
     */
    private float  balanceX,
                   balanceY;
    private float density;
    /**
     * Given in dp and multiplied by density in init; at density 2 this gives padding 40, viewSize
     * 600 and sliderSize 60 pixels.
     */
    private float padding = 20;
    private float viewSize = 300;
    private float sliderSize = 30;

    /**
     * Side of the inner square between the paddings; at density 1 it is 300 - 2*20 = 260.
     */
    private float trackLength;

    private BalanceListener balanceListener = null;

    /**
     * Set by buildCurve and applied in updateFromTouch only after dragging has been turned on.
     */
    private float upperLimit = 0;
    private float lowerLimit = 0;
    private float sideLimit = 0;

    public BalanceHeadsetView(Context context) {
        super(context);
        init(context);
    }

    public BalanceHeadsetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BalanceHeadsetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {

        density = context.getApplicationContext().getResources().getDisplayMetrics().density;

        padding *= density;
        viewSize *= density;
        sliderSize *= density;

        balanceX *= density;
        balanceY *= density;

        trackLength = viewSize - padding * 2f;

        leftIcon = i.a(getResources(), R.drawable.svg_headphones_left, null);
        rightIcon = i.a(getResources(), R.drawable.svg_headphones_right, null);

        Bitmap orig_bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.png_slider_balance);
        sliderBitmap = Bitmap.createScaledBitmap(orig_bitmap, (int) (sliderSize ), (int) (sliderSize ), false);

        trackPaint = new Paint();
        trackPaint.setAntiAlias(true);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(density);
        trackPaint.setColor(getResources().getColor(R.color.item_white));

        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);

        labelPaint = new Paint();
        labelPaint.setColor(getResources().getColor(R.color.item_white));
        labelPaint.setAntiAlias(true);
        labelPaint.setStyle(Paint.Style.FILL);

        pathPaint =new Paint();
        pathPaint.setColor(getResources().getColor(R.color.item_orange));
        pathPaint.setAlpha(150);
        pathPaint.setStrokeWidth(3 * density);

        // Starts the slider centred at -53 dB: at density 1, balanceX = 150 and balanceY = 20 +
        // 53/60*260 ≈ 249.7.
        setBalance(-53, -53);

        setOnTouchListener(this);
    }

    /**
     * Clamps the touch to the inner square and moves the slider there; with oneEar the horizontal
     * position is kept. After buildCurve, the region limits below also apply.
     */
    private void updateFromTouch(MotionEvent motionEvent) {

        float x = motionEvent.getX(), y = motionEvent.getY();

        if (!oneEar) {
            if (x < padding)
                x = padding;
            else if (x > viewSize - padding)
                x = viewSize - padding;

            balanceX = x;
        }
        if (y < padding)
            y = padding;
        else if (y > viewSize - padding)
            y = viewSize - padding;

        balanceY = y;

        if (dragging) {

            // Y is limited first, using the current X: it must stay below the top limit, under
            // both diagonals and no higher than the top edge. X is then pushed back inside the
            // diagonals using the limited Y, so the order decides which coordinate gives way.
            balanceY = balanceY > upperLimit + padding ? upperLimit + padding : balanceY;
            balanceY = balanceY > balanceX + lowerLimit ? balanceX + lowerLimit : balanceY;
            balanceY = balanceY > -balanceX+trackLength / 2f+2*padding + sideLimit ? -balanceX+trackLength / 2f+2*padding + sideLimit : balanceY;
            balanceY = balanceY < padding ? padding : balanceY;
            if (!oneEar) {
                balanceX = balanceX < balanceY - lowerLimit ? balanceY - lowerLimit : balanceX;
                balanceX = balanceX > -balanceY + trackLength / 2f+2*padding + sideLimit ? -balanceY + trackLength / 2f+2*padding + sideLimit : balanceX;
            }
        }

        invalidate();
    }

    /**
     * The louder side sets the height, with 0 dB at the top edge and -60 dB at the bottom. The
     * left minus right difference sets X, and ±30 dB reaches the edges. For example, at density 1,
     * left -10 and right -40 give X = 150 - 130 = 20 and Y = 20 + 10/60*260 ≈ 63.3. Inputs are not
     * clamped here.
     */
    public void setBalance(float leftSizeDb, float rightSizeDb) {
        balanceY = padding + Math.max(leftSizeDb, rightSizeDb)/(-60)*(viewSize -padding *2);
        balanceX = viewSize / 2f+(float)(leftSizeDb-rightSizeDb)/(-30)*(viewSize-2f*padding)/2.f;

        invalidate();
    }

    /**
     * Clamps both levels to -90..0 dB and turns dragging on, so the path is drawn and the limits
     * take effect. It then centres the slider at the louder level, no lower than -53 dB, and
     * builds curvePath from the computed corner points.
     */
    public void buildCurve (float leftSizeDb, float rightSizeDb) {

        if (leftSizeDb > 0)
            leftSizeDb = 0;
        else if (leftSizeDb < -90)
            leftSizeDb = -90;

        if (rightSizeDb > 0)
            rightSizeDb = 0;
        else if (rightSizeDb < -90)
            rightSizeDb = -90;

        float balanceDb;

        dragging = true;

        if (Math.max(leftSizeDb, rightSizeDb) < -53)
            balanceDb = -53;
        else
            balanceDb = Math.max(leftSizeDb, rightSizeDb);

        setBalance(balanceDb, balanceDb);

        // For left -20 and right -40 at trackLength 260: upperLimit = 20/60*260 ≈ 86.7, lowerLimit
        // = 10/60*260 ≈ 43.3 and sideLimit ≈ 86.7.
        upperLimit =  Math.max(leftSizeDb, rightSizeDb)/-60f * trackLength;
        lowerLimit = (rightSizeDb+30)/-60f * trackLength;
        sideLimit = (leftSizeDb)/-60f * trackLength;

        int areaMove = 0;

        // balance is the left-right difference over 30 dB, clamped to ±1 when placing startZone on
        // the track; height is the louder level's depth below the top. In the same example,
        // balance ≈ -0.67, startZone ≈ 43.3 and height ≈ 86.7.
        float balance = (leftSizeDb-rightSizeDb)/-30f;
        float height = Math.max(leftSizeDb, rightSizeDb)/-60f*trackLength;
        float startZone = trackLength / 2f + ((balance>1)?1:(balance<-1)?-1:balance) * trackLength / 2f;

        float topSize,
              bottomSize;

        // areaMove 1 means startZone lies right of centre and the lines run toward the right edge;
        // topSize is the distance from startZone to the edge on its side.
        if (startZone > trackLength / 2) {
            areaMove = 1;
            topSize = trackLength - startZone;
        } else {
            topSize = startZone;
        }

        PointF
                valsRight = new PointF(trackLength / 2f + padding, height + padding),
                valsLeft = new PointF(startZone + padding, height + padding),
                valsLeftBottom = new PointF(),
                valsLeftTop = new PointF(),
                valsRightBottom = new PointF(),
                valsRightTop = new PointF();

        // A 45-degree line from the start point reaches the top edge if topSize covers height;
        // otherwise it meets the side edge at height - topSize below the top. In the example 43.3
        // < 86.7, so it meets the left edge at y ≈ 43.3 + padding, and valsRightTop becomes the
        // same object as valsLeftTop.
        if (topSize >= height) {
            valsLeftTop.x = startZone + padding + (areaMove == 1 ? 1 : -1)*height;
            valsLeftTop.y = padding;

            valsRightTop.x = padding + trackLength * areaMove;
            valsRightTop.y = padding;
        } else {
            valsLeftTop.x = padding + trackLength * areaMove;
            valsLeftTop.y = height - topSize + padding;

            valsRightTop = valsLeftTop;
        }

        valsLeftBottom.x = padding + trackLength * areaMove;
        valsLeftBottom.y = trackLength + padding;

        valsRightBottom.x = trackLength * (areaMove == 1 ? 0 : 1) + padding;
        valsRightBottom.y = trackLength + padding;

        PointF
                valsLeftSecond = new PointF(),
                valsRightSecond = new PointF();

        // When bottomSize is negative the second line ends on the top edge; otherwise it ends on
        // the far side at bottomSize below the top, and both points share one object. In the
        // example 86.7 - 130 < 0, so at density 1 the points are (280, 20) and (236.7, 20).
        bottomSize = height - trackLength / 2f;
        valsLeftSecond.x = padding + trackLength * (areaMove == 1 ? 0 : 1);

        if (bottomSize < 0) {
            valsLeftSecond.y = padding;
            valsRightSecond.x = trackLength / 2f+padding+(areaMove == 1 ? -1 : 1)*height;
            valsRightSecond.y = padding;
        } else {
            valsLeftSecond.y = bottomSize + padding;
            valsRightSecond = valsLeftSecond;
        }

        // Below -60 dB on both sides, height lies past the bottom edge, so the points are
        // reassigned onto the bottom edge. valsRight copies valsLeftTop before valsLeftTop is
        // replaced, and that replacement comes before valsRightTop.set, so a shared object from
        // the branch above does not overwrite the new point.
        if (leftSizeDb < -60 && rightSizeDb < -60) {
            valsRight.set(valsLeftTop);

            valsLeft.set(valsLeftBottom);
            valsLeftTop = new PointF(areaMove == 1 ? valsLeftTop.y : trackLength-valsLeftTop.y+2*padding, trackLength +padding);

            valsRightTop.set(valsLeftSecond);

            valsLeftBottom.set(valsRightBottom);

            valsRightSecond = new PointF(areaMove == 0 ? valsLeftSecond.y : trackLength-valsLeftSecond.y+2*padding, trackLength+padding);
            valsLeftSecond = valsRightSecond;
        }

        curvePath = new Path();

        // With oneEar the path outlines a band from the louder level, capped at the bottom edge,
        // down to the bottom; pathPaint keeps the default fill style, so the band is filled.
        if (oneEar) {
            curvePath.moveTo(padding, padding + height > padding + trackLength ? padding + trackLength : padding + height);
            curvePath.lineTo(padding, padding+trackLength);
            curvePath.lineTo(padding+trackLength, padding+trackLength);
            curvePath.lineTo(padding+trackLength, padding + height > padding + trackLength ? padding + trackLength : padding + height);
        } else {
            curvePath.moveTo(valsRight.x, valsRight.y);
            curvePath.lineTo(valsLeft.x, valsLeft.y);
            curvePath.lineTo(valsLeftTop.x, valsLeftTop.y);
            // In the below -60 dB case the pen jumps instead of drawing, which leaves a gap
            // between these two points.
            if (leftSizeDb< -60 && rightSizeDb<-60)
                curvePath.moveTo(valsRightTop.x, valsRightTop.y);
            else
                curvePath.lineTo(valsRightTop.x, valsRightTop.y);
            curvePath.lineTo(valsLeftBottom.x, valsLeftBottom.y);
            curvePath.lineTo(valsRightBottom.x, valsRightBottom.y);
            curvePath.lineTo(valsLeftSecond.x, valsLeftSecond.y);
            curvePath.lineTo(valsRightSecond.x, valsRightSecond.y);
        }

    }
    /**
     * Returns X from -1 at the left edge to 1 at the right, and Y from 0 at the bottom to 1 at the
     * top; the listener callbacks use the same formulas.
     */
    public PointF getBalance() {

        return new PointF((float)(balanceX-padding)*2/(viewSize-padding*2f)-1, (float)(viewSize-padding-balanceY)/(viewSize-padding*2f) );
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Gives the slider's offset from the centre as a percent, positive to the left; it fades
        // one icon in and the other out around alpha 125. At density 1 with the slider on the left
        // edge, process ≈ 86.7, so the left icon gets 211 and the right 39.
        double process = (viewSize/2f - balanceX) * 100 / (viewSize/2f);

        float bitmapX = balanceX - sliderSize / 2f;
        float bitmapY = balanceY - sliderSize / 2f;

        int ip = (int)process;
        int p = 125;
        int r_int = p + ip, l_int = p - ip;

        leftIcon.setBounds((int)padding,(int)padding, (int)(trackLength+(int)padding), (int)(trackLength+(int)padding));
        rightIcon.setBounds((int)padding,(int)padding, (int)(trackLength+(int)padding), (int)(trackLength+(int)padding));

        leftIcon.setAlpha(r_int);
        rightIcon.setAlpha(l_int);

        leftIcon.draw(canvas);
        rightIcon.draw(canvas);
        canvas.drawRect(padding, padding, viewSize - padding, viewSize - padding, trackPaint);

        int length = 8;
        float elementLength = (float) (viewSize - padding * 2) / length;

        // Seven inner lines split the track into eighths. The fourth, through the centre, is drawn
        // 5*density wide, and from the fifth on the width drops back to density, so the next
        // frame's border is thin again.
        for (int i = 1; i < length; i++){

            if (i==4)
                trackPaint.setStrokeWidth(5*density);
            if (i==5)
                trackPaint.setStrokeWidth(1*density);
            canvas.drawLine(padding, padding + elementLength*i, viewSize - padding, padding + elementLength*i, trackPaint);
            canvas.drawLine(padding + elementLength*i, padding, padding + elementLength*i, viewSize - padding, trackPaint);
        }

        // The region appears only after buildCurve has set dragging and curvePath.
        if (dragging)
            canvas.drawPath(curvePath, pathPaint);

        bitmapPaint.setAlpha(255);
        canvas.drawBitmap(sliderBitmap, bitmapX, bitmapY, bitmapPaint);

        labelPaint.setTextSize(14 * density);
        canvas.drawText("+", viewSize / 2 - labelPaint.measureText("+") / 2, padding - 5 * density, labelPaint);
        canvas.drawText("_", viewSize / 2 - labelPaint.measureText("_") / 2, viewSize - padding+10 * density, labelPaint);
        labelPaint.setTextSize(12 * density);
        canvas.drawText("Balance", padding + 10 * density, padding - 5 * density, labelPaint);
        // Rotating 90 degrees about the centre writes the +3 Db label along the right side;
        // rotating 180 more puts the next labels along the left side.
        canvas.rotate(90, viewSize / 2, viewSize / 2);
        canvas.drawText("+3 Db", viewSize / 2 - labelPaint.measureText("+3 Db") / 2, padding - 5 * density, labelPaint);
        canvas.rotate(180, viewSize / 2, viewSize / 2);
        canvas.drawText("Sound level", padding + 10 * density, padding - 5 * density, labelPaint);
        canvas.drawText("-3 Db", viewSize / 2 - labelPaint.measureText("-3 Db") / 2, padding - 5 * density, labelPaint);
    }

    /**
     * Ignores the parent's specs and always asks for a viewSize square.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        setMeasuredDimension((int) viewSize, (int) viewSize);
    }

    /**
     * Always returns true, so the view keeps the whole gesture. Down reports onPress and move
     * reports onDrag, both with the normalized values of getBalance; up and cancel report
     * onRelease only.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                updateFromTouch(event);
                if(balanceListener != null) {
                    double balanceY = (viewSize-padding-this.balanceY)/(viewSize-padding*2f);
                    double balanceX = (this.balanceX-padding)*2/(viewSize-padding*2f)-1;

                    balanceListener.onPress(balanceX, balanceY);
                }
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                updateFromTouch(event);
                if(balanceListener != null) {
                    balanceListener.onRelease();
                }
                break;

            case MotionEvent.ACTION_MOVE:
                updateFromTouch(event);
                if(balanceListener != null) {
                    double balanceY = (viewSize-padding-this.balanceY)/(viewSize-padding*2f);
                    double balanceX = (this.balanceX-padding)*2/(viewSize-padding*2f)-1;

                    balanceListener.onDrag(balanceX, balanceY);
                }
                break;

        }
        return true;
    }

    public void setOnBalanceListener(BalanceListener balanceListener){
        this.balanceListener = balanceListener;
    }

    /**
     * Takes effect on the next touch or buildCurve call; nothing is redrawn here.
     */
    public void setOneEar(boolean oneEar){
        this.oneEar = oneEar;
    }

    public interface BalanceListener{
        void onRelease();
        void onPress(double balanceX, double balanceY);
        void onDrag(double balanceX, double balanceY);
    }
}
