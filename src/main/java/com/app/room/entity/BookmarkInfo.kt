/*
 * One bookmark row; category_id holds its category's id, and _id 0 lets insert pick one.
 */
package com.app.room.entity

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

@Entity(tableName = "tbl_bookmark")
class BookmarkInfo {
    @PrimaryKey(autoGenerate = true)
    var _id: Int = 0
    var category_id: Int = 0
    var title: String? = null
    var url: String? = null
}
