/*
 * Serves the GIF list from the local database and falls back to Firestore when the stored list is
 * empty, caching what Firestore returns. getGifFromLocal reads one value from the DAO flow to make
 * that choice, and then returns either the Firestore flow or the local flow itself.
 */
package app.obsatec

import android.util.Log
import app.sybeza.GifDatabase
import com.zentaza.animatedgiflivewallpapers.downlaoder.gif.Gif
import com.google.android.gms.tasks.Tasks
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow

class GifRepo {
    private val tag = "GifRepo"
    /**
     * May be null, in which case saving is skipped and getGifFromLocal returns null.
     */
    private val localSource = GifDatabase.gifDao()

    /**
     * Tasks.await blocks, so this flow must be collected off the main thread. Each document
     * becomes a Gif whose previewUrl is its "gif" field, and a document that throws is skipped.
     * The list is saved before being emitted once, and a failed query is rethrown to the
     * collector.
     */
    private suspend fun getGifFromFirebase() = flow {
        val firebaseTask =
            FirebaseFirestore.getInstance().collection("com.example.animatedgiflivewallpapers")
                .document("gifs")
                .collection("0")
                .get()
        try {
            val querySnapshot = Tasks.await(firebaseTask)
            var list = ArrayList<Gif>()
            querySnapshot.documents.forEach {
                try {
                    Log.d(tag, "key ${it.id}")
                    var myGif = Gif()
                    myGif.previewUrl = it.getString("gif")
                    list.add(myGif)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            saveLocal(list)
            emit(list)
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }

    private fun saveLocal(list: List<Gif>) {
        localSource?.saveGifs(list)

    }

    /**
     * firstOrNull collects the local flow once. Only an emitted empty list switches to Firestore,
     * while a flow that emits nothing, or a non-empty list, returns the local flow.
     */
    suspend fun getGifFromLocal(): Flow<List<Gif>>? {
        return localSource?.getGifs()?.let {
            var list = it.firstOrNull()
            if (list != null && list.isEmpty()) {
                return@let getGifFromFirebase()
            } else
                return@let it
        }
    }
}
