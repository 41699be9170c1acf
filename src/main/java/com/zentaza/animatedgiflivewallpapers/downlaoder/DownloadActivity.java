/*
 * Previews a GIF or still image from a URL and saves it to the device on request. onCreate reads
 * the URL and file type from the intent, loads the preview with Glide and reveals the download
 * button once the preview is ready. A click checks the storage permission and, when it is held,
 * starts a FileDownloader task. That task's listener drives the number progress bar, asks the
 * media scanner to index the saved file and shows DownloadMoreFragment. Without permission, the
 * request is made and onRequestPermissionsResult starts the same download; onPause pauses all
 * running tasks.
 */
package com.zentaza.animatedgiflivewallpapers.downlaoder;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import app.sybeza.DownloadMoreFragment;
import app.wallpaper.WallpaperUtils;

import com.zentaza.animatedgiflivewallpapers.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.daimajia.numberprogressbar.NumberProgressBar;

import com.bumptech.glide.load.engine.GlideException;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;

import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

public class DownloadActivity extends AppCompatActivity {


    /**
     * Set only from the intent; null when EXTRA_DOWNLOAD_URL is absent.
     */
    private String downloadUrl;
    /**
     * 1 means GIF (.gif) and 2 means still image (.jpg); -1 when the extra is missing, in which
     * case no preview loads and clicks download nothing.
     */
    private int fileType;
    private NumberProgressBar numberProgressBar;
    private Button downloadButton;
    private ProgressBar progressBar;
    private ProgressBar progressBarGifLoad;
    private ImageView gifView;


