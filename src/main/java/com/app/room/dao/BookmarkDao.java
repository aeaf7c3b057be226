/*
 * Stores and reads bookmarks: insert returns the new row id, deleteBookmark removes one row by
 * _id, and loadAll gives a live list for one category.
 */
package com.app.room.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.app.room.entity.BookmarkInfo;

import java.util.List;

@Dao
public interface BookmarkDao {

    @Insert
    long insert(BookmarkInfo bookmark);

    @Query("DELETE FROM tbl_bookmark WHERE _id = :id")
    void deleteBookmark(int id);

    @Query("SELECT * FROM tbl_bookmark WHERE category_id = :categoryId")
    LiveData<List<BookmarkInfo>> loadAll(int categoryId);
}
