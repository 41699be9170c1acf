/*
 * Tests the rotation workers against a WorkManager that runs work on its own single thread. Each
 * test enqueues a worker under its unique name, and every run queues the next run with a delay.
 * next() waits for that run and due() releases it, so the test steps through the rotation one run
 * at a time. After each step it checks the wallpaper bitmaps kept by ShadowSystemWallpaper, the
 * saved counters and the GIF paths broadcast for GifLiveWallPaper. A GifLiveWallPaper service is
 * created before each test and destroyed after it; LiveWallpapersTest shows that broadcastPath
 * sends nothing once that service is destroyed.
 */
package com.zentaza.animatedgiflivewallpapers.WorkManger;

import static android.app.WallpaperManager.FLAG_LOCK;
import static android.app.WallpaperManager.FLAG_SYSTEM;
import static com.zentaza.animatedgiflivewallpapers.WallTestKit.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.graphics.*;

import androidx.work.*;
import androidx.work.testing.WorkManagerTestInitHelper;

import app.wallpaper.WallpaperUtils;

import com.zentaza.animatedgiflivewallpapers.GifLiveWallPaper;
import com.zentaza.animatedgiflivewallpapers.ShadowSystemWallpaper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSystemWallpaper.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real pixels: Glide's crop draws the wallpaper
public class WallpaperWorkersTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The picture files named in the lists are written here.
     */
    private final File dir = app.getExternalFilesDir("picked");
    private WorkManager work;
    private WallpaperManager wallpaper;
    /**
     * Created in setUp and destroyed in tearDown.
     */
    private ServiceController<GifLiveWallPaper> live;

    @Before
    public void setUp() {
        // Workers run off the main thread, as on a device: Glide will not block the main thread.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, new Configuration.Builder()
                .setExecutor(Executors.newSingleThreadExecutor()).build(), WorkManagerTestInitHelper.ExecutorsMode.PRESERVE_EXECUTORS);
        work = WorkManager.getInstance(app);
        wallpaper = WallpaperManager.getInstance(app);
        live = Robolectric.buildService(GifLiveWallPaper.class).create();
    }

    @After
    public void tearDown() {
        live.destroy();
    }

    /** Waits until the run under way has queued the next one and returns it. */
    private WorkInfo next(String name, UUID previous) throws Exception {
        List<WorkInfo> found = new ArrayList<>();
        await(() -> {
            try {
                work.getWorkInfosForUniqueWork(name).get().stream().filter(w -> w.getState() == WorkInfo.State.ENQUEUED
                        && w.getInitialDelayMillis() > 0 && !w.getId().equals(previous)).forEach(found::add);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            return !found.isEmpty();
        });
        return found.get(0);
    }

    private void due(WorkInfo run) {
        // Marks the run's delay as met, so WorkManager starts it now.
        WorkManagerTestInitHelper.getTestDriver(app).setInitialDelayMet(run.getId());
    }

    private List<String> gifsSent() {
        List<String> paths = new ArrayList<>();
        // One entry per broadcast so far, and null for any intent without the path extra.
        for (Intent i : shadowOf(app).getBroadcastIntents()) paths.add(i.getStringExtra(GifLiveWallPaper.Companion.getPATH_EXTRA()));
        return paths;
    }

    private Bitmap shown(int which) {
        return shadowOf(wallpaper).getBitmap(which);
    }

    @Test
    public void homeRotationSendsACopyOfTheGifThenSetsTheImageOnTheHomeScreenThenWraps() throws Exception {
        File gif = write(new File(dir, "h.gif"), gif(4, 2, RED)), png = png(new File(dir, "h.png"), Color.BLUE);
        // Two pictures with one extension share one copy's path: the second must not get the first's bitmap back.
        File second = png(new File(dir, "h2.png"), Color.GREEN);
        WallpaperUtils.saveWallpaperList(app, List.of(gif.getPath(), png.getPath(), second.getPath()));
        // With the counter at -1, the runs pick indexes 0, 1, 2 and then wrap to 0: the GIF, the
        // blue PNG, the green PNG, then the GIF again.
        WallpaperUtils.saveWallpaperCounter(app, -1);
        WallpaperUtils.saveChangeTime(app, 15);
        // The home bitmap is expected at this 6x3 size.
        wallpaper.suggestDesiredDimensions(6, 3);
        String name = ChangeTheWallpaperWorker.companion.getTag();
        work.enqueueUniqueWork(name, ExistingWorkPolicy.REPLACE, OneTimeWorkRequest.from(ChangeTheWallpaperWorker.class));

        WorkInfo run = next(name, null);
        // The 15 minutes saved above, in ms: 900000.
        assertEquals(15 * 60_000, run.getInitialDelayMillis());
        // The first run broadcasts a copy at files/current_gif.gif rather than h.gif's own path.
        assertEquals(List.of(new File(app.getFilesDir(), "current_gif.gif").getPath()), gifsSent());
        due(run);
        run = next(name, run.getId());
        await(() -> shown(FLAG_SYSTEM) != null);
        Bitmap home = shown(FLAG_SYSTEM);
        assertEquals(List.of(6, 3), List.of(home.getWidth(), home.getHeight()));
        assertEquals(Color.BLUE, home.getPixel(0, 0));
        // The home rotation leaves the lock screen unset.
        assertNull(shown(FLAG_LOCK));
        assertEquals(1, WallpaperUtils.getWallpaperCounter(app));
        due(run);
        run = next(name, run.getId());
        // Waits for a different bitmap object, since the green picture replaces the blue one.
        await(() -> shown(FLAG_SYSTEM) != home);
        assertEquals(Color.GREEN, shown(FLAG_SYSTEM).getPixel(0, 0));
        assertEquals(2, WallpaperUtils.getWallpaperCounter(app));
        due(run);
        next(name, run.getId());
        assertEquals(0, WallpaperUtils.getWallpaperCounter(app));
        // The wrap back to index 0 sent the GIF a second time.
        assertEquals(2, gifsSent().size());
    }

    @Test
    public void lockRotationSetsTheImageOnTheLockScreenThenSendsTheGifByItsOwnPath() throws Exception {
        File png = png(new File(dir, "l.png"), Color.GREEN), gif = write(new File(dir, "l.gif"), gif(4, 2, RED));
        WallpaperUtils.saveLockScreenWallpaperList(app, List.of(png.getPath(), gif.getPath()));
        // -1 again, so the runs take index 0 (the green PNG) and then index 1 (the GIF).
        WallpaperUtils.saveLockScreenCounter(app, -1);
        WallpaperUtils.saveChangeTime(app, 5);
        String name = "ChangeTheLockWallpaperWorkerTAG";
        work.enqueueUniqueWork(name, ExistingWorkPolicy.REPLACE, OneTimeWorkRequest.from(ChangeTheLockWallpaperWorker.class));

        WorkInfo run = next(name, null);
        assertEquals(5 * 60_000, run.getInitialDelayMillis());
        await(() -> shown(FLAG_LOCK) != null);
        assertEquals(Color.GREEN, shown(FLAG_LOCK).getPixel(0, 0));
        // The lock rotation leaves the home screen unset.
        assertNull(shown(FLAG_SYSTEM));
        assertEquals(0, WallpaperUtils.getLockScreenCounter(app));
        due(run);
        next(name, run.getId());
        // Unlike the home rotation, the lock rotation broadcasts the GIF's own path.
        assertEquals(List.of(gif.getPath()), gifsSent());
        assertEquals(1, WallpaperUtils.getLockScreenCounter(app));
    }

    @Test
    public void clearWorkerClearsTheWallpaper() throws Exception {
        wallpaper.setBitmap(Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888));
        // Both the home bitmap and the lock bitmap must end up null.
        ClearWallpaperWorker.companion.enqueueClear(app);
        await(() -> shown(FLAG_SYSTEM) == null && shown(FLAG_LOCK) == null);
    }
}
