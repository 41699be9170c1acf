/*
 * Lets the user pick a GIF, previews it, splits it into one PNG file per frame and then offers to
 * browse the results, with ads shown along the way. Control runs from the select button through
 * checkStoragePermission and startImagePicker to onActivityResult, which stores the chosen path in
 * selectedGifPath and reveals the Next button. Next starts ExtractFramesTask, which decodes the
 * frames off the main thread, writes them, has them media-scanned and reports through a Snackbar.
 * The ad fields are filled by loadAds during onCreate and read later by showAds, so an ad only
 * appears if its load finished first.
 */
package com.zentaza.animatedgiflivewallpapers.Extra

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.media.MediaScannerConnection
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast

import androidx.cardview.widget.CardView

import com.zentaza.animatedgiflivewallpapers.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.google.ads.consent.ConsentInformation
import com.google.ads.consent.ConsentStatus
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.material.snackbar.Snackbar

import com.bumptech.glide.load.engine.GlideException

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayList
import java.util.concurrent.ExecutionException

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError

import com.bumptech.glide.request.RequestListener

import com.bumptech.glide.request.target.Target
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.gifdecoder.GifDecoder

import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import me.iwf.photopicker.PhotoPicker
import permissions.PermissionCallback
import permissions.PermissionRequest

class GifToImageActivity : AppCompatActivity() {
    private lateinit var progressBar: ProgressBar
    private lateinit var preview: ImageView
    private lateinit var btSelectGif: ImageView
    private lateinit var cardSelectGif: CardView
    private lateinit var btRemoveGif: ImageView
    private lateinit var btNext: Button

    private var interstitialAd: InterstitialAd? = null
    private var rewardedAd: RewardedAd? = null

    /**
     * Stays empty until a picker result arrives; ExtractFramesTask reads it when it runs, so it
     * uses whichever GIF was picked last.
     */
    private var selectedGifPath = ""

    /**
     * Shared by the task and the activity methods for breadcrumb logs and caught exceptions.
     */
    val crashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()

