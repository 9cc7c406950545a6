/*
 * Plays an animated GIF decoded from a raw resource with android.graphics.Movie, looping it by the
 * uptime clock. onDraw scales the movie by the smaller view side divided by the movie height,
 * centres it, and calls invalidate so that frames keep coming. Both constructors switch the view
 * to a software layer. Nothing is drawn until setResourceId has decoded a movie.
 */
package com.evnovio.belraro.gui.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.RawRes;

import java.io.IOException;
import java.io.InputStream;

public class MoveGifView extends View {

    public long startTime;
    public Movie movie;

    public MoveGifView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        float density = context.getApplicationContext().getResources().getDisplayMetrics().density;
    }

    public MoveGifView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        float density = context.getApplicationContext().getResources().getDisplayMetrics().density;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (movie == null) {
            return;
        }
        // For example a 300 by 200 view with a movie 100 high gives scale 2.
        float scale = Math.min(getHeight(), getWidth()) / (1.f * movie.height());
        // Offsets are in scaled canvas units, so they are divided by the scale too
        float dx = (getWidth() - movie.width() * scale) / (2.f * scale);
        float dy = (getHeight() - movie.height() * scale) / (2.f * scale);
        long now = SystemClock.uptimeMillis();
        // A startTime of zero marks the first frame drawn, so playback starts from the first draw
        // and not from when the view was created.
        if (startTime == 0) {
            startTime = now;
        }
        int duration = movie.duration();
        // Elapsed time wraps modulo the duration to loop the movie, and a zero duration holds the
        // first frame and avoids dividing by zero.
        int relTime = duration > 0 ? (int) ((now - startTime) % duration) : 0;
        movie.setTime(relTime);
        canvas.scale(scale, scale);
        movie.draw(canvas, dx, dy);
        // Requesting another draw from onDraw makes the movie animate for as long as the view is
        // drawn.
        invalidate();
    }


    public final void setResourceId(@RawRes int id) {
        // Try-with-resources closes the stream; an IOException leaves movie as it was.
        try (InputStream is = getContext().getResources().openRawResource(id)) {
            movie = Movie.decodeStream(is);
        } catch (IOException ignored) {
        }
    }
}
