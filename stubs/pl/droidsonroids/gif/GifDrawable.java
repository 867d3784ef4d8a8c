package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;

/**
 * Stands in for the animated-GIF drawable, whose decoder is native and can't run here: it shows
 * the resource's first frame as a still image and answers the playback calls the app makes.
 */
public class GifDrawable extends BitmapDrawable implements Animatable {

    private boolean running;

    public GifDrawable(Resources res, int id) {
        super(res, BitmapFactory.decodeResource(res, id));
    }

    /** Back to the first frame. */
    public void reset() {
    }

    /** Loop count. */
    public void setLoopCount(int loopCount) {
    }

    /** Shows the given frame; a still image has only the first. */
    public void seekToFrame(int frameIndex) {
    }

    /** Number of frames. */
    public int getNumberOfFrames() {
        return 1;
    }

    /** Length of one loop in milliseconds: none for a still image. */
    public int getDuration() {
        return 0;
    }

    @Override
    public void start() {
        // Only the flag changes here and no frames play, unlike the library's animation.
        running = true;
    }

    @Override
    public void stop() {
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }
}
