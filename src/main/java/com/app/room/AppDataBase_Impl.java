/*
 * Implements AppDataBase on a SupportSQLite open helper. createOpenHelper hands the schema
 * callbacks to the helper factory from the configuration, createInvalidationTracker names the
 * tables that can be watched, and each DAO accessor hands out a DAO bound to this database. Room
 * calls createOpenHelper and createInvalidationTracker while the database is being built, before
 * any DAO runs a query. On open, the callback starts the tracker, which is what lets the DAOs'
 * LiveData queries refresh after writes.
 */
package com.app.room;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;

import com.app.room.dao.BookmarkDao;
import com.app.room.dao.BookmarkDao_Impl;
import com.app.room.dao.CategoryDao;
import com.app.room.dao.CategoryDao_Impl;

public class AppDataBase_Impl extends AppDataBase {

    private volatile CategoryDao _categoryDao;
    private volatile BookmarkDao _bookmarkDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // RoomOpenHelper writes the identity hash into room_master_table on create and checks it
        // on every open.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Column types follow the entity fields: Kotlin Int and Boolean fields become
                // INTEGER NOT NULL, so isActive and isDefault hold 0 or 1, and nullable String
                // fields become TEXT that may be NULL. AUTOINCREMENT makes a new id one more than
                // the largest id the table has ever held, so a deleted id is not handed out again.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_category` (`category_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `subTitle` TEXT, `url` TEXT, `drawableResId` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, `isDefault` INTEGER NOT NULL)");
                // category_id here is a plain integer column without a foreign key; rows are not
                // removed when their category is.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_bookmark` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category_id` INTEGER NOT NULL, `title` TEXT, `url` TEXT)");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `tbl_category`");
                _db.execSQL("DROP TABLE IF EXISTS `tbl_bookmark`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The connection is kept for the database's own use, and the tracker is started on
                // it so that writes to the two tables reach observers registered by LiveData
                // queries.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
            }
        }, "5c8b3bd0a2cf4c6a8e5f1d7e9b0a4c21", "7e1d2a9c4b6f8e0a3c5d7b9f1e2a4c6d");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Only tables named here can be observed; the bookmark LiveData query registers its
        // observer under "tbl_bookmark".
        return new InvalidationTracker(this, "tbl_category", "tbl_bookmark");
    }

    @Override
    public void clearAllTables() {
        // Both DELETEs run in one transaction: if either throws, setTransactionSuccessful is
        // skipped and endTransaction rolls both back. The AUTOINCREMENT counters are not reset, so
        // later ids continue past the old ones.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `tbl_category`");
            _db.execSQL("DELETE FROM `tbl_bookmark`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public CategoryDao categoryDao() {
        // Each DAO is created on the first call, and that instance is returned on later calls.
        if (_categoryDao == null) {
            _categoryDao = new CategoryDao_Impl(this);
        }
        return _categoryDao;
    }

    @Override
    public BookmarkDao bookmarkDao() {
        if (_bookmarkDao == null) {
            _bookmarkDao = new BookmarkDao_Impl(this);
        }
        return _bookmarkDao;
    }
}
