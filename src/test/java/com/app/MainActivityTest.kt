/*
 * Checks the home screen and CategoryDao against the real Room database that AppTest empties
 * before each test. MainActivityTest seeds the data by starting the activity, then checks the
 * listed sites, that a second start adds nothing, what a tap opens, and where the menu leads.
 * CategoryDaoTest inserts its own rows and checks how ids are chosen, how update and delete match
 * rows, and how the flag filters select rows, including a live list that follows a later insert.
 */
package com.app

import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.TextView
import com.app.Config.DataUtil
import com.app.room.entity.CategoryInfo
import com.app.ui.activity.BookmarkActivity
import com.app.ui.activity.MainActivity
import com.app.ui.activity.SettingActivity
import com.app.ui.adapter.ItemAdapter
import com.dravavel.social.media.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class MainActivityTest : AppTest() {

    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @Test
    fun firstStartSeedsTheDefaultSitesOnceAndListsThem() {
        val home = start()
        val list = home.findViewById<RecyclerView>(R.id.recycle_view_list)
        val titles = DataUtil.getAllItems().map { it.title }
        // The adapter lists the seeded sites in the same order as DataUtil.
        assertEquals(titles, (list.adapter as ItemAdapter).arrayList.map { it.title })
        val first = rows(list)[0]
        assertEquals("Facebook", first.findViewById<TextView>(R.id.tv_title).text)
        // The row icon is drawn from the seeded drawableResId.
        assertEquals(R.drawable.fb, shadowOf(first.findViewById<ImageView>(R.id.iv_icon).drawable).createdFromResId)
        assertTrue(db.categoryDao().getAllCategory(true).all { it.isDefault })

        // On the second start countItems() is no longer 0, so seeding is skipped and the count
        // stays at the 13 first stored.
        start()
        assertEquals(13, db.categoryDao().countItems())
    }

    @Test
    fun tappingARowOpensTheSite() {
        val home = start()
        // Row 1 is the second seeded site, whose id is 2 because ids in the emptied table start at
        // 1.
        rows(home.findViewById(R.id.recycle_view_list))[1].performClick()
        assertOpensPage(home, 2, "Twitter", "http://twitter.com/")
    }

    @Test
    fun menuOpensBookmarksAndSettings() {
        val home = start()
        shadowOf(home).clickMenuItem(R.id.action_bookmarks)
        assertEquals(BookmarkActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        shadowOf(home).clickMenuItem(R.id.action_settings)
        assertEquals(SettingActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }
}

class CategoryDaoTest : AppTest() {

    private fun category(title: String, isActive: Boolean = true, isDefault: Boolean = true, id: Int = 0) = CategoryInfo().apply {
        category_id = id
        this.title = title
        this.isActive = isActive
        this.isDefault = isDefault
    }

    @Test
    fun insertGivesANewIdForZeroAndKeepsAnyOther() {
        val dao = db.categoryDao()
        // Worked ids: 0 becomes NULL and gets 1; an explicit 7 is kept; the next 0 gets 8, one
        // above the largest id used.
        assertEquals(1L, dao.insert(category("A")))
        assertEquals(7L, dao.insert(category("B", id = 7)))
        assertEquals(8L, dao.insert(category("C")))
        assertEquals("B", dao.getCategory(7).title)
        // Reusing id 7 breaks the primary key, so the insert throws, runCatching records the
        // failure, and the count stays at 3.
        assertTrue(runCatching { dao.insert(category("D", id = 7)) }.isFailure)
        assertEquals(3, dao.countItems())
    }

    @Test
    fun updateAndDeleteMatchTheRowById() {
        val dao = db.categoryDao()
        val id = dao.insert(category("A")).toInt()
        dao.insert(category("B"))
        val a = dao.getCategory(id)
        a.title = "A2"
        a.isActive = false
        // Update matches rows by category_id; id 99 has no row, so it is skipped and no row is
        // added.
        dao.update(a, category("missing", id = 99))
        assertEquals("A2", dao.getCategory(id).title)
        assertEquals(false, dao.getCategory(id).isActive)
        // B was inserted right after A, so it got the next id.
        assertEquals("B", dao.getCategory(id + 1).title)
        assertNull(dao.getCategory(99))

        // Delete matches a's id only, so B's row is left.
        dao.delete(a)
        assertNull(dao.getCategory(id))
        assertEquals(1, dao.countItems())
    }

    @Test
    fun listsFilterOnShownAndOnDefault() {
        val dao = db.categoryDao()
        dao.insert(category("shown default"))
        dao.insert(category("hidden default", isActive = false))
        dao.insert(category("shown custom", isDefault = false))
        fun List<CategoryInfo>.titles() = map { it.title }
        assertEquals(listOf("shown default", "shown custom"), dao.getAllCategory(true).titles())
        assertEquals(listOf("hidden default"), dao.getAllCategory(false).titles())
        // observeForever makes each LiveData active so it runs its query; with AppTest's in-line
        // tasks the value is already set on the next line.
        val shown = dao.loadAll(true).apply { observeForever {} }
        assertEquals(listOf("shown default", "shown custom"), shown.value!!.titles())
        // The isDefault filter ignores isActive, so the hidden default row is included.
        val defaults = dao.getCategoriesForSetting(true).apply { observeForever {} }
        assertEquals(listOf("shown default", "hidden default"), defaults.value!!.titles())
        val custom = dao.getCategoriesForSetting(false).apply { observeForever {} }
        assertEquals(listOf("shown custom"), custom.value!!.titles())

        // The insert invalidates tbl_category, so the observed custom list recomputes and gains
        // the new row.
        dao.insert(category("new custom", isDefault = false))
        assertEquals(listOf("shown custom", "new custom"), custom.value!!.titles())
    }
}
