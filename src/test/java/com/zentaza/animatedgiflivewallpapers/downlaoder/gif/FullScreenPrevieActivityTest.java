/*
 * Exercises the full-screen preview under Robolectric against a MediaServer that serves a
 * temporary folder holding a GIF fixture. The real FileDownloadService is bound in-process, so
 * downloads actually run. open() builds the activity for a URL and attaches forever-observers to
 * its DownloadViewModel, collecting progress and result states and stamping when a result arrives.
 * download() clicks the download button, and outcome() polls until the last progress state is no
 * longer a loading one. The tests cover GIF and looping muted video display, saved and copied
 * files, the live-wallpaper chooser one second after the result, error toasts, and the permission
 * path below API 30.
 */
package com.zentaza.animatedgiflivewallpapers.downlaoder.gif;

import static com.zentaza.animatedgiflivewallpapers.Extra.GifToImageActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;

import androidx.lifecycle.ViewModelProvider;

import app.obsatec.DownloadViewModel;
import app.wallpaper.ResourceState;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.gun0912.tedpermission.provider.TedPermissionProvider;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService.SeparateProcessService;
import com.zentaza.animatedgiflivewallpapers.Extra.GifToImageActivityTest;
import com.zentaza.animatedgiflivewallpapers.GifLiveWallPaper;
import com.zentaza.animatedgiflivewallpapers.VideoWallpaper;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import server.MediaServer;

