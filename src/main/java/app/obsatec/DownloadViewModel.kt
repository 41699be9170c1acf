/*
 * Downloads a URL to a given path and mirrors progress into LiveData, copies a file into
 * app-private storage, and asks the media scanner to index a path. Every update goes through
 * postValue, so listener callbacks and IO coroutines can publish from any thread. download posts a
 * starting "0", after which the listener posts percentages, then either a success holding the task
 * path or an error. copyFileToPrivate reports on the separate result stream.
 */
package app.obsatec

import android.app.Application
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.wallpaper.ResourceState
import com.zentaza.animatedgiflivewallpapers.Extra.PaintStorage
import com.zentaza.animatedgiflivewallpapers.application
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class DownloadViewModel(app: Application) : AndroidViewModel(app) {
    init {
        // The init block runs before any method, so the library is set up before download calls
        // getImpl.
        FileDownloader.setup(app)
    }

    /**
     * Callbacks read progressData only when they fire, after construction, so declaring the
     * listener above that field is harmless. One listener serves every task, so concurrent
     * downloads all post into the same progress stream.
     */
    private val downloadListener: FileDownloadListener = object : FileDownloadListener() {
        override fun completed(task: BaseDownloadTask?) {
            // The task path may be null, and the success carries it unchanged.
            progressData.postValue(ResourceState.SuccessState(task?.path, ""))
        }

        override fun error(task: BaseDownloadTask?, e: Throwable?) {
            e?.printStackTrace()
            Log.d("DownloadViewModle", "tasl find url " + task?.url)
            // With a null exception or message, toString yields the text "null" as the error
            // message.
            progressData.postValue(ResourceState.ErrorState(e, e?.message.toString()))
        }

        // Paused, pending and warn events are ignored, so observers see no change for them.
        override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {

        }

        override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
        }

        override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
            // Integer percent, e.g. 512 of 2048 bytes gives "25"; an unknown (-1) or zero total posts none.
            if (totalBytes > 0) progressData.postValue(ResourceState.LoadingState("${(soFarBytes * 100L / totalBytes)}"))
        }

        override fun warn(task: BaseDownloadTask?) {
        }
    }
    /**
     * postValue keeps only the latest value not yet delivered, so rapid successive posts may reach
     * observers as just the last one.
     */
    private val progressData = MutableLiveData<ResourceState<String>>()
    val progress: MutableLiveData<ResourceState<String>>
        get() = progressData


    private val resultData = MutableLiveData<ResourceState<String>>()

    val result: LiveData<ResourceState<String>>
        get() = resultData

    /**
     * Runs on the IO dispatcher. A null file or any Exception thrown by the copy becomes an
     * ErrorState, and otherwise the copy's absolute path is posted.
     */
    fun copyFileToPrivate(file: File?) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                if (file != null) {
                    var absolutePath = PaintStorage.copyFileIntoPrivate(
                        getApplication<application>().applicationContext,
                        file
                    ).absolutePath
                    resultData.postValue(
                        ResourceState.SuccessState(absolutePath, "")
                    )
                } else {
                    resultData.postValue(
                        ResourceState.ErrorState(null, "Source file is null")
                    )
                }
            } catch (e: Exception) {
                resultData.postValue(
                    ResourceState.ErrorState(e, e.message.toString())
                )
            }
        }
    }

    fun download(url: String, filePath: String) {
        // Posting "0" first resets observers from any earlier download before the new task starts.
        progressData.postValue(ResourceState.LoadingState("0"))
        FileDownloader.getImpl().create(url).setPath(filePath).setListener(downloadListener).start()
    }

    /**
     * Sends both the scan broadcast and a MediaScannerConnection request for the same path. The
     * completion callback is empty, so callers learn nothing of the outcome.
     */
    fun sendBroadCastToMediaScanner(filePath: String) {
        viewModelScope.launch(Dispatchers.IO) {
            getApplication<application>().sendBroadcast(
                Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.fromFile(File(filePath))
                )
            )
            MediaScannerConnection.scanFile(
                getApplication<application>().applicationContext,
                arrayOf(filePath),
                null
            ) { path, uri -> }
        }

    }
}
