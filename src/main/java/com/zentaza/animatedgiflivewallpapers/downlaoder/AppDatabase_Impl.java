package com.zentaza.animatedgiflivewallpapers.downlaoder;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.executor.DatabaseConfiguration;
import app.executor.InvalidationTracker;
import app.executor.RoomOpenHelper;

import app.obsatec.GifDao;
import app.obsatec.GifDaoImpl;

import dbutil.DBUtil;
import dbutil.TableInfo;

import migration.Migration;

import sqlite.SupportSQLiteDatabase;
import sqlite.SupportSQLiteOpenHelper;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * volatile lets other threads see a fully built GifDaoImpl after the unlocked check.
     */
    private volatile GifDao gifDao;

    @Override
    public GifDao getGifDao() {
        if (gifDao != null) {
            return gifDao;
        }
        synchronized (this) {
            // Checked again under the lock so two threads passing the first check still create
            // only one GifDaoImpl.
            if (gifDao == null) {
                gifDao = new GifDaoImpl(this);
            }
            return gifDao;
        }
    }

    @Override
    protected InvalidationTracker g() {
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "gif");
    }

    @Override
    protected SupportSQLiteOpenHelper h(DatabaseConfiguration config) {
        RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
            @Override
            public void a(SupportSQLiteDatabase db) {
                // gif is the NOT NULL primary key and viewType a NOT NULL integer. Every column
                // here must match the column map in g, or validation fails.
                db.x("CREATE TABLE IF NOT EXISTS `gif` (`image` TEXT, `nanoGif` TEXT, `isPublic` TEXT, `size` TEXT, `gif` TEXT NOT NULL, `type` TEXT, `viewType` INTEGER NOT NULL, `tags` TEXT, PRIMARY KEY(`gif`))");
                db.x("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash is the same string as the first hash passed to RoomOpenHelper below.
                // Keep the two in step.
                db.x("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2a8fdaa0572c64d94e47a0df2b472e7b')");
            }

            @Override
            public void b(SupportSQLiteDatabase db) {
                // Dropping the table discards every stored gif row.
                db.x("DROP TABLE IF EXISTS `gif`");
                if (AppDatabase_Impl.this.h != null) {
                    int _size = AppDatabase_Impl.this.h.size();
                    for (int _i = 0; _i < _size; _i++) {
                        AppDatabase_Impl.this.h.get(_i).b(db);
                    }
                }
            }

            @Override
            public void c(SupportSQLiteDatabase db) {
                if (AppDatabase_Impl.this.h != null) {
                    int _size = AppDatabase_Impl.this.h.size();
                    for (int _i = 0; _i < _size; _i++) {
                        AppDatabase_Impl.this.h.get(_i).a(db);
                    }
                }
            }

            @Override
            public void d(SupportSQLiteDatabase db) {
                // The database is stored and w(db) runs before any of the h callbacks see it.
                AppDatabase_Impl.this.a = db;
                AppDatabase_Impl.this.w(db);
                if (AppDatabase_Impl.this.h != null) {
                    int _size = AppDatabase_Impl.this.h.size();
                    for (int _i = 0; _i < _size; _i++) {
                        AppDatabase_Impl.this.h.get(_i).c(db);
                    }
                }
            }

            @Override
            public void e(SupportSQLiteDatabase db) {

            }

            @Override
            public void f(SupportSQLiteDatabase db) {
                DBUtil.a(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult g(SupportSQLiteDatabase db) {
                // Mirrors the CREATE TABLE. Only gif has primary-key position 1, and only gif and
                // viewType are marked not null.
                final HashMap<String, TableInfo.Column> _columnsGif = new HashMap<String, TableInfo.Column>(8);
                _columnsGif.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
                _columnsGif.put("nanoGif", new TableInfo.Column("nanoGif", "TEXT", false, 0, null, 1));
                _columnsGif.put("isPublic", new TableInfo.Column("isPublic", "TEXT", false, 0, null, 1));
                _columnsGif.put("size", new TableInfo.Column("size", "TEXT", false, 0, null, 1));
                _columnsGif.put("gif", new TableInfo.Column("gif", "TEXT", true, 1, null, 1));
                _columnsGif.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
                _columnsGif.put("viewType", new TableInfo.Column("viewType", "INTEGER", true, 0, null, 1));
                _columnsGif.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysGif = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesGif = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoGif = new TableInfo("gif", _columnsGif, _foreignKeysGif, _indicesGif);
                final TableInfo _existingGif = TableInfo.a(db, "gif");
                // Any difference in columns, foreign keys or indices fails, and the message lists
                // both the expected and the found table.
                if (!_infoGif.equals(_existingGif)) {
                    return new RoomOpenHelper.ValidationResult(false, "gif(com.zentaza.animatedgiflivewallpapers.downlaoder.gif.Gif).\n"
                            + " Expected:\n" + _infoGif + "\n"
                            + " Found:\n" + _existingGif);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "2a8fdaa0572c64d94e47a0df2b472e7b", "8843876a0aa4005a2fdc15d41a46f593");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.a(config.a)
                .c(config.b)
                .b(_openCallback)
                .a();
        final SupportSQLiteOpenHelper _helper = config.c.a(_sqliteConfig);
        return _helper;
    }

    @Override
    public List<Migration> j(
            Map<Class<Object>, Object> autoMigrationSpecs) {
        // No migrations are supplied.
        return Arrays.asList();
    }

    @Override
    public Set<Class<Object>> p() {
        return new HashSet<>();
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> q() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // GifDao's required converters are registered against GifDao.
        _typeConvertersMap.put(GifDao.class, GifDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }
}
