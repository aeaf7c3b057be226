/*
 * Builds one bookmark page per category. Page i shows a BookmarkFragment for
 * listCate[i].category_id under the tab title listCate[i].title. The page count is the size of the
 * list, so the list must not change while the pager is using it.
 */
package com.app.ui.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

import com.app.room.entity.CategoryInfo
import com.app.ui.fragment.BookmarkFragment

class BookmarkPagerAdapter(fm: FragmentManager, val listCate: List<CategoryInfo>) : FragmentPagerAdapter(fm) {
   public override fun getItem(position: Int): Fragment {
        return BookmarkFragment.getInstance(listCate.get(position).category_id)
    }

    public override fun getCount(): Int {
        return listCate.size
    }

    public override fun getPageTitle(position: Int): CharSequence {
        return listCate.get(position).title.toString()
    }


}
