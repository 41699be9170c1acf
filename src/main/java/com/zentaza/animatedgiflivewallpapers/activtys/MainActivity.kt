/*
 * Launcher screen. A row of buttons opens the other screens, the video search fragment, the
 * feedback dialog or the photo picker, above a three-column grid of GIFs. loadGifs fills the grid
 * from the repository's flow; tapping an item opens the full-screen preview with its url. The
 * picker runs for either the home or the lock-screen list. Its result is saved through
 * WallpaperUtils with the matching counter reset, and a one-time worker is enqueued under a unique
 * name. An intent carrying photoPickerAction opens the home picker, whether it starts the activity
 * or reaches the running one through onNewIntent.
 */
package com.zentaza.animatedgiflivewallpapers.activtys

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.obsatec.GifRepo
import app.settings.FeedbackFragment
import app.sybeza.GifAdapter
import app.videos.search.SearchVideosFragment
import app.wallpaper.WallpaperUtils
import com.zentaza.animatedgiflivewallpapers.Extra.GifToImageActivity
import com.zentaza.animatedgiflivewallpapers.R
import com.zentaza.animatedgiflivewallpapers.WorkManger.ChangeTheLockWallpaperWorker
import com.zentaza.animatedgiflivewallpapers.WorkManger.ChangeTheWallpaperWorker
import com.zentaza.animatedgiflivewallpapers.downlaoder.ImageRecylerViewActivity
import com.zentaza.animatedgiflivewallpapers.downlaoder.gif.FullScreenPrevieActivity
import com.zentaza.animatedgiflivewallpapers.downlaoder.gif.Gif
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.iwf.photopicker.PhotoPicker

/**
 * Launcher: a strip of buttons for every screen, above the GIF catalogue.
 */
class MainActivity : AppCompatActivity(), FeedbackFragment.OnFeedbackListener {
    private val tag = "MainActivity"
    /**
     * loadGifs clears and refills this list on each emission, then notifies the adapter.
     */
    private val gifs = ArrayList<Gif>()
    private lateinit var gifAdapter: GifAdapter
    private lateinit var gifList: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        onClick(R.id.mainBtBrowse) { startActivity(Intent(this, ImageRecylerViewActivity::class.java)) }
        onClick(R.id.mainBtVideos) { showVideos() }
        onClick(R.id.mainBtGifToImages) { startActivity(Intent(this, GifToImageActivity::class.java)) }
        onClick(R.id.mainBtSettings) { startActivity(Intent(this, SettingsActivty::class.java)) }
        onClick(R.id.mainBtHomeRotation) { openPicker(HOME_REQUEST) }
        onClick(R.id.mainBtLockRotation) { openPicker(LOCK_REQUEST) }
        onClick(R.id.mainBtFeedback) { FeedbackFragment().show(supportFragmentManager, "feedback") }
        onClick(R.id.mainBtRate) { WallpaperUtils.openAppStore(this) }