    /**
     * Each instance runs once, as AsyncTask allows, which is why the retry action and the Next
     * button each build a fresh one.
     */
    inner class ExtractFramesTask : AsyncTask<Void?, Void?, Void?>() {
        // Set by any failure path (no external storage, a reflection or decode exception, a failed
        // or interrupted load), and read in onPostExecute to choose which Snackbar to show.
        var extractFailed = false
        // Filled during decoding and handed to the media scanner afterwards; it is cleared on each
        // resource delivery so paths from a previous load are not kept.
        val framePaths = ArrayList<String>()

        override fun onPreExecute() {
            super.onPreExecute()
            crashlytics.log("onPreExecute() in Gif to image activty")
            runOnUiThread { progressBar.visibility = View.VISIBLE
                Toast.makeText(
                    this@GifToImageActivity,
                    this@GifToImageActivity.getString(R.string.please_wait),
                    Toast.LENGTH_LONG
                ).show()
            }
        }

        // submit().get() blocks this background thread until Glide finishes the load, so frame
        // writing has ended or failed before onPostExecute runs.
        override fun doInBackground(vararg voids: Void?): Void? {
            var os: FileOutputStream? = null
            try {
                Glide.with(this@GifToImageActivity)
                    .load(selectedGifPath)
                    .listener(object : RequestListener<Drawable?> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any,
                            target: Target<Drawable?>,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Returning false leaves the failure to Glide, which makes get() throw
                            // the ExecutionException caught below.
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable?,
                            model: Any,
                            target: Target<Drawable?>,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Output files are named from the GIF's file name plus the frame
                            // index; for a 12-frame cat.gif the names passed on are cat.gif_0 up
                            // to cat.gif_11 in the GifFrames folder.
                            framePaths.clear()
                            val gifResourceName = File(selectedGifPath).name
                            try {
                                val gifDrawable = resource as GifDrawable
                                // Reach the decoder behind the drawable through Glide's private fields
                                val gifStateClass =
                                    Class.forName("com.bumptech.glide.load.resource.gif.GifDrawable\$GifState")
                                val frameLoaderField = gifStateClass.getDeclaredField("frameLoader")
                                frameLoaderField.isAccessible = true

                                // The frame loader lives in the drawable's constant state, so the
                                // field is read from constantState rather than from the drawable.
                                val gifFrameLoader = frameLoaderField[gifDrawable.constantState]
                                val gifDecoderField =
                                    Class.forName("com.bumptech.glide.load.resource.gif.GifFrameLoader")
                                        .getDeclaredField(
                                            "gifDecoder"
                                        )
                                gifDecoderField.isAccessible = true
                                val decoder = gifDecoderField[gifFrameLoader] as GifDecoder
                                // A GIF with fewer than two frames writes no files and sets no
                                // failure flag, so the task still reports success with an empty
                                // path list.
                                val frameCount = gifDrawable.frameCount
                                if (frameCount >= 2) {
                                    if (PaintStorage.isExternalStorageMounted()) {
                                        for (i in 0 until frameCount) {
                                            val paintFile = PaintStorage.createNamedPaintFile(
                                                "GifFrames",
                                                gifResourceName + "_" + i
                                            )
                                            os = FileOutputStream(paintFile)
                                            // Takes the frame the decoder currently points at,
                                            // then moves it on, so the loop writes frames in
                                            // decoder order, one file per iteration.
                                            val gifFrame = decoder.getNextFrame()
                                            decoder.advance()
                                            // PNG output ignores the quality argument; a null
                                            // frame leaves an empty file whose path is still
                                            // recorded.
                                            gifFrame?.compress(Bitmap.CompressFormat.PNG, 100, os)
                                            os?.close()

                                            if (gifFrame != null) {
                                                // Each frame bitmap is freed right after it is
                                                // written, so only one decoded frame is held at a
                                                // time.
                                                gifFrame.recycle()
                                            }

                                            paintFile?.path?.let { framePaths.add(it) }
                                            Log.d("extectGIFFram", " " + paintFile.path)
                                        }
                                    } else {
                                        extractFailed = true
                                    }
                                }
                            } catch (e: Exception) {
                                // Any exception stops the loop; frames already written stay on
                                // disk and in framePaths.
                                extractFailed = true
                                Log.d("extectGIFFram", "" + e.message)
                                crashlytics.recordException(e)
                                e.printStackTrace()
                            } finally {
                                try {
                                    // Closes the stream that was left open if an exception struck
                                    // between opening and closing it.
                                    os?.close()
                                } catch (e: IOException) {
                                    e.printStackTrace()
                                }
                            }
                            // Returning false lets Glide still hand the resource to the future
                            // target, so get() returns normally.
                            return false
                        }
                    })
                    .submit().get()
            } catch (e: ExecutionException) {
                crashlytics.recordException(e)
                extractFailed = true
                e.printStackTrace()
            } catch (e: InterruptedException) {
                crashlytics.recordException(e)
                extractFailed = true
                e.printStackTrace()
            }
            return null
        }

        override fun onPostExecute(result: Void?) {
            super.onPostExecute(result)
            progressBar.visibility = View.INVISIBLE
            // Hides Next once extraction ends, so the same selection is not converted again
            // without a new pick.
            btNext.visibility = View.INVISIBLE

            val paths = framePaths.toTypedArray()
            // Registers the new PNGs with the media store so the photo picker opened from the View
            // action can list them; the callback only logs.
            MediaScannerConnection.scanFile(
                this@GifToImageActivity, paths, null
            ) { path, uri ->
                Log.d(
                    "Paint ExternalStorage",
                    "Scanned $path:"
                )
                Log.d("Paint ExternalStorage", "-> uri=$uri")
            }

            val activity = this@GifToImageActivity
            if (!extractFailed) {
                runOnUiThread {
                    Snackbar.make(
                        progressBar,
                        activity.getString(R.string.gif_are_converted),
                        Snackbar.LENGTH_INDEFINITE
                    )
                        .setAction("View") {
                            // Opens the picker with GIFs hidden, so the user sees the extracted
                            // stills, and then tries to show an ad.
                            startImagePicker(false)
                            showAds()
                        }
                        .show()
                }
            } else {
                runOnUiThread {
                    Snackbar.make(
                        progressBar,
                        activity.getString(R.string.Error),
                        Snackbar.LENGTH_INDEFINITE
                    )
                        .setAction("Try again") { v: View? -> ExtractFramesTask().execute() }
                        .show()
                }

            }
        }
    }

    /**
     * Each callback overwrites its field, and a failed load sets the field to null so showAds can
     * fall back.
     */
    private fun loadAdsWithRequest(adRequest: AdRequest) {
        // Both loads run at once with the same request, and each callback only stores its result
        // for showAds to use later.
        RewardedAd.load(this, "<REWARDED_AD_UNIT_ID>", adRequest,
            object : RewardedAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    rewardedAd = null
                }

                override fun onAdLoaded(ad: RewardedAd) {
                    rewardedAd = ad
                }
            })

        InterstitialAd.load(this,
            "<INTERSTITIAL_AD_UNIT_ID>"
            , adRequest, object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    interstitialAd = null
                }

                override fun onAdLoaded(inter: InterstitialAd) {
                    interstitialAd = inter
                }
            })
    }

    /**
     * With removeAds set, nothing loads and both ad fields stay null, so showAds shows nothing.
     */
    private fun loadAds() {
        val sharedPreferences = getSharedPreferences("Ads", MODE_PRIVATE)
        val removeAds = sharedPreferences.getBoolean("removeAds", false)
        if (!removeAds) {
            val consentInformation = ConsentInformation.getInstance(this)
            // Consent is compared by its string form; every status other than PERSONALIZED,
            // including an unknown one, gets the non-personalized extras.
            val status = consentInformation.consentStatus.toString()
            val personalizedStatus = ConsentStatus.PERSONALIZED.toString()
            val adRequest =
                if (status.equals(personalizedStatus, ignoreCase = true)) {
                    AdRequest.Builder().build()
                } else {
                    val extras = buildAdExtras()
                    AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, extras).build()
                }

            loadAdsWithRequest(adRequest)
        }
    }

    /**
     * Prefers the rewarded ad and falls back to the interstitial; if neither has loaded, nothing
     * is shown. The reward callback is empty, so earning a reward has no effect.
     */
    private fun showAds() {
        try {
            if (rewardedAd != null) {
                // Any exception thrown while showing is logged to Crashlytics and swallowed, so a
                // failing ad never ends the activity.
                rewardedAd!!.show(this@GifToImageActivity) { }
            } else
                interstitialAd?.show(this@GifToImageActivity)
        } catch (e: Exception) {
            crashlytics.log("showAds()")
            crashlytics.recordException(e)
            e.printStackTrace()
        }
    }

    /**
     * Request code 233 must match the check in onActivityResult; the picker returns at most one
     * path, and withShowAll decides whether GIFs are listed.
     */
    private fun startImagePicker(withShowAll: Boolean) {
        try {
            PhotoPicker.builder()
                .setPhotoCount(1)
                .setShowCamera(false)
                .setShowGif(withShowAll)
                .setPreviewEnabled(false)
                .start(this@GifToImageActivity, 233)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun checkStoragePermission(withShowAll: Boolean) {
        // At API 22 and below, permissions are granted at install time, so the picker opens at
        // once.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            // Asks again if either read or write access is missing, because the picker reads files
            // and the task writes frame files.
            if (androidx.core.content.ContextCompat.checkSelfPermission(
                    this,
                    "android.permission.READ_EXTERNAL_STORAGE"
                ) != PackageManager.PERMISSION_GRANTED ||
                androidx.core.content.ContextCompat.checkSelfPermission(
                    this,
                    "android.permission.WRITE_EXTERNAL_STORAGE"
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                PermissionRequest.Builder(this)
                    .setPermissions(
                        arrayOf(
                            "android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.WRITE_EXTERNAL_STORAGE"
                        )
                    )
                    .setShowDeniedMessage(true)
                    .setCallback(object : PermissionCallback {
                        override fun onGranted() {
                            startImagePicker(withShowAll)
                        }

                        override fun onDenied(permission: String) {
                            Toast.makeText(
                                this@GifToImageActivity,
                                "App need $permission",
                                Toast.LENGTH_SHORT
                            ).show()
                            // Denying either permission closes the activity, because nothing here
                            // works without storage access.
                            finish()
                        }
                    })
                    .build()
                    .request()
            } else {
                startImagePicker(withShowAll)
            }
        } else {
            startImagePicker(withShowAll)
        }
    }

    /**
     * The "npa" extra set to "1" is the AdMob adapter's flag for requesting non-personalized ads.
     */
    fun buildAdExtras(): Bundle {
        val extras = Bundle()
        extras.putString("npa", "1")
        return extras
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // Only a successful result for the picker's request code 233 is handled; any other result
        // is ignored.
        if (resultCode == RESULT_OK && requestCode == 233) {
            if (data != null) {
                val images = data.getStringArrayListExtra("SELECTED_PHOTOS")
                // Only the first selected path is used, which matches the picker's photo count of
                // 1.
                if (images!!.size > 0) {
                    selectedGifPath =
                        data.getStringArrayListExtra("SELECTED_PHOTOS")!![0]!!
                    Glide.with(this).load(selectedGifPath).into(preview)
                    // Next appears only after a GIF is chosen, so ExtractFramesTask normally runs
                    // with a non-empty path.
                    btNext.visibility = View.VISIBLE
                }
            }
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gif_to_image)


        progressBar = findViewById(R.id.prograssBar)
        preview = findViewById(R.id.imageView_priview)
        btSelectGif = findViewById(R.id.bt_select_gif)
        cardSelectGif = findViewById(R.id.card_select_gif)
        btRemoveGif = findViewById(R.id.bt_remove_gif)
        btNext = findViewById(R.id.btNext)

        // The views switch to preview mode before permission is checked, so a denial finishes the
        // activity with the preview already shown.
        btSelectGif.setOnClickListener { v: View? ->
            cardSelectGif.visibility = View.INVISIBLE
            preview.visibility = View.VISIBLE
            btRemoveGif.visibility = View.VISIBLE

            checkStoragePermission(true)
        }

        // Only restores the view visibility; selectedGifPath and the Next button keep their state.
        btRemoveGif.setOnClickListener { v: View? ->
            cardSelectGif.visibility = View.VISIBLE
            preview.visibility = View.INVISIBLE
            btRemoveGif.visibility = View.INVISIBLE
        }
        btNext.setOnClickListener { v: View? -> ExtractFramesTask().execute() }
        Glide.with(this).load(R.drawable.gif_copy_tranparent).into(btSelectGif)
        Glide.with(this).load(R.drawable.gif_icon)
            .into(findViewById<ImageView>(R.id.icon_gif))

        // Starts the ad loads early so they can finish before the View action or another showAds
        // call needs them.
        loadAds()

    }

    companion object {
        private const val EXTRA_PATH = "GifToImageActivity_extra_path"
    }
}
