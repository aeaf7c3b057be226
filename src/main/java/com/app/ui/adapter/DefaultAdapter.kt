/*
 * Lists CategoryInfo entries as toggle rows, each with a title and a checkbox that mirrors
 * isActive. Toggling writes the new state into the item object itself, then passes the checkbox
 * view and the item to the OnItemClickListener. The caller therefore sees the updated flag, and
 * the list held here stays in step with what the screen shows.
 */
package com.app.ui.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.dravavel.social.media.R
import com.app.helper.OnItemClickListener
import com.app.room.entity.CategoryInfo
import kotlinx.android.synthetic.main.row_setting.view.*

class DefaultAdapter(private val context: Context, private val arrayList: List<CategoryInfo>, private val onItemClickListener: OnItemClickListener<CategoryInfo>) : RecyclerView.Adapter<DefaultAdapter.MViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MViewHolder {
        return MViewHolder(LayoutInflater.from(context).inflate(R.layout.row_setting, parent, false))
    }

    class MViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindItems(itemInfo: CategoryInfo, _onItemClickListener: OnItemClickListener<CategoryInfo>) {
            itemView.tv_title.text = itemInfo.title
            // A recycled row still holds the listener of the item it showed before; it is removed
            // before isChecked is set, so binding fires no listener, the old item's nor the new.
            itemView.btn_chk.setOnCheckedChangeListener(null)
            itemView.btn_chk.isChecked = itemInfo.isActive
            itemView.btn_chk.setOnCheckedChangeListener { buttonView, isChecked ->
                run {
                    // The flag is set before the callback, so a listener reading itemInfo.isActive
                    // gets the value just chosen. The same object sits in arrayList, so binding
                    // this position again later shows the new state.
                    itemInfo.isActive = isChecked
                    _onItemClickListener.onClick(itemView.btn_chk, itemInfo)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: MViewHolder, position: Int) {
        holder.bindItems(arrayList[position], onItemClickListener)
    }

}