    /**
     * One listener shared by every task this activity starts; its callbacks update the activity's
     * views.
     */
    private FileDownloadListener downloadListener = new FileDownloadListener() {

        @Override
        protected void completed(BaseDownloadTask task) {
            // Set to 100 here because progress() leaves the bar untouched when the total length is
            // unknown.
            numberProgressBar.setProgress(100);
            Log.d("DownloadActivityTAG", "" + task.getPath());

            // The broadcast and scanFile both ask the media scanner to index the new file; the
            // scan callback only logs the path and content URI.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(task.getPath()))));
            MediaScannerConnection.scanFile(DownloadActivity.this, new String[]{task.getPath()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            Log.i("ExternalStorage", "Scanned " + path + ":");
                            Log.i("ExternalStorage", "-> uri=" + uri);
                        }
                    });
            // Showing the fragment throws once the activity has saved its state, for example after
            // the user leaves while the download runs; that case falls back to a toast.
            try {
                DialogFragment fragment = new DownloadMoreFragment();
                fragment.setCancelable(false);
                fragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomTheme_Dialog_Min_Hight);
                fragment.show(getSupportFragmentManager(), "downloadMore");
            } catch (Exception exception) {
                // Matches the fragment manager's message for a commit after state saving; any
                // other failure is only printed.
                if (exception.getMessage().contains("Can not perform this action after onSaveInstanceState")) {
                    try {
                        Toast.makeText(getApplicationContext(), "Download completed", Toast.LENGTH_SHORT).show();
                    } catch (Exception ignore) {

                    }
                }

                exception.printStackTrace();
            }


        }

        @Override
        protected void pending(BaseDownloadTask task, int currentOffset, int totalLength) {

          }

        @Override
        protected void started(BaseDownloadTask task) {
            // Resets the bar to 0 of 100 for each new task.
            numberProgressBar.setMax(100);
            numberProgressBar.setProgress(0);
        }

        @Override
        protected void blockComplete(BaseDownloadTask task) {

        }

        @Override
        protected void paused(BaseDownloadTask task, int blockIndex, int contentLength) {

        }

        @Override
        protected void warn(BaseDownloadTask task) {

        }

        @Override
        protected void retry(BaseDownloadTask task, Throwable e, int totalRetryCount, int currentRetryCount) {

        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            Log.d("DownloadActivityTAG", "error: " + e);
            Toast.makeText(DownloadActivity.this, "Download failed", Toast.LENGTH_LONG).show();
        }

        @Override
        protected void connected(BaseDownloadTask task, String etag, boolean isFromBeginning, int blockCount, int retryCount) {

        }

        @Override
        protected void progress(BaseDownloadTask task, int currentOffset, int totalLength) {
            // Widened to long before multiplying. For example, 30,000,000 × 100 = 3,000,000,000
            // exceeds int's 2,147,483,647; halfway through 60,000,000 bytes gives 50. An unknown
            // (-1) or zero totalLength leaves the bar as it is.
            if (totalLength > 0)
                numberProgressBar.setProgress((int) (currentOffset * 100L / totalLength));

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);

        // FileDownloader is set up here, before onPause or startDownload call getImpl().
        FileDownloader.setup(this);
        numberProgressBar = (NumberProgressBar) findViewById(R.id.numberPrograssBar);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressBarGifLoad = (ProgressBar) findViewById(R.id.progressBarGifLoad);
        downloadButton = (Button) findViewById(R.id.btn_downlaod);
        gifView = (ImageView) findViewById(R.id.gif_view);

        if (getIntent() != null) {
            downloadUrl = getIntent().getStringExtra("EXTRA_DOWNLOAD_URL");
            fileType = getIntent().getIntExtra("filetype", -1);

            // Type 1 loads through asGif so the preview animates; type 2 loads a Bitmap.
            if (fileType == 1) {
                Glide.with(this).asGif()
                        .load(downloadUrl)
                        .listener(new RequestListener<GifDrawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                                progressBarGifLoad.setVisibility(View.GONE);
                                progressBar.setVisibility(View.GONE);

                                Toast.makeText(DownloadActivity.this, "Error", Toast.LENGTH_LONG).show();
                                // Returning false lets Glide carry on with its default handling of
                                // the target.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GifDrawable drawable, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                                progressBarGifLoad.setVisibility(View.GONE);
                                // The download button is made visible only after a successful
                                // preview; on failure it stays as the layout declares it.
                                downloadButton.setVisibility(View.VISIBLE);
                                progressBar.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .into(gifView);

            } else if (fileType == 2) {
                Glide.with(this).asBitmap()
                        .load(downloadUrl)
                        .listener(new RequestListener<Bitmap> () {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                progressBarGifLoad.setVisibility(View.GONE);
                                progressBar.setVisibility(View.GONE);

                                Toast.makeText(DownloadActivity.this, "Error", Toast.LENGTH_LONG).show();
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap drawable, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                progressBarGifLoad.setVisibility(View.GONE);
                                downloadButton.setVisibility(View.VISIBLE);
                                progressBar.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .into(gifView);


            }


        }
        // Set even when no usable type arrived; onDownloadClick then does nothing for a file type
        // other than 1 or 2.
        downloadButton.setOnClickListener(view -> onDownloadClick(view));


    }

    @Override
    protected void onPause() {

        // Pauses every FileDownloader task each time the activity leaves the foreground, so a
        // download stops once the user switches away.
        FileDownloader.getImpl().pauseAll();
        super.onPause();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // 321 is the request code passed by checkStoragePermission.
            case 321: {
                // An empty grantResults means the request was interrupted; that and a denial both
                // end here with no download and no message.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    if (fileType == 1) {
                        startDownload(downloadUrl, ".gif");
                    } else if (fileType == 2) {
                        startDownload(downloadUrl, ".jpg");

                    }
                }
                return;
            }

        }
    }


    private boolean checkStoragePermission() {
        // The permission is requested only up to Android 10 (Q); on later versions this returns
        // true without asking.
        if (ContextCompat.checkSelfPermission(DownloadActivity.this,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            // After an earlier denial the rationale is shown first; the request is made either
            // way. This returns false, so any download starts from onRequestPermissionsResult.
            if (ActivityCompat.shouldShowRequestPermissionRationale(DownloadActivity.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Toast.makeText(this, "Storage permission is needed to save the download", Toast.LENGTH_LONG).show();
            }
            ActivityCompat.requestPermissions(DownloadActivity.this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 321);
            return false;
        } else {
            return true;
        }
    }


    private void startDownload(String url, String extension) {


        // The file is named with the current milliseconds plus the extension, for example
        // 123456789.jpg, inside the download directory.
        String path = WallpaperUtils.getDownloadDirectory() + "/" + String.valueOf(System.currentTimeMillis() + extension);
        Toast.makeText(this, " downloading started in background", Toast.LENGTH_LONG).show();

        if (path != null) {
            // Each click that passes the permission check starts a new task with the shared
            // downloadListener.
            FileDownloader.getImpl().create(url).setPath(path).setListener(downloadListener).start();

        } else {
            Toast.makeText(this, "Unable to access to external storage ", Toast.LENGTH_LONG).show();
        }

    }


    /**
     * Downloads at once only if the permission is held or not needed; otherwise the download waits
     * for onRequestPermissionsResult.
     */
    private void onDownloadClick(View v) {

        if (checkStoragePermission()) {

            if (fileType == 1) {
                startDownload(downloadUrl, ".gif");
            } else if (fileType == 2) {
                startDownload(downloadUrl, ".jpg");
            }

        }
    }
}
