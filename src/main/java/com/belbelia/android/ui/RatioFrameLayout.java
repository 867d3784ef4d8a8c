/*
 * Frame layout held to a fixed aspect ratio. It takes the full width offered and derives the
 * height from two ratios read from XML attributes. When that height overflows and the width ratio
 * is the smaller one, it fits the height instead and derives the width from it.
 */
package com.belbelia.android.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.belbelia.android.AttrIds;

public class RatioFrameLayout extends FrameLayout {
    private float heightRatio = 1.0f;
    private float widthRatio = 1.0f;
    private Context context;

    public RatioFrameLayout(Context context) {
        super(context);
        this.context = context;

        readAttributes(null);
    }

    public RatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        readAttributes(attrs);
    }

    public RatioFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        readAttributes(attrs);
    }

    /**
     * Attribute index 0 is the width ratio and index 1 the height ratio; both default to 1, which
     * gives a square.
     */
    private void readAttributes(AttributeSet attrs) {
        if (!isInEditMode() && attrs != null) {

            TypedArray a = context.obtainStyledAttributes(attrs, AttrIds.ratioAttrs);
            this.heightRatio = a.getFloat(1, 1.0f);
            this.widthRatio = a.getFloat(0, 1.0f);
            a.recycle();
        }
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        int parentWidth = MeasureSpec.getSize(widthSpec);
        int parentHeight = MeasureSpec.getSize(heightSpec);

        int width = parentWidth;
        // Height is width times widthRatio over heightRatio; for example, width 400 with ratios 1
        // and 2 gives 200. If the parent offers only 100, the height becomes 100 and the width 100
        // * 2 / 1 = 200.
        int height = (int)(width * widthRatio / heightRatio);

        if (height > parentHeight && widthRatio < heightRatio) {
            height = parentHeight;
            width = (int) (height * heightRatio / widthRatio);
        }

        widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthSpec, heightSpec);
    }
}
