/*
 * Lists the categories returned by getCategoriesForSetting(true) and saves a category when the
 * adapter reports a tap on it. onViewCreated sets up a vertical list and observes the query with
 * the fragment as lifecycle owner. Each list delivered builds a new DefaultAdapter, which calls
 * back into onClick.
 */
package com.app.ui.fragment

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dravavel.social.media.R
import com.app.helper.ItemOffsetDecoration
import com.app.helper.OnItemClickListener
import com.app.room.AppDataBase
import com.app.room.entity.CategoryInfo
import com.app.ui.adapter.DefaultAdapter
import kotlinx.android.synthetic.main.fragment_list.*

class DefaultFragment : Fragment(), OnItemClickListener<CategoryInfo> {

    companion object {
        /**
         * Takes no arguments, because the shown list does not depend on any caller value.
         */
        fun getInstance(): DefaultFragment {
            return DefaultFragment();
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // init view
        recycle_view_list.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(this.context)
        recycle_view_list.layoutManager = layoutManager;

        recycle_view_list.addItemDecoration(ItemOffsetDecoration(this.context!!, R.dimen.item_margin));
        recycle_view_list.setHasFixedSize(true);

        //get data

        AppDataBase.getAppDatabase(this.context).categoryDao().getCategoriesForSetting(true)
                .observe(this, Observer<List<CategoryInfo>> { t ->
                    val adapter = DefaultAdapter(this.context!!, t!!, this)
                    // Each delivered list replaces the adapter; note that DefaultAdapter takes the
                    // context first, unlike the other adapters.
                    recycle_view_list.adapter = adapter;
                })

    }

    override fun onClick(view: View, t: CategoryInfo) {
        // Saves whatever state the adapter left on t; this method does not change the category
        // itself.
        AppDataBase.getAppDatabase(this.context).categoryDao().update(t);
    }

}
