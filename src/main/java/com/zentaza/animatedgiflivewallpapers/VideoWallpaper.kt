/*
 * Plays a saved video file as a looping live wallpaper. setLiveWallpaper stores the file path and
 * the sound flag in private preferences, then opens the system chooser on this service. Each
 * engine reads those values back when its surface is created and prepares a MediaPlayer on that
 * surface. It then starts or pauses the player as visibility changes, and releases it when the
 * surface or the engine goes away.
 */
package com.zentaza.animatedgiflivewallpapers

import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.service.wallpaper.WallpaperService
import android.util.Log
import android.view.SurfaceHolder

/**
 * Live wallpaper that loops the MP4 saved by setLiveWallpaper.
 */
class VideoWallpaper : WallpaperService() {

    /**
     * Saves the video path and sound flag, then opens the system live-wallpaper chooser on this
     * service.
     */
    fun setLiveWallpaper(context: Context, path: String, withSound: Boolean) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
            .putString(KEY_PATH, path)
            .putBoolean(KEY_SOUND, withSound)
            .apply()
        val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
        intent.putExtra(
            WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
            ComponentName(context, VideoWallpaper::class.java)
        )
        // NEW_TASK is required because the caller's context need not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    override fun onCreateEngine(): Engine = VideoEngine()

    inner class VideoEngine : Engine() {
        // Assigned only after prepare() succeeds, so the callbacks below never see a half-built
        // player. It stays null when no path is saved or setup failed.
        private var player: MediaPlayer? = null

        override fun onSurfaceCreated(holder: SurfaceHolder) {
            super.onSurfaceCreated(holder)
            val prefs = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            val path = prefs.getString(KEY_PATH, null) ?: return
            // The sound flag only sets the volume to full (1) or mute (0); the video plays either
            // way.
            val volume = if (prefs.getBoolean(KEY_SOUND, false)) 1f else 0f
            val mediaPlayer = MediaPlayer()
            try {
                mediaPlayer.setDataSource(path)
                mediaPlayer.setSurface(holder.surface)
                mediaPlayer.isLooping = true
                mediaPlayer.setVolume(volume, volume)
                mediaPlayer.prepare()
                player = mediaPlayer
                // If the wallpaper is hidden at this point, playback waits for
                // onVisibilityChanged(true).
                if (isVisible) mediaPlayer.start()
            } catch (e: Exception) {
                Log.e(TAG, "cannot play $path", e)
                // A failure anywhere in setup, such as an unreadable path, frees this player and
                // leaves the field null.
                mediaPlayer.release()
            }
        }

        override fun onVisibilityChanged(visible: Boolean) {
            val mediaPlayer = player ?: return
            if (visible) mediaPlayer.start() else if (mediaPlayer.isPlaying) mediaPlayer.pause()
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder) {
            super.onSurfaceDestroyed(holder)
            release()
        }

        override fun onDestroy() {
            super.onDestroy()
            release()
        }

        // Both onSurfaceDestroyed and onDestroy call this, and nulling the field makes the second
        // call do nothing.
        private fun release() {
            player?.release()
            player = null
        }
    }

    companion object {
        private const val TAG = "VideoWallpaper"
        private const val PREFS_NAME = "video_wallpaper"
        private const val KEY_PATH = "path"
        private const val KEY_SOUND = "sound"
    }
}
