package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stands in for the GIF library's image view: a plain ImageView showing the drawable it is given.
 */
public class GifImageView extends ImageView {

    public GifImageView(Context context, AttributeSet attrs) {
        // A GIF given as the source in XML stays still here; the library animates it.
        super(context, attrs);
    }
}
