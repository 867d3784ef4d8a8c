package android.support.v4.content;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Stands in for the shrunk build's name of ContextCompat.
 */
public class a_2 {

    public static int c(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }

    public static Drawable a(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }
}
