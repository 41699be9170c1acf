package android.app.wallpaper;

/** Stand-in for this SDK 36 class, named in Robolectric 4.18.1's ShadowWallpaperManager: without it SDK 35 cannot load WallpaperManager. */
public final class WallpaperDescription {
}
