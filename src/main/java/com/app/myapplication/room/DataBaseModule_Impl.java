/*
 * Concrete Room database behind DataBaseModule: it creates, validates and clears the single search
 * table and hands out one SearchDaoImpl. createOpenHelper wires a RoomOpenHelper delegate whose
 * callbacks run when the database file is created, opened or migrated. The identity hash stored in
 * room_master_table lets Room tell whether an existing file matches this schema. The invalidation
 * tracker watches the search table, so observing queries re-run after writes.
 */
package com.app.myapplication.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.database.SearchDao;
import app.database.SearchDaoImpl;

public final class DataBaseModule_Impl extends DataBaseModule {
    /**
     * The hash is written into room_master_table when the tables are created and compared by
     * RoomOpenHelper on open. Changing it makes existing files fail that identity check.
     */
    private static final String IDENTITY_HASH = "5c1e7a0d3b9f42e6a8d4c2b1f0e9a7d3";

    /**
     * Built lazily by searchDao. The field is volatile so the unlocked first check sees a fully
     * constructed instance.
     */
    private volatile SearchDao searchDao;

    @Override
    public SearchDao searchDao() {
        // This is the fast path once the dao exists. The synchronized block checks again so racing
        // threads end up sharing one instance.
        if (searchDao != null) {
            return searchDao;
        }
        synchronized (this) {
            if (searchDao == null) {
                searchDao = new SearchDaoImpl(this);
            }
            return searchDao;
        }
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Delegate(1) declares schema version 1.
        RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // searchTime is the primary key, so rows are unique by timestamp, not by query
                // text, and query may be NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `search` (`query` TEXT, `searchTime` INTEGER NOT NULL, PRIMARY KEY(`searchTime`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This fixed row is where RoomOpenHelper reads back the identity hash.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Used by destructive migration: the data is dropped, then each registered
                // callback is told.
                db.execSQL("DROP TABLE IF EXISTS `search`");
                if (mCallbacks != null) {
                    for (int _i = 0; _i < mCallbacks.size(); _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (int _i = 0; _i < mCallbacks.size(); _i++) {
                        mCallbacks.get(_i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The opened database is stored and the invalidation tracker initialized before
                // user callbacks run, so those callbacks see a ready database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (int _i = 0; _i < mCallbacks.size(); _i++) {
                        mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Drops Room's FTS sync triggers before any migration step runs.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Expected shape: query is nullable TEXT, and searchTime is NOT NULL INTEGER at
                // primary-key position 1, with no foreign keys or indexes. Any difference fails
                // validation, and the message gives both the expected and the found descriptions.
                final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(2);
                _columns.put("query", new TableInfo.Column("query", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("searchTime", new TableInfo.Column("searchTime", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _info = new TableInfo("search", _columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existing = TableInfo.read(db, "search");
                if (!_info.equals(_existing)) {
                    return new RoomOpenHelper.ValidationResult(false, "search(com.zentaza.animatedgiflivewallpapers.downlaoder.pixelVideo.videosapp.dataClasses.Search).\n"
                            + " Expected:\n" + _info + "\n"
                            + " Found:\n" + _existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, "b7d2e4f1a6c3905e8f1d2c3b4a596877");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(_openCallback)
                .build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The shadow-table and view maps are empty; only the search table is tracked for
        // invalidation.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "search");
    }

    @Override
    public void clearAllTables() {
        // Room asserts that this runs off the main thread.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The DELETE runs inside a transaction. Afterwards a full WAL checkpoint and VACUUM
            // shrink the file. VACUUM cannot run inside a transaction, which is why it waits until
            // no outer transaction remains.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `search`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations are declared, so no specs are required either.
        return Arrays.asList();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // SearchDaoImpl reports its own converters, and Room checks them against those supplied
        // when the database is built.
        _typeConvertersMap.put(SearchDao.class, SearchDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }
}
