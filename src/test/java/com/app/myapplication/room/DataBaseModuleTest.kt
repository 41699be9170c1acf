/*
 * Robolectric tests open DataBaseModule as a named on-disk Room database with main-thread queries
 * allowed. They check that the search DAO returns the newest saved search, and that Room validates
 * the schema of a file stripped of its master table.
 */
package com.app.myapplication.room

import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import com.zentaza.animatedgiflivewallpapers.downlaoder.pixelVideo.videosapp.dataClasses.Search
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataBaseModuleTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun open(name: String) =
        Room.databaseBuilder(app, DataBaseModule::class.java, name).allowMainThreadQueries().build()

    @Test
    fun newestSearchSurvivesReopeningAndEmptyGivesNull() {
        open("s").apply {
            assertNull(searchDao().lastSearch)
            // Times 100, 300 and 200: the newest is "dogs" at 300, even though the null-query
            // search was inserted last.
            listOf(Search("cats", 100), Search("dogs", 300), Search(null, 200)).forEach(searchDao()::insertSearch)
        }.close()
        // Reopening the same name reads the same file, so the rows survived close().
        val dao = open("s").searchDao()
        assertEquals(Search("dogs", 300), dao.lastSearch)
        // At an equal time of 300, the later-inserted null-query row is the one returned.
        dao.insertSearch(Search(null, 300))
        assertEquals(Search(null, 300), dao.lastSearch)
    }

    /** Room checks a file that lacks its master table: its own table passes, a changed one fails. */
    private fun unmarked(name: String, vararg sql: String) {
        // Reading writableDatabase forces Room to create the file and its tables before it closes.
        open(name).apply { openHelper.writableDatabase }.close()
        // Flag 0 is OPEN_READWRITE; this raw SQLite handle bypasses Room to drop the master table
        // and run the extra statements.
        SQLiteDatabase.openDatabase(app.getDatabasePath(name).path, null, 0).use { db ->
            (arrayOf("DROP TABLE room_master_table") + sql).forEach { db.execSQL(it) }
        }
    }

    @Test
    fun schemaIsCheckedOnAFileWithoutRoomsMark() {
        unmarked("good")
        assertNull(open("good").searchDao().lastSearch)
        // Recreates search with a different column set, so Room must report the expected and found
        // table info.
        unmarked("bad", "DROP TABLE search", "CREATE TABLE search (`query` TEXT, searchTime INTEGER)")
        val e = assertThrows(IllegalStateException::class.java) { open("bad").openHelper.writableDatabase }
        assertTrue(e.message!!.contains("search(com.zentaza.animatedgiflivewallpapers.downlaoder.pixelVideo.videosapp.dataClasses.Search).\n Expected:\nTableInfo{name='search'"))
        assertTrue(e.message!!.contains("\n Found:\nTableInfo{name='search'"))
    }
}
