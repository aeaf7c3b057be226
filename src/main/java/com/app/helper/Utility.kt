/*
 * Helpers for a URL or text: shareUrl sends it as plain text through the system share chooser, and
 * copyText puts it on the clipboard.
 */
package com.app.helper

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent

object Utility {
    /** Opens the share chooser with the URL as plain text. */
    fun shareUrl(context: Context, url: String?) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, url)
        context.startActivity(Intent.createChooser(intent, "Share"))
    }

    fun copyText(context: Context, text: String?) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip label is always "url", whatever text is passed.
        clipboard.setPrimaryClip(ClipData.newPlainText("url", text))
    }
}
