/*
 * Draws a filled triangle pointing right, coloured from an XML attribute with a resource colour as
 * fallback.
 */
package com.belbelia.android.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.belbelia.android.AttrIds;

import fr.verrecchia.belbelia.android.R;

public class TriangleShapeView extends View {
    private Path trianglePath;
    private Paint fillPaint;

    public TriangleShapeView(Context context) {
        super(context);
        initialize(context, null);
    }

    public TriangleShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public TriangleShapeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context, attrs);
    }

    /**
     * The resource colour is set first so the view has a fill in the editor or without attributes;
     * attribute index 0 overrides it when present.
     */
    private void initialize(Context context, AttributeSet attrs) {
        trianglePath = new Path();
        fillPaint = new Paint();

        fillPaint.setColor(ContextCompat.getColor(context, R.color.value3));

        if (!isInEditMode() && attrs != null) {

            TypedArray a = context.obtainStyledAttributes(attrs, AttrIds.triangleColorAttrs);
            int color = a.getColor(0, ContextCompat.getColor(context, R.color.value3));
            fillPaint.setColor(color);
            a.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The base lies on the left edge, centred vertically and as tall as the view is wide, with
        // the tip at the centre. For example, a 100 by 200 view gives corners (0,50), (50,100) and
        // (0,150).
        int centerX = this.getWidth() / 2;
        int centerY = this.getHeight() / 2;

        this.trianglePath.reset();
        this.trianglePath.moveTo(0, centerY);
        this.trianglePath.lineTo(0, centerY - centerX);
        this.trianglePath.lineTo(centerX, centerY);
        this.trianglePath.lineTo(0, centerY + centerX);
        this.trianglePath.close();

        canvas.drawPath(trianglePath, fillPaint);
    }
}
