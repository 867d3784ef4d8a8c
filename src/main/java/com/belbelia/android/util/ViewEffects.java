package com.belbelia.android.util;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.Layout;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.belbelia.android.ui.IconView;

import fr.verrecchia.belbelia.android.R;

/**
 * Set of methods used to add visual effects to given {@link View}s.
 */
public final class ViewEffects {

    /**
     * Mask an image with a 9-patch.
     *
     * @param context    The context. Must not be {@code null}.
     * @param bitmap     The image to mask. Must not be {@code null}.
     * @param resourceId The id of the 9-patch resource in the drawable folder. Must be a valid id.
     * @param width      The width of the returned bitmap.
     * @param height     The height of the returned bitmap.
     *                   The bitmap is cropped to fit those dimensions without stretching it.
     * @return A {@link Bitmap} made from the given one, masked by the 9-patch associated
     *         with the given id.
     */
    public static Bitmap maskWithNinePatch(Context context, Bitmap bitmap, int resourceId,
                                           int width, int height) {

        // Load 9-patch image
        Bitmap ninePatchBitmap = BitmapFactory.decodeResource(context.getResources(),
                resourceId);

        // Get padding
        byte[] chunk = ninePatchBitmap.getNinePatchChunk();
        // The resource must be a compiled 9-patch. For a plain image getNinePatchChunk() returns
        // null.
        Rect padding = new Rect();
        NinePatchDrawable npd = new NinePatchDrawable(context.getResources(), ninePatchBitmap,
                chunk, padding, null);
        // The bounds set the size the 9-patch stretches to. Only its stretchable areas grow to
        // fill width x height.
        npd.setBounds(0, 0, width, height);

        // Store the 9-patch as the mask
        Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The 9-patch's own alpha becomes the mask. Where it is transparent, the image will be cut
        // away.
        Canvas canvas = new Canvas(mask);
        npd.draw(canvas);

        // Create resulting bitmap
        Bitmap resultingBitmap = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(),
                Bitmap.Config.ARGB_8888);

        // The result has the mask's size, and the image is drawn unscaled at 0,0. A 400x300 image
        // at width 200 and height 200 loses its right 200 px and bottom 100 px. A smaller image
        // leaves transparent margins.
        Canvas mCanvas = new Canvas(resultingBitmap);
        Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // DST_IN keeps the image already drawn, scaled by the mask's alpha. An opaque image pixel
        // under mask alpha 128 ends near 128, and under mask alpha 0 it disappears.
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        // Draw the original bitmap
        mCanvas.drawBitmap(bitmap, 0, 0, null);

        // Mask it with the 9-patch
        mCanvas.drawBitmap(mask, 0, 0, mPaint);
        mPaint.setXfermode(null);

        return resultingBitmap;
    }

    /**
     * Creates a tinted version of the given Drawable.
     *
     * @param drawable    Drawable to tint
     * @param color       Desired color
     * @param tintCompat  Unused.
     * @return A tinted version of the given Drawable.
     */
    public static Drawable tintDrawable(Drawable drawable, int color, boolean tintCompat) {
        // mutate() keeps the tint from reaching other drawables that share this one's resource
        // state. The wrap lets setTint work on older platform versions.
        Drawable wrappedDrawable = DrawableCompat.wrap(drawable).mutate();
        DrawableCompat.setTint(wrappedDrawable, color);
        return wrappedDrawable;
    }

    /**
     * Creates an {@link IconView} showing a glyph of the icon font.
     *
     * @param context           The context. Must not be {@code null}.
     * @param stringRes         The string resource of the icon code.
     * @param colorRes          The color resource of the tint.
     * @param fontSizeDimenRes  Ignored, the home icon font size is always used.
     * @return An {@link IconView} containing the icon.
     */
    public static IconView createIconView(Context context, int stringRes, int colorRes,
                                          int fontSizeDimenRes) {

        IconView iconView = new IconView(context);

        // Font
        String fontName = "fonts/" + context.getString(R.string.fontIconName) + ".ttf";
        // The font is loaded from assets on every call, from "fonts/<fontIconName>.ttf". That file
        // must exist, or font creation fails.
        Typeface font = Typeface.createFromAsset(context.getAssets(), fontName);

        // String
        String iconString = context.getString(stringRes);

        iconView.setText(iconString);
        iconView.setTypeface(font);
        iconView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                context.getResources().getDimension(R.dimen.home_icon_font_size));

        // Color
        int iconColor = ContextCompat.getColor(context, colorRes);
        iconView.setTextColor(iconColor);
        iconView.setAlignment(Layout.Alignment.ALIGN_CENTER);

        return iconView;
    }

    /**
     * Fade from the given alpha to opaque, without delay.
     *
     * @param view        View to animate
     * @param from        Starting alpha value
     * @param to          Ignored, the view always ends opaque
     * @param duration    The duration of the animation.
     * @param startDelay  Ignored, the animation starts immediately.
     */
    public static void fadeAlpha(final View view, float from, float to, int duration, int startDelay) {

        // No listener is passed, so the caller is not told when the fade ends.
        ViewEffects.animateAlpha(view, from, 1f, duration, 0, null);
    }

    /**
     * Fade from the given alpha to the given other alpha.
     *
     * @param view  View to animate
     * @param from  Starting alpha value
     * @param to    Ending alpha value
     */
    public static void animateAlpha(final View view, float from, float to, int duration, int startDelay,
                                    Animator.AnimatorListener listener) {

        // ValueAnimator's default interpolator applies, so the alpha changes slowest at both ends.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(from, to);
        valueAnimator.setDuration(duration);
        valueAnimator.setStartDelay(startDelay);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                // The value is a boxed Float because the animator was built with ofFloat.
                float val = (Float) animator.getAnimatedValue();
                view.setAlpha(val);
            }
        });
        // A listener gets its end callback after the last alpha has been set.
        if (listener != null) {
            valueAnimator.addListener(listener);
        }
        valueAnimator.start();
    }

    /**
     * Animate the padding top property of a view down to zero.
     *
     * @param view      The view to animate.
     * @param from      The starting padding top value.
     * @param to        Ignored, the animation always ends at zero.
     * @param duration  The duration of the animation.
     * @param startDelay    Ignored, the animation starts immediately.
     */
    public static void animatePaddingTop(final View view, int from, int to, int duration,
                                         int startDelay) {

        // The ints are widened to floats and truncated back on every frame. Starting at 120, the
        // decelerate curve takes large steps first. Values between 0 and 1 already truncate to 0.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(from, 0);
        valueAnimator.setDuration(duration);
        valueAnimator.setStartDelay(0);
        valueAnimator.setInterpolator(new DecelerateInterpolator());

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                float val = (Float) animator.getAnimatedValue();
                // The other three paddings are read on each frame, so changes made to them during
                // the animation are kept.
                view.setPadding(
                        view.getPaddingLeft(),
                        (int) val,
                        view.getPaddingRight(),
                        view.getPaddingBottom()
                );
            }
        });
        valueAnimator.start();
    }
}
