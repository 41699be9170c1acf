package app.sybeza;

import android.content.Context;

import androidx.room.Room;

import com.zentaza.animatedgiflivewallpapers.downlaoder.AppDatabase;

import app.obsatec.GifDao;

/**
 * Holds the app's single gif database, opened once by init.
 */
public class GifDatabase {
    private static volatile AppDatabase database;

    /**
     * Null until init has run.
     */
    public static GifDao gifDao() {
        AppDatabase db = database;
        return db == null ? null : db.getGifDao();
    }

    public static synchronized void init(Context context) {
        if (database == null) {
            database = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "gif_database").build();
        }
    }
}
