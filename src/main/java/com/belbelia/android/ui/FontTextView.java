/*
 * Text view whose typeface is set once, during construction, from a custom layout attribute.
 * applyFont reads the first entry of AttrIds.customFontAttrs and loads fonts/<name>.ttf from
 * assets, where the name comes from a string resource chosen by the attribute value.
 */
package com.belbelia.android.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.belbelia.android.AttrIds;

import fr.verrecchia.belbelia.android.R;

public class FontTextView
    extends AppCompatTextView
{

    private final Context context;

    public FontTextView(Context context)
    {
        super(context);
        this.context = context;
        applyFont(null);
    }

    public FontTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        applyFont(attrs);
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        this.context = context;
        applyFont(attrs);
    }

    /**
     * Nothing happens in layout preview or when attrs is null, as with the single-argument
     * constructor, so those views keep their inherited typeface.
     */
    private void applyFont(AttributeSet attrs)
    {
        if (!isInEditMode() && attrs != null)
        {
            TypedArray a = context.obtainStyledAttributes(attrs, AttrIds.customFontAttrs);
            // Index 0 is the first attribute in AttrIds.customFontAttrs; the value is null when
            // the layout does not set it.
            String customFont = a.getString(0);
            if (customFont != null)
            {
                // icon, regular and bold each pick the string resource that names the file; other
                // values leave the typeface as inherited.
                if (customFont.equals("icon"))
                {
                    // createFromAsset throws when the built path names no file in assets, so a
                    // wrong string resource fails inflation.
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
                // An absent attribute defaults to the regular font.
                android.graphics.Typeface tf = Typeface.createFromAsset(context.getAssets(), (new StringBuilder("fonts/")).append(context.getString(R.string.regularFontName)).append(".ttf").toString());
                setTypeface(tf);
            }
            // Recycle the TypedArray only after this final read.
            setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | getPaintFlags());
            a.recycle();
        }
    }
}
