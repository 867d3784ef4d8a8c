/*
 * Edit text whose typeface is read once, at construction, from a custom layout attribute.
 * applyFont takes the first entry of AttrIds.customFontAttrs and loads fonts/<name>.ttf from
 * assets, where the name comes from a string resource chosen by the attribute value; when the
 * attribute is absent, the regular font is used.
 */
package com.belbelia.android.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.belbelia.android.AttrIds;

import fr.verrecchia.belbelia.android.R;

public class FontEditText
    extends AppCompatEditText
{

    private final Context context;

    public FontEditText(Context context)
    {
        super(context);
        this.context = context;
        applyFont(null);
    }

    public FontEditText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        applyFont(attrs);
    }

    public FontEditText(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.context = context;
        applyFont(attrs);
    }

    /**
     * Skipped in layout preview and when attrs is null, so a field built with the single-argument
     * constructor keeps its inherited typeface.
     */
    private void applyFont(AttributeSet attrs)
    {
        if (!isInEditMode() && attrs != null)
        {
            TypedArray a = context.obtainStyledAttributes(attrs, AttrIds.customFontAttrs);
            // Index 0 is the first attribute of AttrIds.customFontAttrs.
            String customFont = a.getString(0);
            if (customFont != null)
            {
                // Only icon, regular and bold are recognised; any other value leaves the inherited
                // typeface but still gets the paint flags below.
                if (customFont.equals("icon"))
                {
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
            } else
            {
                // With no attribute at all it falls back to the regular font, so a regularFontName
                // of Sans loads fonts/Sans.ttf.
                android.graphics.Typeface tf = Typeface.createFromAsset(context.getAssets(), (new StringBuilder("fonts/")).append(context.getString(R.string.regularFontName)).append(".ttf").toString());
                setTypeface(tf);
            }
            // ORs in anti-aliasing and subpixel text while keeping the flags already set.
            setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | getPaintFlags());
            // Recycling hands the TypedArray back for reuse, so it must come after the last read
            // from it.
            a.recycle();
        }
    }
}
