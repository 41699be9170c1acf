/*
 * Rotates the home-screen wallpaper through the stored list, one entry per run. GIFs and still
 * images are first copied into the app's files directory as "current_gif.<ext>". The GIF copy's
 * path is broadcast to GifLiveWallPaper, and the image copy is handed to
 * ChangeImageWallpaperWorker with flag 2. Videos and missing files change nothing, but the counter
 * is still saved and the next run is still scheduled after the configured minutes as unique work.
 */
package com.zentaza.animatedgiflivewallpapers.WorkManger;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.wallpaper.WallpaperUtils;

import com.zentaza.animatedgiflivewallpapers.Extra.PaintStorage;
import com.zentaza.animatedgiflivewallpapers.GifLiveWallPaper;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class ChangeTheWallpaperWorker extends Worker {

    /**
     * getTag exposes the same unique work name that doWork schedules under, so other code can
     * refer to this chain.
     */
    public final static class Companion {
        private Companion() {

        }

        public final String getTag() {
            return ChangeTheWallpaperWorker.TAG;
        }

    }

    public static final Companion companion = new Companion();

    private final String tag;

    private final static String TAG = "ChangeTheWallpaerTAG";

    public ChangeTheWallpaperWorker(Context context, WorkerParameters params) {
        super(context, params);
        this.tag = "ChangeTheWallpaerTAG";
    }

    @Override
    public ListenableWorker.Result doWork() {

        WallpaperUtils.log(this.tag, "ChangeTheWallpaperWorker");

        int wallpaperCounter = WallpaperUtils.getWallpaperCounter(getApplicationContext());
        List<String> wallpapersPaths = WallpaperUtils.getWallpaperList(getApplicationContext());
        int changeTimeInMinutes = WallpaperUtils.getChangeTime(getApplicationContext());

        // Wrap around to the first wallpaper after the last one.
        if (wallpaperCounter + 1 == wallpapersPaths.size()) {
            wallpaperCounter = -1;
        }

        try {
            // An out-of-range index throws here and is logged in the outer catch, and the counter
            // is still saved afterwards.
            String wallpaperPath = wallpapersPaths.get(wallpaperCounter + 1);
            WallpaperUtils.log(this.tag, "current wallpaper counter : " + wallpaperCounter + " " + wallpaperPath);
            if (WallpaperUtils.isGif(wallpaperPath)) {
                File file = new File(wallpaperPath);
                // A path whose file no longer exists is skipped without logging, and the list
                // still advances past it.
                if (file.exists()) {
                    try {
                        // The broadcast names the copy, so it refers to the file in the app's
                        // files directory rather than the original location.
                        File gifCopy = PaintStorage.copyGifToCache(getApplicationContext(), new File(wallpaperPath));
                        GifLiveWallPaper.Companion.broadcastPath(this.getApplicationContext(), gifCopy.getAbsolutePath());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (WallpaperUtils.isImage(wallpaperPath)) {
                File file = new File(wallpaperPath);
                if (file.exists()) {
                    try {
                        // Images go through the same copy as GIFs, so "photo.jpg" becomes
                        // "current_gif.jpg". Copy or enqueue errors in this branch are dropped
                        // without logging.
                        File imageCopy = PaintStorage.copyGifToCache(getApplicationContext(), new File(wallpaperPath));
                        this.enqueueImageWork(imageCopy.getAbsolutePath());
                    } catch (Exception e) {
                    }
                }
            } else if (!WallpaperUtils.isVideo(wallpaperPath)) {
                WallpaperUtils.log(this.tag, "unknow file formate to change wallpaper");
            }

            WallpaperUtils.log(this.tag, "requsting to change the wallpaper " + wallpapersPaths.get(wallpaperCounter + 1));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The index shown this run is saved, so the next run moves on to the following entry.
        WallpaperUtils.saveWallpaperCounter(getApplicationContext(), wallpaperCounter + 1);
        OneTimeWorkRequest nextWallpaperRequest = (new OneTimeWorkRequest.Builder(ChangeTheWallpaperWorker.class))
                .setInitialDelay(changeTimeInMinutes, TimeUnit.MINUTES)
                .build();
        WorkManager workManager = WorkManager.getInstance();
        // REPLACE drops any pending request with this name, so restarting the rotation doesn't
        // stack several timers.
        workManager.enqueueUniqueWork(TAG, ExistingWorkPolicy.REPLACE, nextWallpaperRequest);
        return ListenableWorker.Result.success();
    }

    private final void enqueueImageWork(String imagePath) {
        final WorkManager work = WorkManager.getInstance();
        final Data.Builder data = new Data.Builder();
        data.putString("image url", imagePath);
        // Flag 2 makes ChangeImageWallpaperWorker set the home screen only on Android N and above.
        data.putInt("flag lock screen", 2);
        OneTimeWorkRequest nextWallpaperRequest = (new OneTimeWorkRequest.Builder(ChangeImageWallpaperWorker.class)).setInputData(data.build()).build();
        work.enqueue(nextWallpaperRequest);
    }

}
