/*
 * Shows CategoryInfo entries as rows with a title and URL. Tapping a row hands the row view and
 * its item to the supplied OnItemClickListener. Each row's more icon opens a popup whose delete
 * entry removes that item through the Room category DAO. The list passed in is only read here, and
 * the delete acts on the database alone.
 */
package com.app.ui.adapter

import android.content.Context
import android.support.v7.widget.PopupMenu
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.dravavel.social.media.R
import com.app.helper.OnItemClickListener
import com.app.room.AppDataBase
import com.app.room.entity.CategoryInfo
import kotlinx.android.synthetic.main.row_custom.view.*

class CustomAdapter(private val arrayList: List<CategoryInfo>, private val context: Context, private val onItemClickListener: OnItemClickListener<CategoryInfo>) : RecyclerView.Adapter<CustomAdapter.MViewHolder>() {

    class MViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindItems(categoryInfo: CategoryInfo, _onItemClickListener: OnItemClickListener<CategoryInfo>) {
            itemView.tv_title.text = categoryInfo.title
            itemView.tv_url.text = categoryInfo.url
            // The lambda captures this categoryInfo and replaces any listener from an earlier
            // bind, so a recycled row reports the item it now shows.
            itemView.setOnClickListener { _onItemClickListener.onClick(it, categoryInfo) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MViewHolder {
        return MViewHolder(LayoutInflater.from(context).inflate(R.layout.row_custom, parent, false))
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: MViewHolder, position: Int) {
        holder.bindItems(arrayList[position], onItemClickListener)
        // The icon's listener is set again on every bind and captures this position, and the popup
        // is anchored to the icon itself.
        holder.itemView.iv_more.setOnClickListener {
            PopupMenu(context, holder.itemView.iv_more).apply {
                inflate(R.menu.options_menu_default_row)
                setOnMenuItemClickListener {
                    when (it.itemId) {
                        // Delete removes the entry at the bound position via the category DAO; any
                        // other menu id falls through with nothing done.
                        R.id.menu_delete -> AppDataBase.getAppDatabase(context).categoryDao().delete(arrayList[position])
                    }
                    // Returning false reports the menu click as not consumed.
                    false
                }
            }.show()
        }
    }


}
