/*
 * Stand-in for the WebViewSuite view library, which no registry serves. It holds a real WebView
 * under a progress bar and has only the members that the app calls.
 */
package com.asksira.webviewsuite

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ProgressBar

class WebViewSuite(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    interface WebViewSetupInterference {
        fun interfereWebViewSetup(view: WebView)
    }

    var webView: WebView? = WebView(context)
    private val progressBar = ProgressBar(context)
    private var setupInterference: WebViewSetupInterference? = null

    init {
        addView(webView)
        addView(progressBar, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER))
        progressBar.visibility = View.GONE
    }

    /** The hook runs on the WebView right before the first page is loaded. */
    fun interfereWebViewSetup(setupInterference: WebViewSetupInterference) {
        this.setupInterference = setupInterference
    }

    fun startLoading(url: String) {
        setupInterference?.interfereWebViewSetup(webView!!)
        webView!!.loadUrl(url)
    }

    fun refresh() {
        webView!!.reload()
    }

    fun toggleProgressbar(isVisible: Boolean) {
        progressBar.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /** Goes back one page and returns true, or returns false when there is no page to go back to. */
    fun goBackIfPossible(): Boolean {
        if (webView!!.canGoBack()) {
            webView!!.goBack()
            return true
        }
        return false
    }
}
