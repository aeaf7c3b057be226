/*
 * Shows a web page in a WebViewSuite under a toolbar and lets the user refresh it, bookmark it or
 * share it. onCreate sets the layout and up-navigation. onPostCreate wires the refresh buttons,
 * reads the category id, title and address from the launching intent, sets up the WebView's
 * settings and client, and then starts loading. The category id read there is stamped on every
 * bookmark that showTitleDialog saves. The back key moves back through the web history before it
 * closes the screen.
 */
package com.app.ui.activity

import android.graphics.Bitmap
import android.os.Bundle
import android.support.design.widget.FloatingActionButton
import android.support.v7.app.AlertDialog
import android.support.v7.widget.Toolbar
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.CookieSyncManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import android.widget.ViewFlipper

import com.dravavel.social.media.R
import com.app.helper.Utility
import com.app.room.AppDataBase
import com.app.room.entity.BookmarkInfo
import com.asksira.webviewsuite.WebViewSuite

class WebviewActivity : BaseActivity() {
    /**
     * Category the page was opened under. It is 0 when the intent has no "ID" extra, and it is
     * copied into every bookmark saved from this screen.
     */
    var categoryId: Int = 0
    /**
     * Cleared to false each time a page starts or finishes loading.
     */
    var isError: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)

        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        // Both the floating button and the try-again button only reload the current page through
        // the suite.
        findViewById<FloatingActionButton>(R.id.btn_referesh).setOnClickListener(object : View.OnClickListener {
            public override fun onClick(view: View) {
                findViewById<WebViewSuite>(R.id.webViewSuite).refresh()
            }
        })

        findViewById<Button>(R.id.btn_try_again).setOnClickListener(object : View.OnClickListener {
            public override fun onClick(view: View) {
                findViewById<WebViewSuite>(R.id.webViewSuite).refresh()
            }
        })


        // The intent extras "ID", "TITLE" and "URL" drive this screen: the category for new
        // bookmarks, the toolbar title and the first page to load.
        categoryId = intent.getIntExtra("ID", 0)
        val title: String? = intent.getStringExtra("TITLE")
        supportActionBar?.title = title

        // This hook is registered before the startLoading call at the end of this method, so the
        // settings and client below are set up before the first page is requested.
        findViewById<WebViewSuite>(R.id.webViewSuite).interfereWebViewSetup(object : WebViewSuite.WebViewSetupInterference {

            override fun interfereWebViewSetup(view: WebView) {
                view.getSettings().setJavaScriptEnabled(true)
                view.getSettings().setAllowFileAccess(false)
                view.getSettings().setPluginState(WebSettings.PluginState.ON)
                view.getSettings().setLoadWithOverviewMode(true)
                view.getSettings().setUseWideViewPort(true)
                view.getSettings().setAllowFileAccess(false)
                view.getSettings().setDomStorageEnabled(true)
                // The client is set on the suite's own webView rather than on the view parameter.
                // Both callbacks switch the flipper back to child 0 and clear isError, so each
                // load starts from the normal content view.
                findViewById<WebViewSuite>(R.id.webViewSuite).webView!!.setWebViewClient(object : WebViewClient() {
                    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                        super.onPageStarted(view, url, favicon)
                        findViewById<ViewFlipper>(R.id.view_fliper).displayedChild = 0
                        // The progress bar is shown here and hidden again in onPageFinished.
                        findViewById<WebViewSuite>(R.id.webViewSuite).toggleProgressbar(true)
                        isError = false
                    }

                    public override fun onPageFinished(view: WebView?, url: String?) {
                        super.onPageFinished(view, url)
                        findViewById<WebViewSuite>(R.id.webViewSuite).toggleProgressbar(false)
                        findViewById<ViewFlipper>(R.id.view_fliper).displayedChild = 0
                        isError = false
                        // Flushes the cookies the page set to persistent storage after every
                        // finished load.
                        CookieSyncManager.getInstance().sync()
                    }


                })


            }
        })


        // Prefix bare "www" addresses with https://
        var strUrl = intent.getStringExtra("URL")
        strUrl = if (strUrl.startsWith("www")) "https://$strUrl" else strUrl
        findViewById<WebViewSuite>(R.id.webViewSuite).startLoading(strUrl)
    }

    public override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The menu_web resource supplies the bookmark and share actions handled in
        // onOptionsItemSelected.
        menuInflater.inflate(R.menu.menu_web, menu)
        return super.onCreateOptionsMenu(menu)
    }

    public override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.getItemId()) {
            android.R.id.home -> {
                finish()
                return true
            }
            R.id.action_bookmark -> {

                // The bookmark dialog opens only when the WebView exists and has a current URL.
                // Otherwise the tap is still consumed by returning true.
                if (findViewById<WebViewSuite>(R.id.webViewSuite).webView != null && findViewById<WebViewSuite>(R.id.webViewSuite).webView!!.url != null) {
                    showTitleDialog()
                }

                return true
            }
            R.id.action_share -> {
                if (findViewById<WebViewSuite>(R.id.webViewSuite).webView != null && findViewById<WebViewSuite>(R.id.webViewSuite).webView!!.url != null) {
                    // Shares the URL the WebView is showing now, which can differ from the
                    // intent's URL after links or redirects.
                    Utility.shareUrl(this, findViewById<WebViewSuite>(R.id.webViewSuite).webView!!.url)
                }
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Asks for an optional title. On SAVE it builds a BookmarkInfo from the typed text, the
     * WebView's URL and categoryId, inserts it through the bookmark DAO and shows a toast. A blank
     * title is stored as typed, and BookmarkAdapter displays it as "<Unknown>".
     */
    fun showTitleDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setMessage("Bookmark URL")

        val input = EditText(baseContext)
        input.hint = "Enter title(Optional)"
        builder.setView(input)

        builder.setPositiveButton("SAVE") { di, i ->
            val title = input.editableText.toString()
            // The URL is read when SAVE is pressed, not when the dialog opened, so it matches the
            // page on screen at that moment.
            val url = findViewById<WebViewSuite>(R.id.webViewSuite).webView!!.url
            var bookmark = BookmarkInfo()
            bookmark.category_id = categoryId
            bookmark.title = title
            bookmark.url = url
            AppDataBase.getAppDatabase(baseContext).bookmarkDao().insert(bookmark)
            Toast.makeText(baseContext, "Saved", Toast.LENGTH_LONG).show()
        }

        val dialog = builder.create()
        dialog.show()
    }

    public override fun onBackPressed() {
        // goBackIfPossible returns false when there is no page to go back to, and only then does
        // the activity close.
        if (!findViewById<WebViewSuite>(R.id.webViewSuite).goBackIfPossible())
            super.onBackPressed()
    }


}
