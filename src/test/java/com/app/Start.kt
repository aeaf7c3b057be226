package com.app

import android.content.Intent
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.dravavel.social.media.R
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlin.system.exitProcess

/**
 * The start: under Robolectric, creates and shows the activity that the manifest names as the
 * launcher, as Android would, and prints the titles that its home list shows. No test: the
 * surefire run leaves it out; run it with `mvn -q test-compile exec:exec@start`.
 */
@RunWith(RobolectricTestRunner::class)
class Start {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(launch, 0).single().activityInfo
        val activityClass = Class.forName(info.name).asSubclass(android.app.Activity::class.java)
        val home = Robolectric.buildActivity(activityClass, launch).setup().get()
        val list = home.findViewById<RecyclerView>(R.id.recycle_view_list)
        // The list is filled from a background query; wait for it.
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (list.adapter != null) break
            Thread.sleep(10)
        }
        println("${home.title}:")
        for (position in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(exactly(list.width), exactly(list.height))
            list.layout(list.left, list.top, list.right, list.bottom)
            val row = list.findViewHolderForAdapterPosition(position)!!.itemView
            println("  " + row.findViewById<TextView>(R.id.tv_title).text)
        }
    }

    private fun exactly(size: Int) = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore.runClasses(Start::class.java)
            result.failures.forEach { System.err.println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
