/*
 * One site row with title, subtitle, url and icon resource; isActive marks it shown, isDefault
 * seeded; id 0 is assigned on insert.
 */
package com.app.room.entity

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

@Entity(tableName = "tbl_category")
class CategoryInfo {
    @PrimaryKey(autoGenerate = true)
    var category_id: Int = 0
    var title: String? = null
    var subTitle: String? = null
    var url: String? = null
    var drawableResId: Int = 0
    var isActive: Boolean = false
    var isDefault: Boolean = false
}
