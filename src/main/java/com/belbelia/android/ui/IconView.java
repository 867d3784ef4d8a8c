/*
 * Drawable that lays out its text once per change and draws it centred. Each setter that affects
 * size (text, typeface, size and alignment) rebuilds the StaticLayout through updateLayout, while
 * colour, alpha and colour filter only repaint. Until one of the size setters is called, layout is
 * null, so the drawable reports no intrinsic size and draws nothing.
 */
package com.belbelia.android.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

/**
 * Drawable showing a text, here a glyph of the icon font; used as menu and tab icon.
 */
public final class IconView extends Drawable {

    private final Context context;
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
    private StaticLayout layout;

    public IconView(Context context) {
        this.context = context;
    }

    public final void setText(String text) {
        this.text = text;
        this.updateLayout();
    }

    public final void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        this.updateLayout();
    }

    public final void setTextSize(int unit, float size) {
        // Converts size from the given unit to pixels using the screen's metrics; for example,
        // COMPLEX_UNIT_DIP with 24 on a screen of density 2 gives 48.
        paint.setTextSize(TypedValue.applyDimension(unit, size, context.getResources().getDisplayMetrics()));
        this.updateLayout();
    }

    public final void setTextColor(int color) {
        // Only invalidates, because colour does not change any measurement. Paint.setColor sets
        // alpha as well, so it overrides an earlier setAlpha.
        paint.setColor(color);
        this.invalidateSelf();
    }

    public final void setAlignment(Layout.Alignment alignment) {
        this.alignment = alignment;
        this.updateLayout();
    }

    private void updateLayout() {
        // The layout width is the measured text width rounded up, so 23.2 px becomes 24 and text
        // without newlines is not wrapped.
        int width = (int) Math.ceil(paint.measureText(text));
        layout = new StaticLayout(text, paint, width, alignment, 1f, 0f, false);
        this.invalidateSelf();
    }

    @Override
    public int getIntrinsicWidth() {
        // -1 tells the framework that the drawable has no intrinsic size.
        return layout == null ? -1 : layout.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return layout == null ? -1 : layout.getHeight();
    }

    @Override
    public void draw(Canvas canvas) {
        if (layout == null) {
            return;
        }
        // The text is centred in the bounds it is given.
        Rect bounds = this.getBounds();
        canvas.save();
        // Shifts the layout by half the free space: bounds of 0,0,100,100 with a 24 by 30 layout
        // give a shift of 38 across and 35 down.
        canvas.translate(bounds.left + (bounds.width() - layout.getWidth()) / 2f,
                bounds.top + (bounds.height() - layout.getHeight()) / 2f);
        layout.draw(canvas);
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        this.invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        this.invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
