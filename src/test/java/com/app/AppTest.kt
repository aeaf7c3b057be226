package com.app

import android.app.Activity
import android.arch.core.executor.ArchTaskExecutor
import android.arch.core.executor.TaskExecutor
import android.content.Intent
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import com.app.room.AppDataBase
import com.app.ui.activity.WebviewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl

/**
 * Base of the tests: LiveData and Room's invalidation run in line on the test thread, and each
 * test starts with a new, empty database.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    @Before
    fun runArchTasksInLine() {
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
            override fun postToMainThread(runnable: Runnable) = runnable.run()
            override fun isMainThread() = true
        })
    }

    @After
    fun closeDatabase() {
        val instance = AppDataBase::class.java.getDeclaredField("INSTANCE")
        instance.isAccessible = true
        (instance.get(null) as AppDataBase?)?.close()
        instance.set(null, null)
        ArchTaskExecutor.getInstance().setDelegate(null)
    }

    val db: AppDataBase get() = AppDataBase.getAppDatabase(RuntimeEnvironment.getApplication())

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The rows that the list shows after a layout pass at this height. */
    fun rows(list: RecyclerView, height: Int = 800): List<View> {
        idle()
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, height)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** Picks the item with this title in the popup menu that the activity shows last. */
    fun pickPopupItem(activity: Activity, title: String) {
        idle()
        val popup = (Shadow.extract(activity.windowManager) as ShadowWindowManagerImpl).views.last()
        val list = find(popup, ListView::class.java)!!
        val position = (0 until list.adapter.count).first { (list.adapter.getItem(it) as MenuItem).title == title }
        list.performItemClick(null, position, 0)
    }

    /** Checks that the activity started the web page screen with these extras. */
    fun assertOpensPage(activity: Activity, id: Int, title: String, url: String) {
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(WebviewActivity::class.java.name, intent.component!!.className)
        assertEquals(id, intent.getIntExtra("ID", 0))
        assertEquals(title, intent.getStringExtra("TITLE"))
        assertEquals(url, intent.getStringExtra("URL"))
    }

    /** Checks that the activity started a share chooser for this URL as plain text. */
    fun assertShares(activity: Activity, url: String) {
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/plain", send.type)
        assertEquals(url, send.getStringExtra(Intent.EXTRA_TEXT))
    }

    fun <T : View> find(root: View, type: Class<T>): T? {
        if (type.isInstance(root)) return type.cast(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), type)?.let { return it }
        return null
    }
}
