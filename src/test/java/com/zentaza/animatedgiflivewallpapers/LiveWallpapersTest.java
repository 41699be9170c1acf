/*
 * Robolectric tests that run GifLiveWallPaper's engine on an in-memory Holder surface and
 * VideoWallpaper's engine on Robolectric's MediaPlayer. show() commits the GIF path, speed, scale
 * type and source to the shared preferences. It then builds the service, attaches a Holder, sizes
 * the surface to 8x6 and makes it visible, and the Holder records the centre colour of each frame
 * the engine posts. A test must set the speed field before calling show(), and it can read the
 * engine field that show() leaves behind. ShadowMovie decodes the GIFs, and ShadowSystemWallpaper
 * makes a cleared wallpaper visible as a null bitmap.
 */
package com.zentaza.animatedgiflivewallpapers;

import static com.zentaza.animatedgiflivewallpapers.WallTestKit.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.graphics.*;
import android.media.MediaPlayer;
import android.service.wallpaper.WallpaperService;

import androidx.work.*;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.zentaza.animatedgiflivewallpapers.WorkManger.ChangeTheWallpaperWorker;
import com.zentaza.animatedgiflivewallpapers.activtys.MainActivity;

import java.io.File;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.annotation.*;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMovie.class, ShadowSystemWallpaper.class})
public class LiveWallpapersTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final GifLiveWallPaper.Companion g = GifLiveWallPaper.Companion;
    // Stored by show() under SCALE_KEY; only the speed test changes it, looping from 1 to 3.
    private int speed = 1;
    // Engine built by the latest show() call, so a test can keep driving it after show() returns.
    private GifLiveWallPaper.GifEngine engine;

    /** Stores the GIF as FullScreenPrevieActivity does, with the given scale type, and shows it on an 8x6 surface. */
    private Holder show(File gif, int scaleType, ServiceController<GifLiveWallPaper> c) {
        // commit() writes synchronously, so the engine created below already finds these values.
        app.getSharedPreferences(g.getPREFS_NAME(), 0).edit().putString(g.getPATH_EXTRA(), gif.getPath())
                .putInt(g.getSCALE_KEY(), speed).putInt(g.getSCALE_EXTRA(), scaleType).putString(g.getSOURCE_EXTRA(), "MainActivity").commit();
        Holder h = new Holder();
        // attach() puts the holder into the engine and marks it visible before onCreate runs.
        GifLiveWallPaper.GifEngine e = engine = (GifLiveWallPaper.GifEngine) attach(c.create().get().onCreateEngine(), h);
        e.onCreate(h);
        // Format 1 and an 8x6 size, matching the Holder's bitmap so that drawn pixels can be
        // probed.
        e.onSurfaceChanged(h, 1, 8, 6);
        e.onVisibilityChanged(true);
        return h;
    }

    private ServiceController<GifLiveWallPaper> service() {
        return Robolectric.buildService(GifLiveWallPaper.class);
    }

    private File file(String name, byte[] bytes) throws java.io.IOException {
        return write(new File(app.getFilesDir(), name), bytes);
    }

    @Test
    public void playsTheStoredGifSwitchesOnBroadcastAndStopsTheRotationOnDestroy() throws Exception {
        WorkManagerTestInitHelper.initializeTestWorkManager(app);
        File a = file("a.gif", gif(4, 2, RED, GREEN));
        ServiceController<GifLiveWallPaper> c = service();
        Holder h = show(a, 4, c);
        // posted is a set of centre colours, so a size of 2 means both the red frame and the green
        // frame have been drawn.
        await(() -> h.posted.size() == 2);
        assertEquals(Set.of(Color.RED, Color.GREEN), h.posted);
        // With scale type 4 the GIF covers the whole surface, so the corner pixel matches the
        // centre.
        assertEquals(h.last, h.bitmap.getPixel(0, 0));

        // Broadcasting a new path switches the running engine to the one-frame blue GIF without
        // rebuilding it.
        g.broadcastPath(app, file("b.gif", gif(4, 2, BLUE)).getPath());
        await(() -> h.last == Color.BLUE);

        String rotation = ChangeTheWallpaperWorker.companion.getTag();
        WorkManager wm = WorkManager.getInstance(app);
        // A one-hour delay keeps this rotation run pending, so the service's destroy() is what
        // must cancel it.
        wm.enqueueUniqueWork(rotation, androidx.work.ExistingWorkPolicy.REPLACE,
                new OneTimeWorkRequest.Builder(ChangeTheWallpaperWorker.class).setInitialDelay(1, TimeUnit.HOURS).build());
        c.destroy();
        assertEquals(WorkInfo.State.CANCELLED, wm.getWorkInfosForUniqueWork(rotation).get().get(0).getState());
        // After destroy(), broadcastPath sends no intent, so the count stays the same.
        int sent = shadowOf(app).getBroadcastIntents().size();
        g.broadcastPath(app, a.getPath());
        assertEquals(sent, shadowOf(app).getBroadcastIntents().size());
    }

    @Test
    public void eachScaleTypeFitsTheGifToTheSurface() throws Exception {
        File gif = file("s.gif", gif(4, 2, RED));
        // Probes (0,2), (3,0), (0,0), (3,2) of the 8x6 surface: 1 where the 4x2 GIF is drawn.
        String[] expected = {"0001", "1001", "0101", "1111"};
        for (int type = 1; type <= 4; type++) {
            ServiceController<GifLiveWallPaper> c = service();
            Holder h = show(gif, type, c);
            await(() -> !h.posted.isEmpty());
            String got = "";
            // Appends 1 or 0 per probe, in the same order as the expected strings.
            for (int[] p : new int[][]{{0, 2}, {3, 0}, {0, 0}, {3, 2}}) got += h.bitmap.getPixel(p[0], p[1]) == Color.RED ? 1 : 0;
            assertEquals("scale type " + type, expected[type - 1], got);
            // Each scale type gets its own service, destroyed before the next one is built.
            c.destroy();
        }
    }

    @Test
    public void everySpeedPlaysTheWholeLoopAndAResizeRefitsTheGif() throws Exception {
        File gif = file("v.gif", gif(4, 2, RED, GREEN)); // 200 ms: red, then green
        // 300 ms into a 400 ms cycle: normal speed (1) is at 100 (green), double (2) at 200 = 0 (red), half (3) at 150 (green)
        int[] expected = {Color.GREEN, Color.RED, Color.GREEN};
        // Loops over the field itself, so each show() call stores the current speed.
        for (speed = 1; speed <= 3; speed++) {
            ServiceController<GifLiveWallPaper> c = service();
            Holder h = show(gif, 4, c);
            GifLiveWallPaper.GifEngine e = engine;
            await(() -> !h.posted.isEmpty());
            // The resize is checked only once, at speed 1.
            if (speed == 1) {
                // scale type 4 fills the surface; at 4x2 the GIF fills only its top-left, leaving (4,3) white
                e.onSurfaceChanged(h, 1, 4, 2);
                await(() -> h.last == Color.WHITE);
            }
            // The engine is hidden before the clock jump, and the frame being checked is then
            // drawn by the explicit drawFrame() call below.
            e.onVisibilityChanged(false);
            // Moves uptime to 300 ms past a multiple of 400: at uptime 1050, 1050 % 400 = 250, so
            // it idles 450 ms to 1500, and 1500 % 400 = 300.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400 + 300 - android.os.SystemClock.uptimeMillis() % 400));
            // Back to 8x6 after the speed-1 resize, so every speed is checked at the same size and
            // the same centre pixel.
            e.onSurfaceChanged(h, 1, 8, 6);
            e.drawFrame();
            assertEquals("speed " + speed, expected[speed - 1], h.last);
            c.destroy();
        }
    }

    @Test
    public void aMissingOrEmptyGifClearsTheWallpaper() throws Exception {
        WallpaperManager wm = WallpaperManager.getInstance(app);
        // A path that was never written and a zero-byte file must both clear the wallpaper.
        for (File gif : new File[]{new File(app.getFilesDir(), "gone.gif"), file("empty.gif", new byte[0])}) {
            // A bitmap is set first so that clearing it shows up as a null bitmap in the shadow.
            wm.setBitmap(Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888));
            ServiceController<GifLiveWallPaper> c = service();
            show(gif, 4, c);
            await(() -> shadowOf(wm).getBitmap(WallpaperManager.FLAG_SYSTEM) == null);
            c.destroy();
        }
    }

    @Test
    public void theNativeSourceOpensTheMainScreen() {
        // With the preferences cleared, no path or source is stored; creating an engine then opens
        // MainActivity and the service stops itself.
        app.getSharedPreferences(g.getPREFS_NAME(), 0).edit().clear().commit();
        ServiceController<GifLiveWallPaper> c = service().create();
        c.get().onCreateEngine();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(shadowOf(c.get()).isStoppedBySelf());
        c.destroy();
    }

    @Test
    public void setLiveWallpaperOpensTheChooserAndTheEngineLoopsTheStoredMp4() throws Exception {
        File mp4 = file("clip.mp4", new byte[]{0, 0, 0, 16, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0});
        // Robolectric's player does not read the file; it is told the clip's length.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(mp4.getPath()), new ShadowMediaPlayer.MediaInfo(2000, 0));

        // Expected to start the system live-wallpaper chooser with VideoWallpaper as the
        // component.
        new VideoWallpaper().setLiveWallpaper(app, mp4.getPath(), false);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        assertEquals(new ComponentName(app, VideoWallpaper.class),
                chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, ComponentName.class));

        Holder holder = new Holder();
        WallpaperService.Engine engine = attach(Robolectric.buildService(VideoWallpaper.class).create().get().onCreateEngine(), holder);
        // Creating the surface must set the stored clip on the engine's player and leave it
        // looping and playing.
        engine.onSurfaceCreated(holder);
        // The player is a private field of the engine, so it is read by reflection.
        MediaPlayer player = ReflectionHelpers.getField(engine, "player");
        assertEquals(DataSource.toDataSource(mp4.getPath()), shadowOf(player).getDataSource());
        assertTrue(player.isLooping() && player.isPlaying());
        // Hiding the wallpaper must pause the player.
        engine.onVisibilityChanged(false);
        assertFalse(player.isPlaying());
    }
}
