/*
 * Drives the Settings screen opened from the real home screen and checks that its changes reach
 * both the database and the home list, which keeps observing while Settings is open. The Default
 * tab's switch flips a site's shown flag, and one test checks that switches rebound on reused rows
 * leave other sites alone. The Custom tab's add dialog and row menu create and delete a site that
 * is shown but not default.
 */
package com.app

import android.content.DialogInterface
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SwitchCompat
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.app.ui.activity.MainActivity
import com.app.ui.activity.SettingActivity
import com.app.ui.adapter.ItemAdapter
import com.app.ui.fragment.CustomFragment
import com.app.ui.fragment.DefaultFragment
import com.dravavel.social.media.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class SettingActivityTest : AppTest() {

    /**
     * Kept so the tests can read the home list after changes are made in Settings.
     */
    private lateinit var home: MainActivity

    private fun openSettings(): SettingActivity {
        home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(home).clickMenuItem(R.id.action_settings)
        val settings = Robolectric.buildActivity(SettingActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        idle()
        return settings
    }

    /**
     * Reads the adapter's whole list, not the laid-out rows, so items off screen are counted as
     * well.
     */
    private fun homeTitles() = (home.findViewById<RecyclerView>(R.id.recycle_view_list).adapter as ItemAdapter).arrayList.map { it.title }

    /**
     * The pager may hold fragments for both tabs, so the list is taken from the fragment of the
     * given type.
     */
    private fun list(settings: SettingActivity, type: Class<*>): RecyclerView =
            settings.supportFragmentManager.fragments.first { type.isInstance(it) }.view!!.findViewById(R.id.recycle_view_list)

    private fun switch(row: View) = row.findViewById<SwitchCompat>(R.id.btn_chk)

    @Test
    fun defaultSwitchHidesAndShowsASite() {
        val settings = openSettings()
        val tabs = settings.findViewById<TabLayout>(R.id.tabs)
        assertEquals(listOf("Default", "Custom"), (0..1).map { tabs.getTabAt(it)!!.text.toString() })
        val facebook = rows(list(settings, DefaultFragment::class.java))[0]
        assertEquals("Facebook", facebook.findViewById<TextView>(R.id.tv_title).text)
        assertTrue(switch(facebook).isChecked)

        // Switching off the first site clears its isActive, and the home list drops it.
        switch(facebook).performClick()
        assertFalse(db.categoryDao().getCategory(1).isActive)
        // 13 seeded sites minus the one hidden leave 12 on the home list.
        assertEquals(12, homeTitles().size)
        assertFalse("Facebook" in homeTitles())
        assertFalse(db.categoryDao().getAllCategory(true).any { it.title == "Facebook" })

        // Row 0 is fetched again before the second click; switching it back on puts the site at
        // the top of the home list again.
        switch(rows(list(settings, DefaultFragment::class.java))[0]).performClick()
        assertEquals("Facebook", homeTitles()[0])
    }

    @Test
    fun recycledDefaultRowChangesNoOtherSite() {
        val settings = openSettings()
        val list = list(settings, DefaultFragment::class.java)
        switch(rows(list)[0]).performClick()
        // At a height of 150 only a few rows fit, so scrolling between positions 12 and 0 rebinds
        // reused row views to other sites. The check is that this rebinding leaves every other
        // site's flag as it was: 12 shown, and the first site still hidden.
        for (position in listOf(12, 0, 12, 0)) {
            list.scrollToPosition(position)
            rows(list, 150)
        }
        val shown = db.categoryDao().getAllCategory(true).map { it.title }
        assertEquals(homeTitles(), shown)
        assertEquals(12, shown.size)
        assertFalse("Facebook" in shown)
    }

    @Test
    fun customSiteIsAddedToTheListsAndDeleted() {
        val settings = openSettings()
        // Moves to the Custom tab so that its add button and list are the ones in use.
        settings.findViewById<ViewPager>(R.id.view_pager).currentItem = 1
        idle()
        val custom = list(settings, CustomFragment::class.java)
        settings.supportFragmentManager.fragments.first { it is CustomFragment }.view!!.findViewById<View>(R.id.btn_add).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.et_title)!!.setText("Blog")
        dialog.findViewById<EditText>(R.id.et_url)!!.setText("https://blog.example.com/")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()

        val row = rows(custom).single()
        assertEquals("Blog", row.findViewById<TextView>(R.id.tv_title).text)
        assertEquals("https://blog.example.com/", row.findViewById<TextView>(R.id.tv_url).text)
        // 13 seeded rows come first, so the added site gets id 14.
        val added = db.categoryDao().getCategory(14)
        assertTrue(added.isActive && !added.isDefault)
        // A shown site appears on the home list after the seeded ones.
        assertEquals("Blog", homeTitles().last())
        val homeList = home.findViewById<RecyclerView>(R.id.recycle_view_list)
        // Position 13 is the 14th item, which is scrolled into view so its row is laid out.
        homeList.scrollToPosition(13)
        val homeRow = rows(homeList).last()
        assertEquals("Blog", homeRow.findViewById<TextView>(R.id.tv_title).text)
        // A site added through the dialog, which sets no icon, shows the default icon.
        assertEquals(R.drawable.default_icon, shadowOf(homeRow.findViewById<ImageView>(R.id.iv_icon).drawable).createdFromResId)

        // Deleting through the row menu removes the site from the Custom list and from the home
        // list.
        row.findViewById<View>(R.id.iv_more).performClick()
        pickPopupItem(settings, "Delete")
        assertEquals(0, rows(custom).size)
        assertFalse("Blog" in homeTitles())
    }
}
