package com.app.helper

import android.content.Context
import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * Leaves the same space, read from a dimension resource, on every side of each item.
 */
class ItemOffsetDecoration(context: Context, itemOffsetId: Int) : RecyclerView.ItemDecoration() {
    private val itemOffset = context.resources.getDimensionPixelSize(itemOffsetId)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(itemOffset, itemOffset, itemOffset, itemOffset)
    }
}