        gifList = findViewById(R.id.mainGifList)
        // Selecting an item only forwards its url as the "image" extra; the other two arguments
        // play no part here.
        gifAdapter = object : GifAdapter(gifs) {
            override fun onItemSelected(url: String?, fileType: Int, position: Int) {
                startActivity(Intent(this@MainActivity, FullScreenPrevieActivity::class.java).putExtra("image", url))
            }

            // Paging requests are ignored; every item comes from loadGifs.
            override fun onLoadMore() {}
        }
        gifList.layoutManager = GridLayoutManager(this, 3)
        gifList.adapter = gifAdapter
        // The catalogue sits under any video fragment; hide it while one is shown.
        supportFragmentManager.addOnBackStackChangedListener {
            // A count of 0 means the fragment that showVideos added has been popped, so the grid
            // shows again.
            gifList.visibility = if (supportFragmentManager.backStackEntryCount == 0) View.VISIBLE else View.GONE
        }
        loadGifs()
        // Covers a cold start with the picker action; onNewIntent covers the same action when the
        // activity already exists.
        if (intent?.action == photoPickerAction) openPicker(HOME_REQUEST)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent.action == photoPickerAction) openPicker(HOME_REQUEST)
    }

    private fun onClick(id: Int, action: () -> Unit) {
        findViewById<Button>(id).setOnClickListener { action() }
    }

    /**
     * The repository call runs on IO. flowOn moves only the upstream work to IO, so the collect
     * block runs on the main thread, where notifying the adapter is allowed. A null flow loads
     * nothing. An exception is logged and leaves the grid as it was. Collection stops when the
     * activity's lifecycle ends.
     */
    private fun loadGifs() {
        lifecycleScope.launch {
            try {
                val flow = withContext(Dispatchers.IO) { GifRepo().getGifFromLocal() }
                flow?.flowOn(Dispatchers.IO)?.collect {
                    gifs.clear()
                    gifs.addAll(it)
                    gifAdapter.notifyDataSetChanged()
                }
            } catch (e: Exception) {
                Log.e(tag, "gif catalogue failed", e)
            }
        }
    }

    private fun showVideos() {
        // Tapping the button again while the fragment is shown adds nothing.
        if (supportFragmentManager.findFragmentById(R.id.fragment_container) is SearchVideosFragment) return
        val fragment = SearchVideosFragment()
        // The fragment opens with "nature" as its query.
        fragment.arguments = Bundle().apply { putString("query", "nature") }
        // The fragment is added on top of the grid and put on the back stack, so Back removes it
        // and the listener above shows the grid again.
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container, fragment)
            .addToBackStack(fragment.fragmentTag)
            .commit()
    }

    private fun openPicker(requestCode: Int) {
        // Up to 30 items, GIFs included, with no camera and no preview. The request code comes
        // back in onActivityResult and picks the home or the lock list.
        PhotoPicker.builder().setPhotoCount(30).setShowCamera(false).setShowGif(true).setPreviewEnabled(false).start(this, requestCode)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val paths = data?.getStringArrayListExtra("SELECTED_PHOTOS")
        // A cancelled pick or an empty selection returns without touching the saved lists or the
        // workers.
        if (resultCode != RESULT_OK || paths.isNullOrEmpty()) return
        when (requestCode) {
            HOME_REQUEST -> {
                WallpaperUtils.saveWallpaperList(this, paths)
                WallpaperUtils.saveWallpaperCounter(this, -1)
                // Home and lock each have their own list, counter and unique work name, so one
                // rotation never replaces the other.
                startRotation(ChangeTheWallpaperWorker::class.java, ChangeTheWallpaperWorker.companion.tag)
            }
            LOCK_REQUEST -> {
                WallpaperUtils.saveLockScreenWallpaperList(this, paths)
                WallpaperUtils.saveLockScreenCounter(this, -1)
                startRotation(ChangeTheLockWallpaperWorker::class.java, "ChangeTheLockWallpaperWorkerTAG")
            }
        }
    }

    /**
     * REPLACE cancels any work already queued or running under this name. Picking twice for the
     * home screen leaves one worker, not two.
     */
    private fun startRotation(worker: Class<out ListenableWorker>, name: String) {
        WorkManager.getInstance(this)
            .enqueueUniqueWork(name, ExistingWorkPolicy.REPLACE, OneTimeWorkRequest.from(worker))
    }

    /**
     * The text typed in FeedbackFragment is sent through WallpaperUtils.sendEmail with the subject
     * "<app name> feedback".
     */
    override fun onFeedbackSubmitted(feedback: String?) {
        WallpaperUtils.sendEmail(
            arrayOf("feedback@example.com"),
            getString(R.string.app_name) + " feedback",
            feedback,
            this
        )
    }

    companion object {
        /**
         * These two request codes tell the home and lock picker results apart.
         */
        private const val HOME_REQUEST = 101
        private const val LOCK_REQUEST = 102
        val extraUrlKey = "EXTRA_URL"
        val photoPickerAction = "com.zentaza.animatedgiflivewallpapers.PHOTO_PICKER"
        val removeAdsSku = "0remove_ads"
    }
}
