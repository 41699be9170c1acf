package com.zentaza.animatedgiflivewallpapers;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.*;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.*;

import com.android.internal.view.BaseSurfaceHolder;

import java.awt.image.BufferedImage;
import java.io.*;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.robolectric.util.ReflectionHelpers;

/** Files, surface and waiting shared by the wallpaper tests. */
public final class WallTestKit {
    public static final int RED = 0, GREEN = 1, BLUE = 2;

    /** A w x h GIF with one 100 ms frame per palette index given (red, green, blue). */
    public static byte[] gif(int w, int h, int... frames) {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        o.writeBytes(new byte[]{'G', 'I', 'F', '8', '9', 'a', (byte) w, 0, (byte) h, 0, (byte) 0x81, 0, 0,
                (byte) 255, 0, 0, 0, (byte) 255, 0, 0, 0, (byte) 255, (byte) 255, (byte) 255, (byte) 255});
        for (int c : frames) {
            o.writeBytes(new byte[]{0x21, (byte) 0xF9, 4, 0, 10, 0, 0, 0, 0x2C, 0, 0, 0, 0, (byte) w, 0, (byte) h, 0, 0, 2});
            ByteArrayOutputStream d = new ByteArrayOutputStream();
            long bits = 0;
            int n = 0;
            // LZW with a clear code before every pixel keeps every code 3 bits wide.
            for (int i = 0; i <= w * h; i++) {
                bits |= (long) (i < w * h ? 4 | c << 3 : 5) << n;
                n += i < w * h ? 6 : 3;
                for (; n >= 8; n -= 8, bits >>>= 8) d.write((int) bits);
            }
            if (n > 0) d.write((int) bits);
            o.write(d.size());
            o.writeBytes(d.toByteArray());
            o.write(0);
        }
        o.write(0x3B);
        return o.toByteArray();
    }

    public static File write(File file, byte[] bytes) throws IOException {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), bytes);
        return file;
    }

    /** A 4x4 PNG of one colour, written by the JDK: Robolectric's legacy graphics do not encode. */
    public static File png(File file, int colour) throws IOException {
        BufferedImage image = new BufferedImage(4, 4, BufferedImage.TYPE_INT_ARGB);
        for (int i = 0; i < 16; i++) image.setRGB(i % 4, i / 4, colour);
        file.getParentFile().mkdirs();
        ImageIO.write(image, "png", file);
        return file;
    }

    /** Idles the main looper in 10 ms steps, at most 10 s, until the condition holds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    public static List<View> views(View root) {
        List<View> all = new ArrayList<>(List.of(root));
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            all.addAll(views(((ViewGroup) root).getChildAt(i)));
        }
        return all;
    }

    /** Puts the holder behind the engine, as the system does on attaching it, and reports it visible. */
    public static WallpaperService.Engine attach(WallpaperService.Engine engine, Holder holder) {
        ReflectionHelpers.setField(WallpaperService.Engine.class, engine, "mSurfaceHolder", holder);
        ReflectionHelpers.setField(WallpaperService.Engine.class, engine, "mReportedVisible", true);
        return engine;
    }

    /** A surface whose frames land in a bitmap, painted here (Robolectric's legacy canvas paints nothing); keeps each frame's centre colour. */
    public static final class Holder extends BaseSurfaceHolder {
        public final Bitmap bitmap = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        public final Set<Integer> posted = new LinkedHashSet<>();
        public volatile int last;

        @Override public Canvas lockCanvas() {
            return new Canvas() {
                float sx = 1, sy = 1;

                @Override public void scale(float x, float y) { sx *= x; sy *= y; }
                @Override public void restore() {}
                @Override public void drawColor(int colour) { bitmap.eraseColor(colour); }

                @Override public void drawBitmap(Bitmap b, float left, float top, Paint paint) {
                    for (int x = 0; x < bitmap.getWidth(); x++) {
                        for (int y = 0; y < bitmap.getHeight(); y++) {
                            int u = (int) Math.floor((x + .5f) / sx - left), v = (int) Math.floor((y + .5f) / sy - top);
                            if (u >= 0 && v >= 0 && u < b.getWidth() && v < b.getHeight()) bitmap.setPixel(x, y, b.getPixel(u, v));
                        }
                    }
                }
            };
        }
        @Override public void unlockCanvasAndPost(Canvas canvas) { posted.add(last = bitmap.getPixel(4, 3)); }
        @Override public void onUpdateSurface() {}
        @Override public void onRelayoutContainer() {}
        @Override public boolean onAllowLockCanvas() { return true; }
        @Override public boolean isCreating() { return false; }
        @Override public void setKeepScreenOn(boolean screenOn) {}
    }
}
