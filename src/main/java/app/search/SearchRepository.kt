/*
 * Runs one page of video search over HttpURLConnection on the IO dispatcher and turns the outcome
 * into a SearchState. First-page queries are also recorded in search history through SearchDao.
 * The base address is read from preferences by baseUrl, and callers pass it in on each call.
 */
package app.search

import android.content.Context
import app.database.SearchDao
import app.search.state.SearchState
import com.google.gson.Gson
import com.zentaza.animatedgiflivewallpapers.downlaoder.pixelVideo.videosapp.dataClasses.Search
import com.zentaza.animatedgiflivewallpapers.downlaoder.pixelVideo.videosapp.dataClasses.pixelVideo.request.VideoPixelRequest
import com.zentaza.animatedgiflivewallpapers.downlaoder.pixelVideo.videosapp.dataClasses.pixelVideo.response.VideoMainClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

class SearchRepository(private val dao: SearchDao) {

    /**
     * Fetches one page from the video API at [baseUrl]. A first page also records the query.
     * Returns Success, or Error with the HTTP status (non-2xx) or -1 and the thrown exception.
     */
    suspend fun searchVideos(request: VideoPixelRequest, baseUrl: String): SearchState =
        withContext(Dispatchers.IO) {
            try {
                // Page 0 and page 1 both count as a first page. History is written before the
                // request, so a failed fetch still leaves the query recorded, and a dao failure
                // becomes Error(-1, e).
                if (request.page <= 1) dao.insertSearch(Search(request.query, System.currentTimeMillis()))
                // Example: a base of "host/" with the query "cats & dogs", page 2 and per_page 15
                // gives host/videos/search?query=cats+%26+dogs&page=2&per_page=15. trimEnd avoids
                // a double slash.
                val url = URL(
                    baseUrl.trimEnd('/') + "/videos/search?query=" + URLEncoder.encode(request.query, "UTF-8") +
                        "&page=" + request.page + "&per_page=" + request.per_page
                )
                val connection = url.openConnection() as HttpURLConnection
                try {
                    // Reading responseCode sends the request. A status outside 200..299 returns
                    // Error without reading the body.
                    val code = connection.responseCode
                    if (code !in 200..299) {
                        SearchState.Error(code, null)
                    } else {
                        // use closes the reader, and the finally block disconnects on every path.
                        val body = connection.inputStream.bufferedReader().use { it.readText() }
                        // Malformed JSON makes Gson throw, which the catch turns into Error(-1,
                        // e).
                        SearchState.Success(Gson().fromJson(body, VideoMainClass::class.java))
                    }
                } finally {
                    connection.disconnect()
                }
            } catch (e: Exception) {
                SearchState.Error(-1, e)
            }
        }

    companion object {
        const val DEFAULT_BASE_URL = "https://api.pexels.com"

        /** The API base address from the "server_settings" preferences. */
        fun baseUrl(context: Context): String =
            context.getSharedPreferences("server_settings", Context.MODE_PRIVATE)
                .getString("video_api_url", DEFAULT_BASE_URL) ?: DEFAULT_BASE_URL
    }
}
