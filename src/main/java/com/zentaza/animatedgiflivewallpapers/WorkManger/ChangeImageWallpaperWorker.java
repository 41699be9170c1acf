/*
 * Sets a still image as the wallpaper from inside WorkManager. The image path and a target flag
 * come from the input Data that the rotation workers fill in. Glide decodes the file to the
 * wallpaper's desired minimum size, and WallpaperManager then applies it to the lock screen, the
 * home screen or both.
 */
package com.zentaza.animatedgiflivewallpapers.WorkManger;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.concurrent.CountDownLatch;

public class ChangeImageWallpaperWorker extends Worker {


    private CountDownLatch latch = new CountDownLatch(1);

    public ChangeImageWallpaperWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public Result doWork() {
        Context applicationContext = getApplicationContext();
        // These keys must match the ones the rotation workers put into their input Data.
        String imagePath = getInputData().getString("image url");
        // When no flag is given, this falls back to -1, which matches no branch below and uses the
        // plain setBitmap call.
        int flag = getInputData().getInt("flag lock screen", -1);

        Bitmap bitmap;
        try {
            WallpaperManager myWallpaperManager = WallpaperManager.getInstance(applicationContext);
            int widthCoverage = myWallpaperManager.getDesiredMinimumWidth();
            int heightCoverage = myWallpaperManager.getDesiredMinimumHeight();

            // Disk and memory caching are both turned off, so each run decodes the file again
            // rather than reusing an earlier bitmap.
            RequestOptions options = new RequestOptions()
                    .override(widthCoverage,heightCoverage)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true);
            // get() blocks this background worker thread until Glide has finished decoding or
            // throws.
            bitmap = Glide.with(getApplicationContext())
                    .asBitmap()
                    .load(imagePath)
                    .apply(options).submit().get();
            // flag 1: lock screen only, 2: home screen only, 3: both
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && flag == 1) {
                myWallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && flag == 2) {
                myWallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && flag == 3) {
                // Flag 3 makes two separate calls, one per screen.
                myWallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM);
                myWallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK);
            } else {
                // Used below Android N, where the flag overloads don't exist, and for any flag
                // other than 1, 2 or 3.
                myWallpaperManager.setBitmap(bitmap);
            }

            return Result.success();
        } catch (Exception e) {
            // Failures are only logged, and the worker reports success on this path too.
            e.printStackTrace();
        }
        return Result.success();
    }


}
