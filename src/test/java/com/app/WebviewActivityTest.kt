/*
 * Drives WebviewActivity under Robolectric by opening it with an intent that carries an ID, a
 * title and a URL, then checking what the shadowed WebView inside its WebViewSuite loads, reloads
 * and navigates. Page events are fired by calling the shadow's WebViewClient directly, and menu
 * items through the activity shadow. The bookmark and share tests load a second URL after opening,
 * so they check that the activity uses the WebView's current URL rather than the one from the
 * intent.
 */
package com.app

import android.content.DialogInterface
import android.content.Intent
import android.support.v7.app.AlertDialog
import android.view.View
import android.webkit.CookieSyncManager
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.ViewFlipper
import com.app.ui.activity.WebviewActivity
import com.asksira.webviewsuite.WebViewSuite
import com.dravavel.social.media.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class WebviewActivityTest : AppTest() {

    /**
     * Runs before each test so that a CookieSyncManager instance exists before any activity is
     * built.
     */
    @Before
    fun createCookieSyncManager() {
        CookieSyncManager.createInstance(RuntimeEnvironment.getApplication())
    }

    /**
     * Each call builds a new activity and takes it through setup(), so the intent's URL has
     * already been loaded when it returns.
     */
    private fun open(url: String): WebviewActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), WebviewActivity::class.java)
                .putExtra("ID", 3).putExtra("TITLE", "Instagram").putExtra("URL", url)
        return Robolectric.buildActivity(WebviewActivity::class.java, intent).setup().get()
    }

    private fun suite(page: WebviewActivity) = page.findViewById<WebViewSuite>(R.id.webViewSuite)

    @Test
    fun loadsRefreshesAndGoesBack() {
        val page = open("www.instagram.com/")
        assertEquals("Instagram", page.supportActionBar!!.title)
        val webView = suite(page).webView!!
        val shadow = shadowOf(webView)
        assertEquals("https://www.instagram.com/", shadow.lastLoadedUrl)
        assertTrue(webView.settings.javaScriptEnabled)
        assertTrue(webView.settings.domStorageEnabled)
        assertEquals("http://twitter.com/", shadowOf(suite(open("http://twitter.com/")).webView).lastLoadedUrl)

        val progress = find(suite(page), ProgressBar::class.java)!!
        val flipper = page.findViewById<ViewFlipper>(R.id.view_fliper)
        // Child 1 is set first so that the check after onPageStarted proves the page start
        // switches the flipper back to child 0.
        flipper.displayedChild = 1
        shadow.webViewClient.onPageStarted(webView, shadow.lastLoadedUrl, null)
        assertEquals(View.VISIBLE, progress.visibility)
        assertEquals(0, flipper.displayedChild)
        shadow.webViewClient.onPageFinished(webView, shadow.lastLoadedUrl)
        assertEquals(View.GONE, progress.visibility)

        // The refresh button and the try-again button each reload once, which gives the count of
        // 2.
        page.findViewById<View>(R.id.btn_referesh).performClick()
        page.findViewById<View>(R.id.btn_try_again).performClick()
        assertEquals(2, shadow.reloadInvocations)

        // With two history entries, the first back press goes back inside the WebView and leaves
        // the activity open. The second press is expected to finish it.
        shadow.pushEntryToHistory("https://www.instagram.com/")
        shadow.pushEntryToHistory("https://www.instagram.com/explore/")
        page.onBackPressed()
        assertEquals(1, shadow.goBackInvocations)
        assertFalse(page.isFinishing)
        page.onBackPressed()
        assertTrue(page.isFinishing)

        // A new activity is needed because `page` is already finishing.
        val other = open("https://www.instagram.com/")
        shadowOf(other).clickMenuItem(android.R.id.home)
        assertTrue(other.isFinishing)
    }

    @Test
    fun bookmarkSavesTheTitleTheCurrentUrlAndTheSite() {
        val page = open("https://www.instagram.com/")
        suite(page).webView!!.loadUrl("https://www.instagram.com/explore/")
        shadowOf(page).clickMenuItem(R.id.action_bookmark)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        find(dialog.window!!.decorView, EditText::class.java)!!.setText("Explore")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Lets the queued save and toast run before the checks.
        idle()

        assertEquals("Saved", ShadowToast.getTextOfLatestToast())
        // The 3 matches the "ID" extra. observeForever gives the LiveData an observer so that its
        // value gets filled.
        val saved = db.bookmarkDao().loadAll(3).apply { observeForever {} }.value!!.single()
        assertEquals("Explore", saved.title)
        assertEquals("https://www.instagram.com/explore/", saved.url)
    }

    @Test
    fun shareSendsTheCurrentUrl() {
        val page = open("https://www.instagram.com/")
        suite(page).webView!!.loadUrl("https://www.instagram.com/explore/")
        shadowOf(page).clickMenuItem(R.id.action_share)
        assertShares(page, "https://www.instagram.com/explore/")
    }
}
