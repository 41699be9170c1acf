/*
 * Gives Robolectric a working Movie for GIFs. decodeStream runs Glide's StandardGifDecoder and
 * keeps a copy of every frame along with each frame's cumulative end time, and draw() paints the
 * frame that covers the time last passed to setTime().
 */
package com.zentaza.animatedgiflivewallpapers;

import android.graphics.*;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.*;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

/** Stand-in for the platform GIF decoder behind Movie, which Robolectric lacks: Glide's GIF decoder gives the frames. */
@Implements(Movie.class)
public class ShadowMovie {
    private final List<Bitmap> frames = new ArrayList<>();
    /**
     * Cumulative end time of each frame in ms: two 100 ms frames give [100, 200], and the last
     * entry is the duration.
     */
    private final List<Integer> ends = new ArrayList<>();
    private int width, height, time;

    @Implementation
    protected static Movie decodeStream(InputStream in) {
        // Allocates fresh bitmaps and arrays on every request and releases nothing.
        StandardGifDecoder d = new StandardGifDecoder(new GifDecoder.BitmapProvider() {
            public Bitmap obtain(int w, int h, Bitmap.Config c) { return Bitmap.createBitmap(w, h, c); }
            public void release(Bitmap b) {}
            public byte[] obtainByteArray(int n) { return new byte[n]; }
            public void release(byte[] a) {}
            public int[] obtainIntArray(int n) { return new int[n]; }
            public void release(int[] a) {}
        });
        // Unreadable or frameless input, such as a zero-byte file, returns null instead of a
        // Movie.
        if (d.read(in, 0) != GifDecoder.STATUS_OK || d.getFrameCount() == 0) return null;
        // The Movie is built through its long-argument constructor so that Robolectric gives it a
        // shadow, which extract() then returns.
        Movie m = ReflectionHelpers.callConstructor(Movie.class, ReflectionHelpers.ClassParameter.from(long.class, 1L));
        ShadowMovie s = Shadow.extract(m);
        s.width = d.getWidth();
        s.height = d.getHeight();
        for (int i = 0, t = 0; i < d.getFrameCount(); i++) {
            // advance() must come before getNextFrame(), which renders the current frame.
            d.advance();
            s.frames.add(d.getNextFrame().copy(Bitmap.Config.ARGB_8888, false));
            s.ends.add(t += d.getDelay(i));
        }
        return m;
    }

    @Implementation protected int width() { return width; }
    @Implementation protected int height() { return height; }
    @Implementation protected int duration() { return ends.get(ends.size() - 1); }
    @Implementation protected boolean setTime(int t) { time = t; return true; }

    @Implementation
    protected void draw(Canvas canvas, float x, float y) {
        // Takes the first frame whose end time is above time: with ends [100, 200], time 150 gives
        // frame 1, and any time from 200 upward stays on the last frame.
        int i = 0;
        while (i < ends.size() - 1 && time >= ends.get(i)) i++;
        canvas.drawBitmap(frames.get(i), x, y, null);
    }
}
