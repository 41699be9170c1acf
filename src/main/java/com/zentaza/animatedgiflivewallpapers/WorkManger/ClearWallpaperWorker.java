/*
 * Clears the current wallpaper as one-shot background work, which Companion.enqueueClear enqueues.
 * It reports success only when the clear call returns without throwing.
 */
package com.zentaza.animatedgiflivewallpapers.WorkManger;

import android.app.WallpaperManager;
import android.content.Context;
import android.os.Build;

import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public final class ClearWallpaperWorker extends Worker {

    public final static class Companion {
        private Companion() {

        }

        public final void enqueueClear(Context applicationContext) {
            OneTimeWorkRequest work = (new OneTimeWorkRequest.Builder(ClearWallpaperWorker.class)).build();
            // This is plain enqueue rather than unique work, so each call adds another clear
            // request.
            WorkManager.getInstance(applicationContext).enqueue(work);
        }
    }

    public static final Companion companion = new Companion();

    @Override
    public ListenableWorker.Result doWork() {

        // Starts as failure and becomes success only if the clear call below returns without
        // throwing. Any exception is swallowed and leaves the failure result.
        ListenableWorker.Result result = ListenableWorker.Result.failure();

        try {
            // clearWallpaper is used from Android P upward, and clear on older versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WallpaperManager.getInstance(this.getApplicationContext()).clearWallpaper();
            } else {
                WallpaperManager.getInstance(this.getApplicationContext()).clear();
            }

            result = ListenableWorker.Result.success();
        } catch (Exception e) {
        }

        return result;
    }

    public ClearWallpaperWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

}
