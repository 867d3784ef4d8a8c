/*
 * Draws a circular loader: a full ring in one colour, with an arc in another colour drawn over it
 * from twelve o'clock. In animated mode a handler loop grows the arc through one turn every two
 * seconds. At each full turn it swaps the two paints, so the arc's colour becomes the ring's.
 * setProgress stops that loop and shows a fixed arc instead. Bounds and paints are built on size
 * change or when animation starts, and detaching from the window cancels pending frames.
 */
package com.belbelia.android.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import fr.verrecchia.belbelia.android.R;

public class LoadingCircleView extends View {

    private long startTime = 0;
    private float sweepAngle = 0;
    /**
     * Milliseconds for one full turn of the arc.
     */
    private final int animationDuration = 2000;

    private RectF arcBounds;
    private Path arcPath;
    Paint arcPaint;
    Paint circlePaint;
    private float strokeWidth = 10.0f;
    private Context context;
    Handler handler = new android.os.Handler();
    private boolean animating = false;

    private Runnable frameRunnable = new Runnable() {
        @Override
        public void run() {
            // Sweep grows linearly with elapsed time; for example, 500 ms after startTime gives
            // 500 / 2000 * 360 = 90 degrees.
            sweepAngle = (float)((double)(System.currentTimeMillis() - startTime) / (double)animationDuration * 360);

            // On completing a turn the paints trade places, so the next lap draws the former ring
            // colour over the former arc colour, and the clock restarts from zero degrees.
            if (sweepAngle >= 360) {
                Paint temp = arcPaint;

                arcPaint = circlePaint;
                circlePaint = temp;

                startTime = System.currentTimeMillis();
                sweepAngle = 0;
            }

            // Reposts itself about every 16 ms, roughly 60 frames a second, until its callbacks
            // are removed.
            handler.postDelayed(this, 16);
            postInvalidate();
        }
    };

    public LoadingCircleView(Context context) {
        super(context);
        this.context = context;

        resetTiming();
    }

    public LoadingCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        resetTiming();
    }

    public LoadingCircleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        resetTiming();
    }

    public void resetTiming() {
        sweepAngle = 0;
        startTime = 0;
    }

    /**
     * Uses the larger side as the square's size and insets by half the stroke so the stroke stays
     * inside. For example, 100 by 80 with a 10 px stroke gives bounds from (5,5) to (95,95).
     */
    private void updateBounds() {
        strokeWidth = context.getResources().getDimension(R.dimen.project_header_loader_stroke_width);

        int width = this.getWidth();
        int height = this.getHeight();

        int squareSize = width > height ? width :  height;
        int radius = squareSize / 2;

        arcBounds = new RectF((strokeWidth / 2) + 0, (strokeWidth / 2), (radius + radius) - (strokeWidth / 2), (radius * 2) - (strokeWidth / 2));
    }

    private void buildPaints() {
        arcPath = new Path();
        arcPath.addArc(arcBounds, -90, sweepAngle);

        this.arcPaint = new Paint();
        this.arcPaint.setColor(ThemeColors.colorAccent);
        this.arcPaint.setStyle(Paint.Style.STROKE);
        this.arcPaint.setStrokeWidth(strokeWidth);
        this.arcPaint.setAntiAlias(true);

        this.circlePaint = new Paint();
        this.circlePaint.setColor(ContextCompat.getColor(context, R.color.value2));
        this.circlePaint.setStyle(Paint.Style.STROKE);
        this.circlePaint.setStrokeWidth(strokeWidth);
        this.circlePaint.setAntiAlias(true);
    }

    /**
     * Stops the frame loop and maps a percentage to degrees; for example, 25 gives 90. The fresh
     * paints undo any colour swap left from earlier laps.
     */
    public final void setProgress(float progress) {
        handler.removeCallbacks(frameRunnable);
        animating = false;
        sweepAngle = (progress / 100.0f) * 360.0f;

        this.arcPaint = new Paint();
        this.arcPaint.setColor(ThemeColors.colorAccent);
        this.arcPaint.setStyle(Paint.Style.STROKE);
        this.arcPaint.setStrokeWidth(strokeWidth);
        this.arcPaint.setAntiAlias(true);

        this.circlePaint = new Paint();
        this.circlePaint.setColor(ContextCompat.getColor(context, R.color.value2));
        this.circlePaint.setStyle(Paint.Style.STROKE);
        this.circlePaint.setStrokeWidth(strokeWidth);
        this.circlePaint.setAntiAlias(true);

        invalidate();
    }

    /**
     * Only a call made while not animating rebuilds bounds and paints and restarts the clock; any
     * call posts the frame runnable.
     */
    public final void startAnimation() {
        if (!animating) {
            animating = true;
            updateBounds();
            buildPaints();

            startTime = System.currentTimeMillis();
        }

        handler.post(frameRunnable);
    }

    /**
     * Posts a frame without touching the start time. The first frame computes the sweep from the
     * old clock, and if a full turn or more has passed, it swaps the paints and restarts.
     */
    public final void resumeAnimation() {
        handler.post(frameRunnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // In the layout editor bounds and paints are never built, so drawing is skipped.
        if (isInEditMode()) {
            return;
        }

        canvas.drawCircle(arcBounds.centerX(), arcBounds.centerY(), arcBounds.width() / 2, circlePaint);

        // The path is rebuilt every frame from the current sweep, drawn clockwise starting at -90
        // degrees, the top of the circle.
        arcPath.reset();
        arcPath.addArc(arcBounds, -90, sweepAngle);
        canvas.drawPath(arcPath, arcPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (!isInEditMode()) {
            updateBounds();
            buildPaints();
        }
    }
}
