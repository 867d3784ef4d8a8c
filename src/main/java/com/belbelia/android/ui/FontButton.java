/*
 * Button whose typeface comes from a custom layout attribute. Each constructor stores the context
 * and calls applyFont, which reads the first entry of AttrIds.customFontAttrs and loads the
 * matching font file from assets. setEnabled dims the button on releases before Lollipop.
 */
package com.belbelia.android.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.Button;

import com.belbelia.android.AttrIds;

import fr.verrecchia.belbelia.android.R;

public class FontButton
    extends Button
{

    private final Context context;

    public FontButton(Context context)
    {
        super(context);
        this.context = context;
        applyFont(context, null);
    }

    public FontButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        applyFont(context, attrs);
    }

    public FontButton(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.context = context;
        applyFont(context, attrs);
    }

    /**
     * Does nothing in layout preview or for a button built in code with no attrs; "icon",
     * "regular" and "bold" each pick a string resource and load fonts/<name>.ttf, so a bold name
     * of Sans-Bold loads fonts/Sans-Bold.ttf, while any other value or no value keeps the
     * inherited typeface.
     */
    private void applyFont(Context context, AttributeSet attrs)
    {
        if (!isInEditMode() && attrs != null)
        {
            TypedArray a = context.obtainStyledAttributes(attrs, AttrIds.customFontAttrs);
            // Index 0 is the first attribute of AttrIds.customFontAttrs.
            String customFont = a.getString(0);
            if (customFont != null)
            {
                if (customFont.equals("icon"))
                {
                    // createFromAsset throws if the built path names no file in assets, which
                    // fails inflation of the layout.
                    android.graphics.Typeface tf = Typeface.createFromAsset(context.getAssets(), (new StringBuilder("fonts/")).append(context.getString(R.string.fontIconName)).append(".ttf").toString());
                    setTypeface(tf);
                } else
                if (customFont.equals("regular"))
                {
                    android.graphics.Typeface tf = Typeface.createFromAsset(context.getAssets(), (new StringBuilder("fonts/")).append(context.getString(R.string.regularFontName)).append(".ttf").toString());
                    setTypeface(tf);
                } else
                if (customFont.equals("bold"))
                {
                    android.graphics.Typeface tf = Typeface.createFromAsset(context.getAssets(), (new StringBuilder("fonts/")).append(context.getString(R.string.boldFontName)).append(".ttf").toString());
                    setTypeface(tf);
                }
            }
            // Applied even when the font value matched nothing.
            setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | getPaintFlags());
            a.recycle();
        }
    }

    /**
     * Before Lollipop, alpha 0.5 marks a disabled button and 1.0 an enabled one; from Lollipop on,
     * alpha is left as it is.
     */
    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
        {
            if (enabled)
            {
                setAlpha(1.0F);
            } else
            {
                setAlpha(0.5F);
            }
        }
    }
}
