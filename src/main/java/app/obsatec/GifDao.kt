/*
 * Room data access for the gif table: bulk save and an observable read.
 */
package app.obsatec

import com.zentaza.animatedgiflivewallpapers.downlaoder.gif.Gif
import kotlinx.coroutines.flow.Flow

interface GifDao {
    fun saveGifs(gifs: List<Gif>)

    fun getGifs(): Flow<List<Gif>>
}