@RunWith(RobolectricTestRunner.class)
public class FullScreenPrevieActivityTest {
    private Application app;
    private MediaServer server;
    private File media;
    /**
     * The controller is kept so that tearDown can destroy the service that setUp created.
     */
    private ServiceController<SeparateProcessService> downloadService;
    /**
     * Both lists are filled by the observers that open() attaches, and open() clears them each
     * time it runs.
     */
    private final List<ResourceState<String>> progress = new ArrayList<>(), result = new ArrayList<>();
    /**
     * Holds the uptime in milliseconds at which the last result state arrived. It is the reference
     * point for the one-second timing check.
     */
    private long resultAt;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), 100_000, 100_000, 100_000);
        // the default view-model factory is cached with the first test's Application: not this one's
        java.lang.reflect.Field factory = androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
        media = Files.createTempDirectory("media").toFile();
        // The served cat.gif holds the GIF bytes shared from GifToImageActivityTest.
        Files.write(new File(media, "cat.gif").toPath(), GifToImageActivityTest.GIF);
        server = MediaServer.start(media, 0);
        // Robolectric binds no service by itself: it is handed the real FileDownloadService's binder.
        Intent bind = new Intent(app, SeparateProcessService.class);
        downloadService = Robolectric.buildService(SeparateProcessService.class, bind).create();
        shadowOf(app).setComponentNameAndServiceForBindService(bind.getComponent(), downloadService.get().onBind(bind));
        // The service's process is this one here: it took the message flow, which goes back to the app side.
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
    }

    @After
    public void tearDown() {
        // The downloader is unbound before the service it is bound to is destroyed.
        FileDownloader.getImpl().unBindService();
        downloadService.destroy();
        server.stop();
    }

    @Test
    public void aGifIsShownDownloadedCopiedAndAppliedOneSecondLater() throws Exception {
        FullScreenPrevieActivity a = open(server.baseUrl() + "/files/cat.gif");
        // The GIF counts as shown once the image view holds a Glide GifDrawable.
        await(() -> a.getBinding().imageView.getDrawable() instanceof GifDrawable);
        // No ad fills, so the button comes up.
        assertTrue(a.getBinding().downloadButton.isShown());
        assertFalse(a.getBinding().adLoadingView.isShown());

        // A successful download carries the saved path, which must sit directly in the public
        // Downloads directory.
        String downloaded = ((ResourceState.SuccessState<String>) download(a)).getData();
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), new File(downloaded).getParentFile());
        await(() -> !result.isEmpty() && ShadowMediaScannerConnection.getSavedPaths().contains(downloaded));
        String copy = ((ResourceState.SuccessState<String>) result.get(0)).getData();
        // The result is a copy in the app's files directory with the same file name and the same
        // length as the fixture.
        assertEquals(new File(a.getFilesDir(), new File(downloaded).getName()).getPath(), copy);
        assertEquals(GifToImageActivityTest.GIF.length, new File(copy).length());

        // The looper is advanced to 1 ms before one second after the result. For example, with the
        // result at 5000 and the clock at 5200, it idles 799 ms to reach 5999 and no activity has
        // started yet. One more millisecond reaches 6000 and starts the chooser.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(resultAt + 999 - SystemClock.uptimeMillis()));
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        assertEquals(new ComponentName(app, GifLiveWallPaper.class),
                chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, ComponentName.class));
        // The live wallpaper's preferences must point at the copy, not at the file in Downloads.
        assertEquals(copy, a.getSharedPreferences(GifLiveWallPaper.Companion.getPREFS_NAME(), 0)
                .getString(GifLiveWallPaper.Companion.getPATH_EXTRA(), null));
        assertTrue(a.isFinishing());
    }

    @Test
    public void anMp4PlaysMutedInALoopAndBecomesTheVideoWallpaper() throws Exception {
        MediaPlayer[] player = new MediaPlayer[1];
        // The listener captures the MediaPlayer the activity creates, so its shadow state can be
        // inspected.
        ShadowMediaPlayer.setCreateListener((created, shadow) -> player[0] = created);
        try (RandomAccessFile sea = new RandomAccessFile(new File(media, "sea.mp4"), "rw")) {
            // A sparse 40 MB file is large enough for the download to report intermediate
            // percentages.
            sea.setLength(40_000_000);
        }
        String url = server.baseUrl() + "/files/sea.mp4";
        // This registers media info for the URL with a duration of 1000 and a preparation delay of
        // 500. The shadow player can then prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 500));
        FullScreenPrevieActivity a = open(url);
        // The thumbnail shows while the player gets ready.
        assertTrue(a.getBinding().videoPreview.isShown() && a.getBinding().loadingView.isShown());
        assertFalse(a.getBinding().surfaceView.isShown());
        // Idling 500 ms covers the registered preparation delay. After that the player is prepared
        // and the surface replaces the thumbnail.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(ShadowMediaPlayer.State.PREPARED, shadowOf(player[0]).getState());
        assertTrue(player[0].isLooping());
        // A left volume of 0 means the video plays muted.
        assertEquals(0f, shadowOf(player[0]).getLeftVolume(), 0f);
        assertTrue(a.getBinding().surfaceView.isShown());
        assertFalse(a.getBinding().videoPreview.isShown());

        assertTrue(download(a) instanceof ResourceState.SuccessState);
        // Percentages of a file of 40 MB: 0 to 100, some in between.
        int[] percents = progress.stream().filter(s -> s instanceof ResourceState.LoadingState)
                .mapToInt(s -> Integer.parseInt(((ResourceState.LoadingState<String>) s).getMessage())).toArray();
        assertTrue(Arrays.toString(percents), Arrays.stream(percents).allMatch(p -> p >= 0 && p <= 100) && Arrays.stream(percents).anyMatch(p -> p > 0 && p < 100));
        await(() -> !result.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(new ComponentName(app, VideoWallpaper.class),
                chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, ComponentName.class));
        assertEquals(((ResourceState.SuccessState<String>) result.get(0)).getData(),
                app.getSharedPreferences("video_wallpaper", 0).getString("path", null));
    }

    @Test
    public void aFailedDownloadSaysWhyAndBringsTheButtonBack() throws Exception {
        // Requesting a file that does not exist gives an error state, with the 404 status in the
        // toast.
        FullScreenPrevieActivity a = open(server.baseUrl() + "/files/missing.gif");
        assertTrue(download(a) instanceof ResourceState.ErrorState);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("404"));
        assertTrue(a.getBinding().downloadButton.isShown());

        // The server is stopped after the activity opens, so the download cannot connect and the
        // toast reports a connection error.
        MediaServer gone = MediaServer.start(Files.createTempDirectory("none").toFile(), 0);
        FullScreenPrevieActivity b = open(gone.baseUrl() + "/files/cat.gif");
        gone.stop();
        assertTrue(download(b) instanceof ResourceState.ErrorState);
        assertEquals("Internet connection error", ShadowToast.getTextOfLatestToast());
        assertTrue(b.getBinding().downloadButton.isShown());
    }

    @Test
    public void belowApi30TheStoragePermissionIsAskedThroughTedPermission() throws Exception {
        // The TedPermission content provider is set up before it is used.
        Robolectric.setupContentProvider(TedPermissionProvider.class);
        // With "removeAds" already true, the activity shows its button without loading an ad.
        app.getSharedPreferences("Ads", 0).edit().putBoolean("removeAds", true).commit();
        FullScreenPrevieActivity a = open(server.baseUrl() + "/files/cat.gif");
        // Ads removed: no ad is loaded and the button is there at once.
        assertTrue(a.getBinding().downloadButton.isShown());
        assertFalse(a.getBinding().adLoadingView.isShown());
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        try {
            a.getBinding().downloadButton.performClick();
            // At level 29 the click asks for the permission first, so no progress is reported yet.
            assertTrue(progress.isEmpty());
            assertEquals(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, GifToImageActivityTest.allowInTedPermission()[0]);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // Once the permission is allowed, the download goes on to finish successfully.
        assertTrue(outcome() instanceof ResourceState.SuccessState);
    }

    private FullScreenPrevieActivity open(String url) {
        Intent intent = new Intent(app, FullScreenPrevieActivity.class).putExtra("image", url);
        FullScreenPrevieActivity a = Robolectric.buildActivity(FullScreenPrevieActivity.class, intent).setup().get();
        // A ViewModelProvider on the activity returns the model instance the activity itself uses,
        // so its LiveData can be observed directly.
        DownloadViewModel model = new ViewModelProvider(a).get(DownloadViewModel.class);
        progress.clear();
        result.clear();
        // observeForever ignores lifecycle state, so every emitted state is recorded for the whole
        // test.
        model.getProgress().observeForever(progress::add);
        model.getResult().observeForever(state -> {
            result.add(state);
            resultAt = SystemClock.uptimeMillis();
        });
        return a;
    }

    private ResourceState<String> download(FullScreenPrevieActivity a) throws InterruptedException {
        // The looper is drained first so the button's click handling is fully set up before the
        // click.
        shadowOf(Looper.getMainLooper()).idle();
        a.getBinding().downloadButton.performClick();
        return outcome();
    }

    /** Waits for the end of the download, letting the clock run in small steps for FileDownloader's messages. */
    private ResourceState<String> outcome() throws InterruptedException {
        // The loop runs at most 300 rounds of a 20 ms sleep plus a 10 ms looper step, about 6
        // seconds of real time. It stops as soon as the last progress state is anything other than
        // loading.
        for (int i = 0; i < 300 && (progress.isEmpty() || progress.get(progress.size() - 1) instanceof ResourceState.LoadingState); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        return progress.get(progress.size() - 1);
    }
}
