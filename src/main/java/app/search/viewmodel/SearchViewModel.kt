/*
 * Runs paged video search for the UI. loadNextPage asks SearchRepository for the page after
 * lastPage, appends that page's videos to an accumulated list, and publishes both the full list
 * and the SearchState through LiveData. Setting query to a new value cancels any running request
 * and resets the paging state, so the next load starts at page 1. A call made while a request is
 * running is ignored, so at most one fetch is in flight.
 */
package app.search.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.search.SearchRepository
import app.search.state.SearchState
import app.search.state.UiResult
import com.app.myapplication.room.DataBaseModule
import com.zentaza.animatedgiflivewallpapers.downlaoder.pixelVideo.videosapp.dataClasses.pixelVideo.request.VideoPixelRequest
import com.zentaza.animatedgiflivewallpapers.downlaoder.pixelVideo.videosapp.dataClasses.pixelVideo.response.DataFiles
import com.zentaza.animatedgiflivewallpapers.downlaoder.pixelVideo.videosapp.dataClasses.pixelVideo.response.VideoMainClass
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Pages through the video search for [query]. Once a page arrives without next_page, further
 * loadNextPage calls repost that last page as a Success with shouldLoadMore false.
 */
class SearchViewModel(app: Application) : AndroidViewModel(app) {
    var repository = SearchRepository(DataBaseModule.getInstance(app).searchDao())
    var isSearching = false

    /** Changing the query starts paging again from page 1. */
    var query: String = ""
        set(value) {
            // Assigning the same query again keeps the paging state, so it does not restart the
            // search.
            if (field != value) {
                job?.cancel()
                lastPage = 0
                lastResult = null
                reachedEnd = false
                // results keeps its old list until the next Success posts the new one.
                loaded.clear()
            }
            field = value
        }

    /**
     * Holds every video fetched so far for the current query, in page order. results receives a
     * copy of it after each page.
     */
    private val loaded = ArrayList<DataFiles>()
    private val results = MutableLiveData<List<DataFiles>>()
    val searchResults: LiveData<List<DataFiles>> get() = results

    private val state = MutableLiveData<UiResult<SearchState>>()
    val searchState: LiveData<UiResult<SearchState>> get() = state

    /** True when the latest Success carries a page not shown before. */
    var shouldLoadMore = false
        private set

    private var lastPage = 0
    private var lastResult: VideoMainClass? = null
    private var reachedEnd = false
    private var job: Job? = null

    fun loadNextPage() {
        // A call made while a page is in flight is dropped, not queued.
        if (job?.isActive == true) return
        val last = lastResult
        if (reachedEnd && last != null) {
            shouldLoadMore = false
            state.value = UiResult(SearchState.Success(last))
            return
        }
        state.value = UiResult(SearchState.Loading)
        // Example: after pages 1 and 2 have succeeded, lastPage is 2, so this asks for page 3 with
        // PER_PAGE items.
        val request = VideoPixelRequest(query, lastPage + 1, PER_PAGE)
        job = viewModelScope.launch {
            val result = repository.searchVideos(request, SearchRepository.baseUrl(getApplication<Application>()))
            // On Error, lastPage and loaded stay as they were, so the next call retries the same
            // page.
            if (result is SearchState.Success) {
                lastPage = request.page
                lastResult = result.wallpapers
                val next: String? = result.wallpapers.next_page
                // A null or empty next_page marks the end. From then on, loadNextPage reposts this
                // page instead of fetching.
                reachedEnd = next.isNullOrEmpty()
                loaded.addAll(result.wallpapers.videos)
                // A fresh copy is posted, so observers never hold the list this model keeps
                // appending to.
                results.value = ArrayList(loaded)
                shouldLoadMore = true
            }
            // The state is posted after results, so a searchState observer already sees the
            // updated list.
            state.value = UiResult(result)
        }
    }

    companion object {
        const val PER_PAGE = 15
    }
}
