/*
 * Checks that Gif rows saved through Room's DAO read back after the database file is closed and
 * reopened. It also checks Room's schema check on files whose master table was dropped. open()
 * builds a database by file name with main-thread queries allowed, so the DAO calls run on the
 * test thread. Reopening a name reuses the same file, and that is how data and altered schemas
 * reach later opens.
 */
package com.zentaza.animatedgiflivewallpapers.downlaoder

import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import app.sybeza.GifDatabase
import com.zentaza.animatedgiflivewallpapers.downlaoder.gif.Gif
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun open(name: String) =
        Room.databaseBuilder(app, AppDatabase::class.java, name).allowMainThreadQueries().build()

    @Test
    fun savedGifsReadBackAfterReopening() = runBlocking {
        assertNotNull(GifDatabase.gifDao())
        // The first Gif fills every constructor field and sets viewType to 2. The second sets only
        // previewUrl, and the test expects that value back in the gif column.
        val gif = Gif("thumb.png", "page", "cats", "https://h/1.gif").apply { viewType = 2 }
        open("gifs").apply { getGifDao().saveGifs(listOf(gif, Gif().apply { previewUrl = "https://h/2.gif" })) }.close()
        // The rows are sorted by gif so the assertions do not depend on the order the query
        // returns them in. After sorting, rows[0] is the fully filled Gif.
        val rows = open("gifs").getGifDao().getGifs().first().sortedBy { it.gif }
        assertEquals(listOf("https://h/1.gif", "https://h/2.gif"), rows.map { it.gif })
        // size was never set on the first Gif, so it must read back as null.
        assertEquals(listOf("thumb.png", "page", "cats", 2, null), rows[0].run { listOf(image, type, tags, viewType, size) })
    }

    /** Room checks a file that lacks its master table: its own table passes, a changed one fails. */
    private fun unmarked(name: String, vararg sql: String) {
        // Room opens its file lazily, so asking for the writable database forces the file and its
        // tables to be created before the file is altered.
        open(name).apply { openHelper.writableDatabase }.close()
        // A flags value of 0 opens the file read-write with plain SQLite, outside Room. The master
        // table is dropped first, and then any extra SQL runs.
        SQLiteDatabase.openDatabase(app.getDatabasePath(name).path, null, 0).use { db ->
            (arrayOf("DROP TABLE room_master_table") + sql).forEach { db.execSQL(it) }
        }
    }

    @Test
    fun schemaIsCheckedOnAFileWithoutRoomsMark() {
        // The table is left as Room built it, so a reopen must pass the schema check and accept a
        // save.
        unmarked("good")
        open("good").apply { getGifDao().saveGifs(listOf(Gif().apply { previewUrl = "a" })) }.close()
        // The added extra column makes the found table differ from the expected one. Opening the
        // file then throws, with both table descriptions in the message.
        unmarked("bad", "ALTER TABLE gif ADD COLUMN extra TEXT")
        val e = assertThrows(IllegalStateException::class.java) { open("bad").openHelper.writableDatabase }
        assertTrue(e.message!!.contains("gif(com.zentaza.animatedgiflivewallpapers.downlaoder.gif.Gif).\n Expected:\nTableInfo{name='gif'"))
        assertTrue(e.message!!.contains("\n Found:\nTableInfo{name='gif'") && e.message!!.contains("extra"))
    }
}
