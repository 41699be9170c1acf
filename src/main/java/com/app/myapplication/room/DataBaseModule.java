/*
 * Room database for search history, built lazily as one process-wide instance named
 * search_database. Callers reach the history through searchDao.
 */
package com.app.myapplication.room;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.database.SearchDao;

/**
 * Holds the search history. Room loads the hand-written DataBaseModule_Impl by name.
 */
public abstract class DataBaseModule extends RoomDatabase {
    private static volatile DataBaseModule instance;

    public abstract SearchDao searchDao();

    public static DataBaseModule getInstance(Context context) {
        // Double-checked locking on the volatile field builds the database once even when threads
        // race. The application context keeps the singleton from holding on to an Activity.
        if (instance == null) {
            synchronized (DataBaseModule.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), DataBaseModule.class, "search_database").build();
                }
            }
        }
        return instance;
    }
}
