/*
 * Implements the CategoryDao data-access methods on a Room database for the tbl_category table,
 * converting between its rows and CategoryInfo objects. The constructor builds three statement
 * adapters once: insert, delete and update. Each pairs an SQL string with a bind method that
 * copies entity fields into numbered placeholders. The write methods run those adapters inside a
 * database transaction. The read methods bind their filter into a pooled RoomSQLiteQuery, look up
 * cursor columns by name and build one CategoryInfo per row. The two LiveData reads also register
 * with the invalidation tracker, so they re-run whenever tbl_category changes.
 */
package com.app.room.dao;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.app.room.entity.CategoryInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class CategoryDao_Impl implements CategoryDao{

    /**
     * Shared by every method: it opens and ends transactions, runs queries and supplies the
     * invalidation tracker used by the LiveData reads.
     */
    private final RoomDatabase db;
    private final EntityInsertionAdapter insertionAdapter;
    private final EntityDeletionOrUpdateAdapter deletionAdapter;
    private final EntityDeletionOrUpdateAdapter updateAdapter;

    public CategoryDao_Impl(RoomDatabase roomDatabase) {
        this.db = roomDatabase;
        insertionAdapter = new EntityInsertionAdapter<CategoryInfo>(roomDatabase) {
            @Override
            public String createQuery() {
                // nullif turns a category_id of 0 into NULL, so an entity that still has the
                // default id 0 does not store a literal 0 key. Example: id 0 is bound as NULL,
                // while id 5 stays 5. OR ABORT makes a constraint conflict, such as inserting an
                // existing id, throw and undo this statement.
                return "INSERT OR ABORT INTO `tbl_category`(`category_id`,`title`,`subTitle`,`url`,`drawableResId`,`isActive`,`isDefault`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CategoryInfo category) {
                // Placeholder numbers follow the column order in the INSERT text, so a new column
                // must be added in both places at the same position.
                statement.bindLong(1, category.getCategory_id());
                // Null strings are bound with bindNull rather than passed to bindString, so a
                // missing title, subtitle or url is stored as SQL NULL.
                if (category.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, category.getTitle());
                }
                if (category.getSubTitle() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, category.getSubTitle());
                }
                if (category.getUrl() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, category.getUrl());
                }
                statement.bindLong(5, category.getDrawableResId());
                // Booleans are stored as 1 or 0. The readers turn them back with a non-zero test,
                // so any non-zero value read from the table counts as true.
                statement.bindLong(6, category.isActive() ? 1 : 0);
                statement.bindLong(7, category.isDefault() ? 1 : 0);
            }
        };
        deletionAdapter = new EntityDeletionOrUpdateAdapter<CategoryInfo>(roomDatabase) {
            @Override
            public String createQuery() {
                // Only the primary key matters for deletion, so an entity whose other fields are
                // stale still deletes the right row. An id that matches no row deletes nothing.
                return "DELETE FROM `tbl_category` WHERE `category_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CategoryInfo category) {
                statement.bindLong(1, category.getCategory_id());
            }
        };
        updateAdapter = new EntityDeletionOrUpdateAdapter<CategoryInfo>(roomDatabase) {
            @Override
            public String createQuery() {
                // Every column is rewritten, including category_id itself. The WHERE clause uses
                // the same id, so the row is found and replaced by key.
                return "UPDATE OR ABORT `tbl_category` SET `category_id` = ?,`title` = ?,`subTitle` = ?,`url` = ?,`drawableResId` = ?,`isActive` = ?,`isDefault` = ? WHERE `category_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CategoryInfo category) {
                statement.bindLong(1, category.getCategory_id());
                if (category.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, category.getTitle());
                }
                if (category.getSubTitle() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, category.getSubTitle());
                }
                if (category.getUrl() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, category.getUrl());
                }
                statement.bindLong(5, category.getDrawableResId());
                statement.bindLong(6, category.isActive() ? 1 : 0);
                statement.bindLong(7, category.isDefault() ? 1 : 0);
                // The id is bound a second time for the WHERE placeholder. Because this is the
                // same value bound to the SET clause, an update never moves a row to a new key. An
                // entity whose id is absent changes nothing.
                statement.bindLong(8, category.getCategory_id());
            }
        };
    }

    @Override
    public long insert(CategoryInfo category) {
        // If insertAndReturnId throws, setTransactionSuccessful is skipped and endTransaction in
        // the finally block rolls the insert back. On success the new row id is returned.
        db.beginTransaction();
        try {
            long _result = insertionAdapter.insertAndReturnId(category);
            db.setTransactionSuccessful();
            return _result;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void delete(CategoryInfo... category) {
        db.beginTransaction();
        try {
            // handleMultiple runs the delete once per element inside this single transaction. A
            // failure part-way undoes the earlier deletions too, and empty varargs commit an empty
            // transaction.
            deletionAdapter.handleMultiple(category);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void update(CategoryInfo... category) {
        db.beginTransaction();
        try {
            // Same all-or-nothing behaviour as delete: each entity is updated in turn, and one
            // failure rolls back all of them.
            updateAdapter.handleMultiple(category);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public CategoryInfo getCategory(int categoryId) {
        final String _sql = "SELECT * FROM tbl_category WHERE category_id=?";
        // The query object comes from a shared pool sized for one argument. It must be released in
        // the finally block so it can be reused.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, categoryId);
        Cursor _cursor = db.query(_statement);
        try {
            // Columns are resolved by name, so column order in the table does not matter. A
            // renamed or missing column throws IllegalArgumentException here instead of reading
            // the wrong data.
            int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("category_id");
            int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            int _cursorIndexOfSubTitle = _cursor.getColumnIndexOrThrow("subTitle");
            int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
            int _cursorIndexOfDrawableResId = _cursor.getColumnIndexOrThrow("drawableResId");
            int _cursorIndexOfIsActive = _cursor.getColumnIndexOrThrow("isActive");
            int _cursorIndexOfIsDefault = _cursor.getColumnIndexOrThrow("isDefault");
            final CategoryInfo _result;
            // moveToFirst is false on an empty cursor, which is what produces the null result.
            // Only the first row is read even if several match.
            if (_cursor.moveToFirst()) {
                _result = new CategoryInfo();
                _result.setCategory_id(_cursor.getInt(_cursorIndexOfCategoryId));
                _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
                _result.setSubTitle(_cursor.getString(_cursorIndexOfSubTitle));
                _result.setUrl(_cursor.getString(_cursorIndexOfUrl));
                _result.setDrawableResId(_cursor.getInt(_cursorIndexOfDrawableResId));
                final boolean _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsActive) != 0;
                _result.setActive(_tmp);
                final boolean _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsDefault) != 0;
                _result.setDefault(_tmp_1);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LiveData<List<CategoryInfo>> loadAll(boolean isActive) {
        final String _sql = "SELECT * FROM tbl_category WHERE isActive = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, isActive ? 1 : 0);
        return new ComputableLiveData<List<CategoryInfo>>() {
            private InvalidationTracker.Observer _observer;

            @Override
            protected List<CategoryInfo> compute() {
                // The observer is created and registered only on the first compute, so later
                // recomputes do not add duplicate observers. It is added as a weak observer, so
                // the tracker does not keep this LiveData alive by itself.
                if (_observer == null) {
                    _observer = new InvalidationTracker.Observer("tbl_category") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            // Any change reported for tbl_category marks the data stale, and
                            // ComputableLiveData then calls compute again to publish a fresh list.
                            invalidate();
                        }
                    };
                    db.getInvalidationTracker().addWeakObserver(_observer);
                }
                // Each compute re-executes the same bound statement, so the filter value captured
                // at call time is used for the whole life of the LiveData.
                final Cursor _cursor = db.query(_statement);
                try {
                    final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("category_id");
                    final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
                    final int _cursorIndexOfSubTitle = _cursor.getColumnIndexOrThrow("subTitle");
                    final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
                    final int _cursorIndexOfDrawableResId = _cursor.getColumnIndexOrThrow("drawableResId");
                    final int _cursorIndexOfIsActive = _cursor.getColumnIndexOrThrow("isActive");
                    final int _cursorIndexOfIsDefault = _cursor.getColumnIndexOrThrow("isDefault");
                    // The list is pre-sized to the row count. A filter that matches nothing yields
                    // an empty list, never null.
                    final List<CategoryInfo> _result = new ArrayList<CategoryInfo>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final CategoryInfo _item;
                        _item = new CategoryInfo();
                        final int _tmpCategory_id;
                        _tmpCategory_id = _cursor.getInt(_cursorIndexOfCategoryId);
                        _item.setCategory_id(_tmpCategory_id);
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        _item.setTitle(_tmpTitle);
                        final String _tmpSubTitle;
                        _tmpSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
                        _item.setSubTitle(_tmpSubTitle);
                        final String _tmpUrl;
                        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        _item.setUrl(_tmpUrl);
                        final int _tmpDrawableResId;
                        _tmpDrawableResId = _cursor.getInt(_cursorIndexOfDrawableResId);
                        _item.setDrawableResId(_tmpDrawableResId);
                        final boolean _tmpIsActive;
                        _tmpIsActive = _cursor.getInt(_cursorIndexOfIsActive) != 0;
                        _item.setActive(_tmpIsActive);
                        final boolean _tmpIsDefault;
                        _tmpIsDefault = _cursor.getInt(_cursorIndexOfIsDefault) != 0;
                        _item.setDefault(_tmpIsDefault);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here. The statement must stay alive for later
                    // recomputes.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        }.getLiveData();
    }

    @Override
    public LiveData<List<CategoryInfo>> getCategoriesForSetting(boolean isDefault) {
        final String _sql = "SELECT * FROM tbl_category WHERE isDefault = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, isDefault ? 1 : 0);
        return new ComputableLiveData<List<CategoryInfo>>() {
            private InvalidationTracker.Observer _observer;

            @Override
            protected List<CategoryInfo> compute() {
                if (_observer == null) {
                    _observer = new InvalidationTracker.Observer("tbl_category") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            invalidate();
                        }
                    };
                    db.getInvalidationTracker().addWeakObserver(_observer);
                }
                final Cursor _cursor = db.query(_statement);
                try {
                    final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("category_id");
                    final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
                    final int _cursorIndexOfSubTitle = _cursor.getColumnIndexOrThrow("subTitle");
                    final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
                    final int _cursorIndexOfDrawableResId = _cursor.getColumnIndexOrThrow("drawableResId");
                    final int _cursorIndexOfIsActive = _cursor.getColumnIndexOrThrow("isActive");
                    final int _cursorIndexOfIsDefault = _cursor.getColumnIndexOrThrow("isDefault");
                    final List<CategoryInfo> _result = new ArrayList<CategoryInfo>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final CategoryInfo _item;
                        _item = new CategoryInfo();
                        final int _tmpCategory_id;
                        _tmpCategory_id = _cursor.getInt(_cursorIndexOfCategoryId);
                        _item.setCategory_id(_tmpCategory_id);
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        _item.setTitle(_tmpTitle);
                        final String _tmpSubTitle;
                        _tmpSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
                        _item.setSubTitle(_tmpSubTitle);
                        final String _tmpUrl;
                        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        _item.setUrl(_tmpUrl);
                        final int _tmpDrawableResId;
                        _tmpDrawableResId = _cursor.getInt(_cursorIndexOfDrawableResId);
                        _item.setDrawableResId(_tmpDrawableResId);
                        final boolean _tmpIsActive;
                        _tmpIsActive = _cursor.getInt(_cursorIndexOfIsActive) != 0;
                        _item.setActive(_tmpIsActive);
                        final boolean _tmpIsDefault;
                        _tmpIsDefault = _cursor.getInt(_cursorIndexOfIsDefault) != 0;
                        _item.setDefault(_tmpIsDefault);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        }.getLiveData();
    }

    @Override
    public List<CategoryInfo> getAllCategory(boolean isActive) {
        final String _sql = "SELECT * FROM tbl_category WHERE isActive = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, isActive ? 1 : 0);
        final Cursor _cursor = db.query(_statement);
        try {
            final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("category_id");
            final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfSubTitle = _cursor.getColumnIndexOrThrow("subTitle");
            final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
            final int _cursorIndexOfDrawableResId = _cursor.getColumnIndexOrThrow("drawableResId");
            final int _cursorIndexOfIsActive = _cursor.getColumnIndexOrThrow("isActive");
            final int _cursorIndexOfIsDefault = _cursor.getColumnIndexOrThrow("isDefault");
            final List<CategoryInfo> _result = new ArrayList<CategoryInfo>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final CategoryInfo _item;
                _item = new CategoryInfo();
                final int _tmpCategory_id;
                _tmpCategory_id = _cursor.getInt(_cursorIndexOfCategoryId);
                _item.setCategory_id(_tmpCategory_id);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _item.setTitle(_tmpTitle);
                final String _tmpSubTitle;
                _tmpSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
                _item.setSubTitle(_tmpSubTitle);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                _item.setUrl(_tmpUrl);
                final int _tmpDrawableResId;
                _tmpDrawableResId = _cursor.getInt(_cursorIndexOfDrawableResId);
                _item.setDrawableResId(_tmpDrawableResId);
                final boolean _tmpIsActive;
                _tmpIsActive = _cursor.getInt(_cursorIndexOfIsActive) != 0;
                _item.setActive(_tmpIsActive);
                final boolean _tmpIsDefault;
                _tmpIsDefault = _cursor.getInt(_cursorIndexOfIsDefault) != 0;
                _item.setDefault(_tmpIsDefault);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // Released right after the single read because nothing else holds this statement.
            _statement.release();
        }
    }

    @Override
    public int countItems() {
        final String _sql = "SELECT COUNT(*) from tbl_category";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = db.query(_statement);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
