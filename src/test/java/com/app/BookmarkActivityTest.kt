/*
 * Drives the Bookmarks screen through the real home screen and database, which AppTest empties
 * before each test, so ids start at 1. The setup seeds the default sites by starting the home
 * screen, hides category 2, stores two bookmarks under category 1, and opens Bookmarks with the
 * intent produced by the home menu. One test checks the tabs, the row texts, a live refresh after
 * a new insert, and what a row tap opens. The other works through a row's popup menu: copy, share
 * and delete.
 */
package com.app

import android.content.ClipboardManager
import android.content.Context
import android.support.design.widget.TabLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.app.room.entity.BookmarkInfo
import com.app.ui.activity.BookmarkActivity
import com.app.ui.activity.MainActivity
import com.app.ui.fragment.BookmarkFragment
import com.dravavel.social.media.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class BookmarkActivityTest : AppTest() {

    /**
     * Every bookmark goes under category 1, the first seeded site.
     */
    private fun bookmark(title: String, url: String) = db.bookmarkDao().insert(BookmarkInfo().apply {
        category_id = 1
        this.title = title
        this.url = url
    })

    /** Starts the home screen, hides Twitter, saves two Facebook bookmarks and opens the Bookmarks screen from the menu. */
    private fun openBookmarks(): BookmarkActivity {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The home screen seeds the table when it starts, so category 2 exists only after the line
        // above.
        db.categoryDao().update(db.categoryDao().getCategory(2).apply { isActive = false })
        bookmark("", "https://www.facebook.com/a")
        bookmark("News", "https://www.facebook.com/news")
        shadowOf(home).clickMenuItem(R.id.action_bookmarks)
        return Robolectric.buildActivity(BookmarkActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
    }

    private fun facebookList(bookmarks: BookmarkActivity): RecyclerView {
        idle()
        val fragment = bookmarks.supportFragmentManager.fragments.first { (it as BookmarkFragment).cateId == 1 }
        return fragment.view!!.findViewById(R.id.recycle_view_list)
    }

    private fun texts(row: View) = listOf(row.findViewById<TextView>(R.id.tv_title).text.toString(), row.findViewById<TextView>(R.id.tv_url).text.toString())

    @Test
    fun tabsPerShownSiteListTheirBookmarksAndOpenThem() {
        val bookmarks = openBookmarks()
        val tabs = bookmarks.findViewById<TabLayout>(R.id.tabs)
        // 13 seeded sites minus the hidden category 2 leave 12 shown, one tab each.
        assertEquals(12, tabs.tabCount)
        assertEquals(listOf("Facebook", "Instagram"), (0..1).map { tabs.getTabAt(it)!!.text.toString() })

        val list = facebookList(bookmarks)
        // A bookmark stored with an empty title is shown as <Unknown>.
        assertEquals(listOf(listOf("<Unknown>", "https://www.facebook.com/a"), listOf("News", "https://www.facebook.com/news")), rows(list).map(::texts))
        // The insert invalidates tbl_bookmark. Because AppTest runs tasks in line, the list has
        // recomputed by the time rows lays it out, giving 3 rows.
        bookmark("Later", "https://www.facebook.com/later")
        assertEquals(3, rows(list).size)

        // Row 1 is the second bookmark; the page opens with category 1's id and title but the
        // bookmark's own URL.
        rows(list)[1].performClick()
        assertOpensPage(bookmarks, 1, "Facebook", "https://www.facebook.com/news")
    }

    @Test
    fun rowMenuCopiesSharesAndDeletes() {
        val bookmarks = openBookmarks()
        val list = facebookList(bookmarks)
        // Each pick opens row 0's menu again, because choosing an item closes the popup.
        fun pick(title: String) {
            rows(list)[0].findViewById<View>(R.id.iv_more).performClick()
            pickPopupItem(bookmarks, title)
        }

        pick("Copy")
        val clipboard = bookmarks.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("https://www.facebook.com/a", clipboard.primaryClip!!.getItemAt(0).text)

        pick("Share")
        assertShares(bookmarks, "https://www.facebook.com/a")

        // The first bookmark is deleted, and the live list drops its row.
        pick("Delete")
        assertEquals(listOf(listOf("News", "https://www.facebook.com/news")), rows(list).map(::texts))
    }
}
