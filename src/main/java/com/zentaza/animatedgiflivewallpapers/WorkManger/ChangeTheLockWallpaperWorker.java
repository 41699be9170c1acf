/*
 * Advances through the lock-screen wallpaper list one entry per run. For a GIF it broadcasts the
 * path to GifLiveWallPaper. For an image it enqueues ChangeImageWallpaperWorker with flag 1, and a
 * video does nothing here. It then stores the index used and schedules itself again after the
 * configured number of minutes under one unique work name, so each run queues the next one.
 */
package com.zentaza.animatedgiflivewallpapers.WorkManger;

import android.content.Context;
import android.util.Log;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.wallpaper.WallpaperUtils;

import com.zentaza.animatedgiflivewallpapers.GifLiveWallPaper;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class ChangeTheLockWallpaperWorker extends Worker {

    private final String tag = "ChangeTheWallpaerTAG";

    public ChangeTheLockWallpaperWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public ListenableWorker.Result doWork() {

        int wallpaperCounter = WallpaperUtils.getLockScreenCounter(getApplicationContext());
        List<String> wallpapersPaths = WallpaperUtils.getLockScreenWallpaperList(getApplicationContext());
        int changeTimeInMinutes = WallpaperUtils.getChangeTime(getApplicationContext());

        // Wrap around to the first wallpaper after the last one.
        if (wallpaperCounter + 1 == wallpapersPaths.size()) {
            wallpaperCounter = -1;
        }

        try {
            // If the index is out of range, get throws inside this try. The exception is logged,
            // and the code after the try still saves the counter and reschedules.
            String wallpaperPath = wallpapersPaths.get(wallpaperCounter + 1);

            Log.d(this.tag, "current wallpaper counter : " + wallpaperCounter);

            if (WallpaperUtils.isGif(wallpaperPath)) {

                // The original path is broadcast directly, with no copy into the app's files
                // directory.
                GifLiveWallPaper.Companion.broadcastPath(this.getApplicationContext(), wallpapersPaths.get(wallpaperCounter + 1));
            } else if (WallpaperUtils.isImage(wallpaperPath)) {
                this.enqueueImageWork(wallpaperPath);

            } else if (!WallpaperUtils.isVideo(wallpaperPath)) {
                Log.e(this.tag, "unknow file formate to change wallpaper");
            }

            Log.d(this.tag, "requsting to change the wallpaper " + wallpapersPaths.get(wallpaperCounter + 1));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The index just used is saved, so the next run starts from the entry after it.
        WallpaperUtils.saveLockScreenCounter(getApplicationContext(), wallpaperCounter + 1);
        OneTimeWorkRequest nextWallpaperRequest = (new OneTimeWorkRequest.Builder(ChangeTheLockWallpaperWorker.class))
                .setInitialDelay(changeTimeInMinutes, TimeUnit.MINUTES)
                .build();
        WorkManager workManager = WorkManager.getInstance();
        // REPLACE cancels any pending request under this name, so only one scheduled lock-screen
        // change exists at a time.
        workManager.enqueueUniqueWork("ChangeTheLockWallpaperWorkerTAG", ExistingWorkPolicy.REPLACE, nextWallpaperRequest);
        return ListenableWorker.Result.success();
    }

    private final void enqueueImageWork(String currentWallpaperPath) {
        final WorkManager work = WorkManager.getInstance();
        final Data.Builder data = new Data.Builder();
        data.putString("image url", currentWallpaperPath);
        // Flag 1 makes ChangeImageWallpaperWorker set the lock screen only on Android N and above.
        data.putInt("flag lock screen", 1);
        OneTimeWorkRequest nextWallpaperRequest = (new OneTimeWorkRequest.Builder(ChangeImageWallpaperWorker.class)).setInputData(data.build()).build();
        work.enqueue(nextWallpaperRequest);
    }
}
