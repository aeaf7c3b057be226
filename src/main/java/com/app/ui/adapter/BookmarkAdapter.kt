/*
 * Lists bookmarks in a RecyclerView, showing each title and URL, with a popup menu per row for
 * copy, delete and share. onBindViewHolder passes the row's BookmarkInfo to the holder, which
 * fills the text and the row-click callback, and then attaches the popup to the row's more icon. A
 * row tap goes to the supplied OnItemClickListener. Popup actions call Utility and the bookmark
 * DAO directly.
 */
package com.app.ui.adapter

import android.content.Context
import android.support.v7.widget.PopupMenu
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.dravavel.social.media.R
import com.app.helper.OnItemClickListener
import com.app.helper.Utility
import com.app.room.AppDataBase
import com.app.room.entity.BookmarkInfo

class BookmarkAdapter(val arrayList: List<BookmarkInfo>, val context: Context, private val onItemClickListener: OnItemClickListener<BookmarkInfo>) : RecyclerView.Adapter<BookmarkAdapter.MViewHolder>() {

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.row_bookmark, parent, false)
        return MViewHolder(view)
    }


    public override fun onBindViewHolder(holder: MViewHolder, position: Int) {
        holder.bindItems(arrayList.get(position), onItemClickListener)

        // The listener is set again on every bind, replacing the one a recycled row held. It keeps
        // the bound position so it can look up the bookmark when a menu item is picked.
        holder.itemView.findViewById<ImageView>(R.id.iv_more).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                val popupMenu = PopupMenu(context, holder.itemView.findViewById<ImageView>(R.id.iv_more))
                popupMenu.inflate(R.menu.options_menu)
                popupMenu.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
                    override fun onMenuItemClick(item: MenuItem?): Boolean {
                        when (item?.getItemId()) {
                            R.id.menu_copy -> {
                                Utility.copyText(context, arrayList.get(position).url)
                            }
                            R.id.menu_delete -> {
                                // Deletes the stored row by its _id, not by matching the object.
                                AppDataBase.getAppDatabase(context).bookmarkDao().deleteBookmark(arrayList.get(position)._id)
                            }

                            R.id.menu_share -> {
                                Utility.shareUrl(context, arrayList.get(position).url)
                            }
                        }
                        // Returning false reports the menu click as unhandled, but the chosen
                        // action has already run.
                        return false
                    }


                })

                popupMenu.show()
            }

        })
    }

    public override fun getItemCount(): Int = arrayList.size

    class MViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindItems(bookmarkInfo: BookmarkInfo, _onItemClickListener: OnItemClickListener<BookmarkInfo>) {

            // TextUtils.isEmpty is true for both null and "", so a bookmark saved with the title
            // box left empty shows "<Unknown>".
            if (TextUtils.isEmpty(bookmarkInfo.title)) {
                itemView.findViewById<TextView>(R.id.tv_title).text = "<Unknown>"
            } else {
                itemView.findViewById<TextView>(R.id.tv_title).text = bookmarkInfo.title
            }
            itemView.findViewById<TextView>(R.id.tv_url).text = bookmarkInfo.url

            // Replaced on each bind, so the callback always receives the bookmark currently shown
            // in this row.
            itemView.setOnClickListener(object : View.OnClickListener {
                public override fun onClick(view: View) {
                    _onItemClickListener.onClick(view, bookmarkInfo)
                }
            })
        }
    }
}
