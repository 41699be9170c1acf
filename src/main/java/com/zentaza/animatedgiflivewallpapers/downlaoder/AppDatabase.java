/*
 * Declares the Room database whose one abstract accessor supplies the GifDao.
 */
package com.zentaza.animatedgiflivewallpapers.downlaoder;

import androidx.room.RoomDatabase;

import app.obsatec.GifDao;

public abstract class AppDatabase extends RoomDatabase {
    public abstract GifDao getGifDao();
}
