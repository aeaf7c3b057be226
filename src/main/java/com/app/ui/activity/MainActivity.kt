/*
 * The home screen and the app's launcher. On the first start it stores the DataUtil sites as
 * default, shown categories; it then lists every shown category live from the database and opens
 * the tapped one in WebviewActivity. Its menu leads to the Bookmarks and Settings screens.
 */
package com.app.ui.activity

import android.arch.lifecycle.Observer
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.Menu
import android.view.MenuItem
import android.view.View

import com.dravavel.social.media.R
import com.app.Config.DataUtil
import com.app.helper.ItemOffsetDecoration
import com.app.helper.OnItemClickListener
import com.app.room.AppDataBase
import com.app.room.entity.CategoryInfo
import com.app.ui.adapter.ItemAdapter

class MainActivity : BaseActivity(), OnItemClickListener<CategoryInfo> {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        val categoryDao = AppDataBase.getAppDatabase(this).categoryDao()
        // Seeds the default sites only into an empty table, so a later start adds none.
        if (categoryDao.countItems() == 0) {
            for (category in DataUtil.getAllItems()) {
                category.isDefault = true
                category.isActive = true
                categoryDao.insert(category)
            }
        }

        val list: RecyclerView = findViewById(R.id.recycle_view_list)
        list.layoutManager = LinearLayoutManager(this)
        list.addItemDecoration(ItemOffsetDecoration(this, R.dimen.item_margin))
        categoryDao.loadAll(true).observe(this, Observer<List<CategoryInfo>> { t ->
            list.adapter = ItemAdapter(t!!, this, this)
        })
    }

    override fun onClick(view: View, t: CategoryInfo) {
        val intent = Intent(this, WebviewActivity::class.java)
        intent.putExtra("ID", t.category_id)
        intent.putExtra("TITLE", t.title)
        intent.putExtra("URL", t.url)
        startActivity(intent)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_bookmarks -> startActivity(Intent(this, BookmarkActivity::class.java))
            R.id.action_settings -> startActivity(Intent(this, SettingActivity::class.java))
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }
}
