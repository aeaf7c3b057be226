/*
 * Reads and writes tbl_category rows as CategoryInfo. insert returns the new row id; update and
 * delete match each argument by category_id and skip any that have no row. Boolean filters compare
 * against the stored 0 or 1. The two LiveData queries refresh after later writes, while
 * getAllCategory reads once.
 */
package com.app.room.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.app.room.entity.CategoryInfo;

import java.util.List;

@Dao
public interface CategoryDao {

    @Insert
    long insert(CategoryInfo category);

    @Delete
    void delete(CategoryInfo... category);

    @Update
    void update(CategoryInfo... category);

    @Query("SELECT * FROM tbl_category WHERE category_id=:categoryId")
    CategoryInfo getCategory(int categoryId);

    @Query("SELECT * FROM tbl_category WHERE isActive = :isActive")
    LiveData<List<CategoryInfo>> loadAll(boolean isActive);

    @Query("SELECT * FROM tbl_category WHERE isDefault = :isDefault")
    LiveData<List<CategoryInfo>> getCategoriesForSetting(boolean isDefault);

    @Query("SELECT * FROM tbl_category WHERE isActive = :isActive")
    List<CategoryInfo> getAllCategory(boolean isActive);

    @Query("SELECT COUNT(*) from tbl_category")
    int countItems();
}
