/*
 * Shows CategoryInfo entries as tappable rows with a title and an icon, inflating each row from
 * row_item. A tap passes the whole row view and its item to the supplied OnItemClickListener.
 * Unlike the adapters beside it, this one exposes arrayList publicly.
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
import kotlinx.android.synthetic.main.row_item.view.*

class ItemAdapter(val arrayList: List<CategoryInfo>, private val context: Context, private val onItemClickListener: OnItemClickListener<CategoryInfo>) : RecyclerView.Adapter<ItemAdapter.MViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MViewHolder {
        return MViewHolder(LayoutInflater.from(context).inflate(R.layout.row_item, parent, false))
    }

    class MViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindItems(itemInfo: CategoryInfo, _onItemClickListener: OnItemClickListener<CategoryInfo>) {
            itemView.tv_title.text = itemInfo.title
            // Fall back to the default icon when no drawable is set
            if (itemInfo.drawableResId == 0) {
                itemView.iv_icon.setImageResource(R.drawable.default_icon)
            } else {
                // Any nonzero value goes straight to setImageResource, so it must name a drawable
                // resource.
                itemView.iv_icon.setImageResource(itemInfo.drawableResId)
            }
            // Setting the listener on every bind replaces the one left by the row's previous item,
            // so a click reports the item now shown.
            itemView.setOnClickListener { _onItemClickListener.onClick(itemView, itemInfo) }
        }
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: MViewHolder, position: Int) {
        holder.bindItems(arrayList[position], onItemClickListener)
    }

}
