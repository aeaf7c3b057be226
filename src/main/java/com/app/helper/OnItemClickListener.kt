/*
 * Reports a tapped view together with the item it shows.
 */
package com.app.helper

import android.view.View

interface OnItemClickListener<T> {
    fun onClick(view: View, t: T)
}
