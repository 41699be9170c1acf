/*
 * Robolectric tests cover private-storage helpers. DownloadViewModel copies a download into
 * filesDir and reports a ResourceState through LiveData. PaintStorage saves, loads and resets a
 * DrawState through callbacks, copies files into private storage, and saves bitmaps to
 * Pictures/Paints. Calls funnels every callback into the shared seen list, and next() and poll()
 * wait in real time while running the main looper, so callbacks posted from background work arrive
 * in order.
 */
package com.zentaza.animatedgiflivewallpapers.Extra;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;

import com.zentaza.animatedgiflivewallpapers.R;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import app.obsatec.DownloadViewModel;
import app.wallpaper.ResourceState;
import draw.DrawState;

@RunWith(RobolectricTestRunner.class)
public class PaintStorageTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds a DrawState for each load and a string for every other outcome, in arrival order.
     */
    private final List<Object> seen = new ArrayList<>();

    private final class Calls implements PaintStorage.LoadCallback, PaintStorage.SaveCallback {
        public void onLoaded(DrawState state) { seen.add(state); }
        public void onLoadFailed() { seen.add("load failed"); }
        public void onSaved() { seen.add("saved"); }
        public void onSaveFailed() { seen.add("save failed"); }
    }

    private static <T> T poll(Supplier<T> value) throws InterruptedException {
        // Up to 500 rounds of 10 ms sleep plus a main-looper idle, about 5 s; returns null if the
        // value never appears.
        for (int i = 0; i < 500 && value.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return value.get();
    }

    private Object next() throws InterruptedException {
        poll(() -> seen.isEmpty() ? null : seen);
        // Removes the oldest entry; if nothing arrived in time, remove(0) on the empty list throws
        // IndexOutOfBoundsException and fails the test.
        return seen.remove(0);
    }

    private File file(String name, String text) throws Exception {
        // The file is written into cacheDir, and writeString returns its path.
        return Files.writeString(new File(app.getCacheDir(), name).toPath(), text).toFile();
    }

    @Test
    public void previewCopiesTheDownloadIntoPrivateStorage() throws Exception {
        DownloadViewModel model = new DownloadViewModel(app);
        model.copyFileToPrivate(file("clip.mp4", "video"));
        File copy = new File(app.getFilesDir(), "clip.mp4");
        // Expects success with the copy's absolute path and an empty message, polling getValue
        // until the LiveData is set.
        assertEquals(new ResourceState.SuccessState<>(copy.getAbsolutePath(), ""), poll(model.getResult()::getValue));
        assertEquals("video", Files.readString(copy.toPath()));
    }

    @Test
    public void drawStateSavesLoadsAndResets() throws Exception {
        DrawState state = new DrawState();
        state.strokes.add(new DrawState.Stroke());
        state.strokes.get(0).points = new float[]{1, 2, 3, 4};
        Calls calls = new Calls();
        PaintStorage.saveDrawState(app, state, calls);
        assertEquals("saved", next());
        PaintStorage.loadDrawState(app, calls);
        assertArrayEquals(new float[]{1, 2, 3, 4}, ((DrawState) next()).strokes.get(0).points, 0f);
        PaintStorage.resetDrawState(app);
        PaintStorage.loadDrawState(app, calls);
        // After the reset, a load reports failure, so the reset removed what the save stored.
        assertEquals("load failed", next());

        PaintStorage.saveDrawState(null, state, calls);
        PaintStorage.saveDrawState(app, null, calls);
        PaintStorage.loadDrawState(null, calls);
        // Read without waiting, so these three failures arrive before their calls return, as
        // callbacks rather than exceptions.
        assertEquals(List.of("save failed", "save failed", "load failed"), seen);
    }

    @Test
    public void copiesKeepTheExtensionAndGalleryNeedsStorage() throws Exception {
        // "a.b.gif" becomes current_gif.gif, so only the last extension is kept.
        File cached = PaintStorage.copyGifToCache(app, file("a.b.gif", "one"));
        assertEquals(new File(app.getFilesDir(), "current_gif.gif"), cached);
        assertEquals(cached, PaintStorage.copyGifToCache(app, file("other.gif", "two")));
        // The second copy overwrites the same file, which now holds "two".
        assertEquals("two", Files.readString(cached.toPath()));
        // The extension's case is kept: p.JPG becomes current_gif.JPG.
        assertEquals("current_gif.JPG", PaintStorage.copyGifToCache(app, file("p.JPG", "")).getName());
        // copyFileIntoPrivate keeps the source file's name in filesDir.
        assertEquals(new File(app.getFilesDir(), "other.gif"), PaintStorage.copyFileIntoPrivate(app, file("other.gif", "")));

        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // Before storage is mounted, saving fails and toasts the storage message.
        assertFalse(PaintStorage.savePaintToGallery(app, bitmap));
        assertEquals(app.getString(R.string.storage_not_avalibal), ShadowToast.getTextOfLatestToast());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertTrue(PaintStorage.savePaintToGallery(app, bitmap));
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Paints").listFiles();
        // Exactly one non-empty .png lands in Pictures/Paints.
        assertTrue(saved.length == 1 && saved[0].getName().endsWith(".png") && saved[0].length() > 0);
    }
}
