package com.app.ui.activity

import android.os.Bundle

import com.app.room.AppDataBase
import com.app.ui.adapter.BookmarkPagerAdapter

/**
 * One tab per shown category, each listing that category's bookmarks.
 */
class BookmarkActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val categories = AppDataBase.getAppDatabase(this).categoryDao().getAllCategory(true)
        showPager(BookmarkPagerAdapter(supportFragmentManager, categories))
    }
}
