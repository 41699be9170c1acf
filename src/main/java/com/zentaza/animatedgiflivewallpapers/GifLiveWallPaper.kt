/*
 * Plays an animated GIF file as a live wallpaper. Each time an engine is requested, the service
 * reads its settings from shared preferences; a "native" source opens MainActivity instead.
 * GifEngine decodes the file on an IO coroutine when it becomes visible or when a broadcast brings
 * a new path. It then stores the movie on the main thread, fits it to the surface with
 * computeScale and starts a drawFrame loop that reposts itself every 40 ms while visible. The
 * service fields (movie, scale, offsets, timing, error flag) are shared between the service and
 * its engine, and the companion's running flag decides whether broadcastPath sends anything.
 */
package com.zentaza.animatedgiflivewallpapers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Movie
import android.app.WallpaperManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.service.wallpaper.WallpaperService
import android.util.Log
import android.view.SurfaceHolder
import com.zentaza.animatedgiflivewallpapers.activtys.MainActivity
import androidx.work.WorkManager
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class GifLiveWallPaper : WallpaperService() {
    private var engine: GifEngine? = null
    /**
     * Set from preferences or from the latest broadcast; the default "-1" goes to decodeMovie like
     * any other path, and a path that is not an existing file sets hasError there.
     */
    private var path: String? = "-1"
    /**
     * Painted over the whole canvas before each frame in drawMovie; read from preferences with
     * white as the default.
     */
    private var backgroundColor = 0

    /**
     * playback speed factor; 3 plays the gif at half speed
     */
    private var speedFactor = -1

    /**
     * 1: original size centered, 2: stretched to width, 3: stretched to height,
     * 4: stretched to both
     */
    private var scaleType = 1
    /**
     * Preference that decides the mode: "native", compared ignoring case, sends the user to
     * MainActivity rather than loading gif settings.
     */
    private var source :String ?= null

    /**
     * Decoded gif shared by the service and the engine; assigned only on the main thread from an
     * awaited decode, and null until one succeeds.
     */
    private var movie: Movie? = null
    /**
     * Set by decodeMovie for a missing or unreadable file or a zero-length gif; while true,
     * drawing stops the service and a surface change opens MainActivity.
     */
    private var hasError = false
    /**
     * Canvas scale factors set by computeScale and applied in drawMovie before the movie is drawn
     * at the offsets.
     */
    private var scaleX = 0f
    private var scaleY = 0f
    /**
     * Position in ms within the current loop; -1 tells updateFrameTime to restart the clock from
     * now.
     */
    private var frameTime = 0

    /**
     * time the animation started
     */
    private var startTime = 0L


    /**
     * gif runtime duration, calculated after
     * decoding gif stream
     */
    private var movieDuration = -1

    /**
     * useful for drawing scaled gif
     */
    private var offsetX = 0f

    /**
     * useful for drawing scaled giff
     */
    private var offsetY = 0f

    /**
     * total time elapsed since start time
     */
    private var elapsedTime = 0L

    /**
     * main handler, useful for engine on
     * visibility changed method
     */
    var handler: Handler? = null

    /**
     * useful for updating canvas, getting source and drawing
     * gif movie frame on it
     */
    private var drawRunnable: Runnable? = null

    /**
     * Requires a decoded movie, which both callers check first. Example for mode 1: a 1080x1920
     * surface and a 480x270 gif give offsetX 300 and offsetY 825, so the gif is centered at its
     * own size. Example for mode 2: a 540-wide gif gets scaleX 2.0.
     */
    @Synchronized
    private fun computeScale(height: Int, width: Int) {
        if (scaleType == 1) {
            scaleX = 1.0f
            scaleY = 1.0f
            offsetY = (height - movie!!.height()) / 2f
            offsetX = (width - movie!!.width()) / 2f
        } else if (scaleType == 2) {
            scaleX = width.toFloat() / movie!!.width()
            scaleY = 1.0f
            offsetY = (height - movie!!.height()) / 2f
        } else if (scaleType == 3) {
            scaleX = 1.0f
            scaleY = height.toFloat() / movie!!.height()
            offsetX = (width - movie!!.width()) / 2f
        } else if (scaleType == 4) {
            scaleX = width.toFloat() / movie!!.width()
            scaleY = height.toFloat() / movie!!.height()
        }
        val movieHeight = movie!!.height()
        Log.d(
            LOG_TAG,
            "mScale x " + scaleX + " mScaleY : " + scaleY + " live movie height : " + movieHeight + " live movie width: " + movie!!.width()
        )
    }

    /**
     * Marks the service as running so broadcastPath will send path changes.
     */
    override fun onCreate() {
        super.onCreate()
        serviceRunning = true
    }

    /**
     * Settings are re-read on every engine request, so changes saved to preferences take effect
     * when the system asks for a new engine. Any previous engine is destroyed first, which
     * unregisters its receiver and cancels its pending decode before the field is replaced.
     */
    override fun onCreateEngine(): Engine {
        val wallpaperPreferences =
            getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        source= wallpaperPreferences.getString(SOURCE_EXTRA,"native")
        wallpaperPreferences.edit()

        if(source!!.equals("native",true)){

            try {
                val intent = Intent(this, MainActivity::class.java)
                // A service is not an activity, so it needs FLAG_ACTIVITY_NEW_TASK to start one.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent)
                stopSelf()
            } catch (e: Exception) {
            }
        }
        else {
            // Speed comes from SCALE_KEY and the scale mode from SCALE_EXTRA; both default to 1,
            // which means normal speed and original size centered.
            speedFactor = wallpaperPreferences.getInt(SCALE_KEY, 1)
            scaleType = wallpaperPreferences.getInt(SCALE_EXTRA, 1)
            path = wallpaperPreferences.getString(PATH_EXTRA, "-1")
            backgroundColor = wallpaperPreferences.getInt(BACKGROUND_COLOR_EXTRA, Color.WHITE)
        }
        if (engine != null) {
            engine!!.onDestroy()
            engine = null
        }
        engine = GifEngine()
        return engine!!
    }

    /**
     * Cancels the unique WorkManager work queued under that name and clears the running flag, so
     * broadcastPath stops sending once the service is gone.
     */
    override fun onDestroy() {
        WorkManager.getInstance().cancelUniqueWork("ChangeTheWallpaerTAG")
        serviceRunning = false
        engine?.onDestroy()
        Log.d(LOG_TAG, "onDestory")
        super.onDestroy()
    }

    /**
     * An explicit start intent with no flags stops the service at once; every other start is
     * handed on unchanged.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent != null && intent.flags == 0) {
            stopSelf()
        }
        return super.onStartCommand(intent, flags, startId)
    }

    companion object {
        val SCALE_KEY = "fragment_scale"
        val LOG_TAG = "LIVE_WALLPAPER"
        val CHANGE_WALLPAPER_ACTION = "_ACTION_CHANGE_WALLPAPER"
        val PREFS_NAME =
            "SHRED_PREF.com.example.giflivewallpapers.animatedlivewallpapers.GifLiveWallPaper"
        val BACKGROUND_COLOR_EXTRA = "EXTRA_BACK_GROUND_COLOR"
        val PATH_EXTRA = "EXTRA_PATH"

        val SCALE_EXTRA = "EXTRA_SCALE"

        val SOURCE_EXTRA = "EXTRA_SOURCE"

        private val RUNNING_STATE = "RUNNING"
        private var serviceRunning = false

        /**
         * Sends the new path to the running engine's receiver, limited to this app's package;
         * nothing is sent while the service is not running.
         */
        fun broadcastPath(context: Context, path: String) {
            if (isRunning()) {
                val intent = Intent(CHANGE_WALLPAPER_ACTION)
                intent.setPackage(context.packageName)
                intent.putExtra(PATH_EXTRA, path)
                context.sendBroadcast(intent)
            }
        }

        fun isRunning(): Boolean {
            return serviceRunning
        }
    }

    /**
     * Owns the wallpaper surface. It decodes through coroutines, draws on a handler loop and
     * listens for path-change broadcasts from broadcastPath.
     */
    inner class GifEngine :
        Engine() {
        /**
         * receiver for broadcasts that change the wallpaper path
         */
        private var receiver: BroadcastReceiver? = null
        /**
         * Pending background decode and the main-thread coroutine awaiting it; both are cancelled
         * when the engine is hidden or destroyed.
         */
        private var movieDeferred: Deferred<Movie?>? = null
        private var job: Job? = null
        /**
         * Last surface size from onSurfaceChanged, kept so that computeScale can run once a decode
         * finishes.
         */
        private var surfaceHeight = 0
        private var surfaceWidth = 0

        override fun onCreate(surfaceHolder: SurfaceHolder) {
            super.onCreate(surfaceHolder)

            // Drops a receiver left from an earlier onCreate; the IllegalArgumentException thrown
            // when it was never registered is ignored.
            try {
                if (receiver != null) {
                    unregisterReceiver(receiver)
                }
            } catch (ee: IllegalArgumentException) {
            }

            receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    Log.d(
                        LOG_TAG,
                        "change the wallpaper " + intent.getStringExtra(PATH_EXTRA)
                    )
                    movieDeferred = CoroutineScope(Dispatchers.IO).async {
                        Log.d(
                            LOG_TAG,
                            "callculating for inputStream"
                        )
                        // The path is stored in the shared field, so a later visibility change
                        // decodes this file whenever no movie is held.
                        path = intent.getStringExtra(PATH_EXTRA)
                        decodeMovie(path!!)
                    }
                    job = CoroutineScope(Dispatchers.Main).launch {
                        Log.d(
                            LOG_TAG,
                            "wating for inputStream"
                        )
                        // The result is assigned even when it is null; a running draw loop picks
                        // up the new movie and scale on its next frame.
                        movie = movieDeferred?.await()
                        if (movie != null) {
                            computeScale(surfaceHeight, surfaceWidth)
                        }
                    }
                }
            }
            val intentFilter = IntentFilter(CHANGE_WALLPAPER_ACTION)
            // From API 33 a runtime receiver must declare whether it is exported;
            // RECEIVER_NOT_EXPORTED accepts only this app's broadcasts, which matches the package
            // set in broadcastPath.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
            } else {
                registerReceiver(receiver, intentFilter)
            }
        }

        /**
         * Unregisters the receiver, stops the draw loop and cancels any decode, so nothing touches
         * the surface after the engine is gone.
         */
        override fun onDestroy() {
            Log.d(LOG_TAG, "onDestroy")
            try {
                unregisterReceiver(receiver)
                receiver = null
            } catch (e: Exception) {
            }

            drawRunnable?.let { handler?.removeCallbacks(it) }
            job?.cancel()
            movieDeferred?.cancel()
            super.onDestroy()
        }

        override fun onSurfaceChanged(
            surfaceHolder: SurfaceHolder,
            format: Int,
            width: Int,
            height: Int
        ) {
            super.onSurfaceChanged(surfaceHolder, format, width, height)
            try {
                if (!hasError) {
                    // The size is stored for computeScale, which runs only after a movie has been
                    // decoded; a movie already shown is fitted to the new size at once.
                    surfaceHeight = height
                    surfaceWidth = width
                    if (movie != null) computeScale(surfaceHeight, surfaceWidth)
                } else {
                    // After a failed load, a surface change sends the user back to MainActivity
                    // and ends the service.
                    val intent = Intent(this@GifLiveWallPaper, MainActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent)
                    stopSelf()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Becoming visible builds a handler on the calling thread's looper and a fresh draw
         * runnable, then restarts loading. Becoming hidden tears the loop and loading down, so no
         * frames are drawn off screen.
         */
        override fun onVisibilityChanged(visible: Boolean) {
            super.onVisibilityChanged(visible)
            if (visible) {
                handler = Handler(Looper.myLooper()!!)
                if (!hasError) {
                    try {
                        drawRunnable = Runnable { drawFrame() }
                    } catch (e: Exception) {
                        hasError = true
                    }
                }

                if (!hasError) {
                    movieDeferred?.cancel()
                    job?.cancel()
                    movieDeferred = null
                    job = null
                    movieDeferred = CoroutineScope(Dispatchers.IO).async {
                        Log.d(
                            LOG_TAG,
                            "calculating for inputStream"
                        )
                        // A movie that is already held is reused as is; only when none is held is
                        // the file at path decoded, for example on the first show after a
                        // broadcast that failed.
                        movie ?: decodeMovie(path!!)
                    }
                    job = CoroutineScope(Dispatchers.Main).launch {
                        Log.d(
                            LOG_TAG,
                            "waiting for inputStream"
                        )
                        movie = movieDeferred?.await()
                        Log.d(
                            LOG_TAG,
                            "waiting  over for inputStream"
                        )
                        // A failed load clears the wallpaper through WallpaperManager rather than
                        // drawing; a success fits the movie to the surface and draws the first
                        // frame, which starts the 40 ms loop.
                        if (movie == null) {
                            WallpaperManager.getInstance(this@GifLiveWallPaper.applicationContext)
                                .clear()
                        } else {
                            computeScale(surfaceHeight, surfaceWidth)
                            drawFrame()
                        }
                    }
                } else stopSelf()
            } else {
                // Removing the posted runnable and dropping the handler stops the loop; the next
                // visible call builds both again.
                drawRunnable?.let { handler?.removeCallbacks(it) }
                drawRunnable = null
                handler = null
                movieDeferred?.cancel()
                job?.cancel()
                movieDeferred = null
                job = null


            }
        }

        /**
         * The scale is applied before drawing, so the offsets are measured in scaled units.
         * drawColor fills the whole clip whatever the scale, so the background covers the surface
         * on every frame.
         */
        fun drawMovie(canvas: Canvas) {
            canvas.save()
            canvas.scale(scaleX, scaleY)
            if (movie != null && !hasError) {
                // A value of 3 halves the time instead of multiplying it, so frameTime 500 shows
                // the frame at 250 ms; any other value multiplies and wraps within the movie, for
                // example 500 at 1 or 1000 at 2.
                if (speedFactor == 3) {
                    movie?.setTime(frameTime / 2)
                } else {
                    movie?.setTime(frameTime * speedFactor % movieDuration)
                }
                try {
                    canvas.drawColor(backgroundColor)
                    movie?.draw(canvas, offsetX, offsetY)
                    canvas.restore()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else stopSelf()
        }

        /**
         * lockCanvas may return null, in which case nothing is drawn. Unlocking sits in finally so
         * the surface is released even when drawing throws. The loop reposts itself every 40 ms,
         * about 25 frames a second, only while the engine is visible.
         */
        fun drawFrame() {
            if (!hasError) {
                try {
                    updateFrameTime()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                var canvas: Canvas? = null
                val holder = surfaceHolder
                try {
                    if (holder != null) {
                        canvas = holder.lockCanvas()
                    }
                    if (canvas != null) {
                        drawMovie(canvas)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    if (canvas != null && holder != null) {
                        try {
                            holder.unlockCanvasAndPost(canvas)
                        } catch (igonred: Exception) {
                        }
                    }
                }
                if (isVisible) {
                    drawRunnable?.let { handler?.postDelayed(it, 40L) }
                } else {
                    drawRunnable?.let { handler?.removeCallbacks(it) }
                }
            } else stopSelf()
        }

        /**
         * Uses uptime, which is not changed by wall-clock adjustments, to work out how far into
         * the loop the animation is.
         */
        fun updateFrameTime() {
            if (frameTime == -1) {
                frameTime = 0
                startTime = SystemClock.uptimeMillis()
            } else {
                elapsedTime = SystemClock.uptimeMillis() - startTime
                // Position inside one loop in ms: with movieDuration 2000 and 4500 ms elapsed,
                // frameTime is 500, so playback wraps back to the start. At half speed (3) a
                // loop lasts twice the duration.
                frameTime = (elapsedTime % (if (speedFactor == 3) 2L * movieDuration else movieDuration.toLong())).toInt()
            }
        }

        /**
         * Runs on the IO dispatcher and writes the shared hasError, movieDuration and frameTime
         * fields from that thread. It returns the decoded movie, or null when the file is missing,
         * cannot be opened or has zero duration.
         */
        suspend fun decodeMovie(path: String): Movie? {
            Log.d(LOG_TAG, "focce to change the wallaper  $path")


            // Each decode starts from a clean error state and no movie of its own; the caller
            // assigns the result (null on failure) on the main thread, so a failed load never
            // leaves an older movie on screen and the one drawn is never nulled mid-frame.
            hasError = false
            var inputStream: InputStream? = null
            var movie: Movie? = null
            try {
                if (File(path).exists()) {
                    inputStream = FileInputStream(File(path))

                } else {
                    Log.d(LOG_TAG, "file not exists")
                    hasError = true
                }
            } catch (ignored: Exception) {
                ignored.printStackTrace()
                hasError = true
                ignored.printStackTrace()
            }
            try {
                if (inputStream != null && !hasError) {
                    movie = Movie.decodeStream(inputStream)
                    movieDuration = movie!!.duration()
                    // A zero duration is treated as an error, so later modulo steps never divide
                    // by zero for an accepted movie.
                    if (movieDuration == 0) {
                        hasError = true
                        movie = null
                        return null
                    }
                    return movie
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // An exception while decoding ends the service rather than leaving an empty
                // wallpaper running.
                stopSelf()
            } finally {
                try {
                    // The stream is closed on every exit, including the early returns above.
                    inputStream?.close()
                } catch (ignored: Exception) {
                    ignored.printStackTrace()
                }
            }
            // Paths that return null without a decoded movie set frameTime to -1, so the next
            // movie to play starts its clock from zero.
            frameTime = -1
            return null
        }

        /**
         * A new engine starts with no error, even if an earlier engine failed to load.
         */
        init {
            hasError = false
        }
    }


}
