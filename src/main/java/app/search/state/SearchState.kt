package app.search.state

import com.zentaza.animatedgiflivewallpapers.downlaoder.pixelVideo.videosapp.dataClasses.pixelVideo.response.VideoMainClass

sealed class SearchState {
    object Loading : SearchState()

    data class Success(val wallpapers: VideoMainClass) : SearchState()

    /** code is the HTTP status, or -1 when the request threw. */
    data class Error(val code: Int, val throwable: Throwable?) : SearchState()
}
