/*
 * Extends Robolectric's wallpaper shadow so that clearing stores a null bitmap for the given flag,
 * which getBitmap(which) then reports. Suggested dimensions are kept and returned as the desired
 * minimum size.
 */
package com.zentaza.animatedgiflivewallpapers;

import android.app.WallpaperManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWallpaperManager;

/** Stand-in for the system wallpaper service parts Robolectric's shadow lacks: clearing and the desired size. */
@Implements(WallpaperManager.class)
public class ShadowSystemWallpaper extends ShadowWallpaperManager {
    /**
     * Both stay 0 until suggestDesiredDimensions is called.
     */
    private int width, height;

    @Implementation protected void clear(int which) { setBitmap(null, null, false, which); }
    @Implementation protected void clearWallpaper(int which, int userId) { setBitmap(null, null, false, which); }
    @Implementation protected void suggestDesiredDimensions(int w, int h) { width = w; height = h; }
    @Implementation protected int getDesiredMinimumWidth() { return width; }
    @Implementation protected int getDesiredMinimumHeight() { return height; }
}
