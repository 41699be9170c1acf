/*
 * Implements the Room database at schema version 2 with a single gif table. createOpenHelper wires
 * a RoomOpenHelper delegate that creates, drops and validates that table and forwards create, open
 * and destructive-migration events to the registered callbacks. The opened database is then used
 * by the lazily built GifDaoImpl from getGifDao and by clearAllTables. Validation compares the
 * live table with the column map built in onValidateSchema, so any change to the CREATE statement
 * must be matched there.
 */
package com.zentaza.animatedgiflivewallpapers.downlaoder;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;

import app.obsatec.GifDao;
import app.obsatec.GifDaoImpl;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Volatile, so the double-checked creation in getGifDao publishes a fully built DAO to other
     * threads.
     */
    private volatile GifDao gifDao;

    @Override
    public GifDao getGifDao() {
        if (gifDao != null) {
            return gifDao;
        }
        // Second null check under the lock, so two threads racing past the first check still
        // create only one GifDaoImpl.
        synchronized (this) {
            if (gifDao == null) {
                gifDao = new GifDaoImpl(this);
            }
            return gifDao;
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "gif");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // 2 is the schema version this delegate reports; Room compares it with the stored version
        // to decide whether to migrate.
        RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // gif is the NOT NULL primary key and viewType a NOT NULL integer. Every column
                // here must match the column map in onValidateSchema, or validation fails.
                db.execSQL("CREATE TABLE IF NOT EXISTS `gif` (`image` TEXT, `nanoGif` TEXT, `isPublic` TEXT, `size` TEXT, `gif` TEXT NOT NULL, `type` TEXT, `viewType` INTEGER NOT NULL, `tags` TEXT, PRIMARY KEY(`gif`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The row with id 42 stores the identity hash, which must equal the first hash
                // passed to RoomOpenHelper below, or opening fails with a mismatch.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2a8fdaa0572c64d94e47a0df2b472e7b')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Runs on a destructive migration; the callbacks are told afterwards, with the
                // table already gone.
                db.execSQL("DROP TABLE IF EXISTS `gif`");
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        AppDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The database is stored and internalInitInvalidationTracker(db) runs before any of the mCallbacks see it.
                AppDatabase_Impl.this.mDatabase = db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {

            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
                // Runs after migrations and removes FTS synchronization triggers, of which this
                // schema defines none.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                final HashMap<String, TableInfo.Column> _columnsGif = new HashMap<String, TableInfo.Column>(8);
                // Each Column gives the name, type affinity, not-null flag, primary-key position
                // (0 means not in the key), default value and created-from mode.
                _columnsGif.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
                _columnsGif.put("nanoGif", new TableInfo.Column("nanoGif", "TEXT", false, 0, null, 1));
                _columnsGif.put("isPublic", new TableInfo.Column("isPublic", "TEXT", false, 0, null, 1));
                _columnsGif.put("size", new TableInfo.Column("size", "TEXT", false, 0, null, 1));
                // gif alone forms the key, at position 1, matching PRIMARY KEY(`gif`) in
                // createAllTables.
                _columnsGif.put("gif", new TableInfo.Column("gif", "TEXT", true, 1, null, 1));
                _columnsGif.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
                _columnsGif.put("viewType", new TableInfo.Column("viewType", "INTEGER", true, 0, null, 1));
                _columnsGif.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysGif = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesGif = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoGif = new TableInfo("gif", _columnsGif, _foreignKeysGif, _indicesGif);
                // The actual table is read and compared as a whole; any difference in columns,
                // keys or indices returns false, with both descriptions in the message.
                final TableInfo _existingGif = TableInfo.read(db, "gif");
                if (!_infoGif.equals(_existingGif)) {
                    return new RoomOpenHelper.ValidationResult(false, "gif(com.zentaza.animatedgiflivewallpapers.downlaoder.gif.Gif).\n"
                            + " Expected:\n" + _infoGif + "\n"
                            + " Found:\n" + _existingGif);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "2a8fdaa0572c64d94e47a0df2b472e7b", "8843876a0aa4005a2fdc15d41a46f593");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, since the delete and VACUUM below block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs inside a Room transaction, so invalidation observers are notified
            // when it ends.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `gif`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Checkpoints the write-ahead log, then VACUUMs to shrink the file only when no outer
            // transaction is still open, because VACUUM cannot run inside a transaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public List<Migration> getAutoMigrations(
            Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations: Arrays.asList() with no arguments is an empty list.
        return Arrays.asList();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // Maps the DAO class to the converter classes GifDaoImpl declares, so Room can check that
        // each one is supplied.
        _typeConvertersMap.put(GifDao.class, GifDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }
}
