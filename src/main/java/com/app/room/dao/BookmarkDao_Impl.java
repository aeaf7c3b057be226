/*
 * Carries out BookmarkDao against the Room database passed in. The constructor prepares an insert
 * adapter and a shared delete statement once, and each write method uses them inside its own
 * transaction. loadAll returns LiveData that, once observed, runs the category query and
 * subscribes to changes of tbl_bookmark, so an insert or delete through this class makes each
 * observed bookmark list run its query again.
 */
package com.app.room.dao;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.app.room.entity.BookmarkInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class BookmarkDao_Impl implements BookmarkDao {

    private final RoomDatabase db;
    /**
     * Builds and binds the INSERT for one BookmarkInfo; it is created once per DAO and reused by
     * every insert.
     */
    private final EntityInsertionAdapter insertionAdapter;
    private final SharedSQLiteStatement preparedStmtOfDeleteBookmark;

    public BookmarkDao_Impl(RoomDatabase roomDatabase) {
        this.db = roomDatabase;
        insertionAdapter = new EntityInsertionAdapter<BookmarkInfo>(roomDatabase) {
            @Override
            public String createQuery() {
                // As for categories, an _id of 0 becomes NULL and gets a fresh rowid.
                return "INSERT OR ABORT INTO `tbl_bookmark`(`_id`,`category_id`,`title`,`url`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, BookmarkInfo bookmark) {
                // Positions 1 to 4 follow the column list in createQuery; Int fields are bound as
                // longs, and null strings as SQL NULL.
                statement.bindLong(1, bookmark.get_id());
                statement.bindLong(2, bookmark.getCategory_id());
                if (bookmark.getTitle() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, bookmark.getTitle());
                }
                if (bookmark.getUrl() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, bookmark.getUrl());
                }
            }
        };
        // One compiled DELETE shared across calls; acquire hands it out and release returns it.
        preparedStmtOfDeleteBookmark = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM tbl_bookmark WHERE _id = ?";
            }
        };
    }

    @Override
    public long insert(BookmarkInfo bookmark) {
        // If a constraint fails, for example an explicit _id that already exists, INSERT OR ABORT
        // throws, setTransactionSuccessful is skipped and endTransaction rolls back, so nothing is
        // written and the exception reaches the caller.
        db.beginTransaction();
        try {
            // Returns the new row's id, for example 1 for the first bookmark in an empty table
            // when _id is 0.
            long _result = insertionAdapter.insertAndReturnId(bookmark);
            db.setTransactionSuccessful();
            return _result;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void deleteBookmark(int id) {
        // The statement is acquired before the transaction and released in finally after
        // endTransaction, so it goes back for reuse even when the delete throws. An id that
        // matches no row deletes nothing and raises no error.
        final SupportSQLiteStatement _stmt = preparedStmtOfDeleteBookmark.acquire();
        db.beginTransaction();
        try {
            _stmt.bindLong(1, id);
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            preparedStmtOfDeleteBookmark.release(_stmt);
        }
    }

    @Override
    public LiveData<List<BookmarkInfo>> loadAll(int categoryId) {
        final String _sql = "SELECT * FROM tbl_bookmark WHERE category_id = ?";
        // The query is taken from Room's pool and bound once; every later compute reuses it with
        // the same categoryId.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, categoryId);
        return new ComputableLiveData<List<BookmarkInfo>>() {
            private InvalidationTracker.Observer _observer;

            @Override
            protected List<BookmarkInfo> compute() {
                // The observer is registered on the first compute, which runs when the LiveData
                // first becomes active. It is kept in a field because the tracker holds it only
                // weakly, and without the field it could be collected and refreshes would stop. A
                // change to any row of tbl_bookmark, in any category, triggers a new compute.
                if (_observer == null) {
                    _observer = new InvalidationTracker.Observer("tbl_bookmark") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            invalidate();
                        }
                    };
                    db.getInvalidationTracker().addWeakObserver(_observer);
                }
                final Cursor _cursor = db.query(_statement);
                try {
                    // Column positions are looked up once per compute; getColumnIndexOrThrow
                    // throws if the table lacks one of these columns.
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
                    final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("category_id");
                    final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
                    final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
                    // When the cursor is empty the loop is skipped, so the result is an empty list
                    // rather than null.
                    final List<BookmarkInfo> _result = new ArrayList<BookmarkInfo>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final BookmarkInfo _item = new BookmarkInfo();
                        _item.set_id(_cursor.getInt(_cursorIndexOfId));
                        _item.setCategory_id(_cursor.getInt(_cursorIndexOfCategoryId));
                        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
                        _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The pooled query stays bound for the LiveData's whole life, so it is handed back
            // only when this object is garbage collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        }.getLiveData();
    }
}
