/*
 * Feeds two settings pages to a ViewPager: position 0 is DefaultFragment titled "Default", and
 * position 1 is CustomFragment titled "Custom".
 */
package com.app.ui.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

import com.app.ui.fragment.CustomFragment
import com.app.ui.fragment.DefaultFragment

class SettingPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
    override fun getItem(position: Int): Fragment {
        return if (position == 0) {
            DefaultFragment.getInstance()
        } else if (position == 1) {
            CustomFragment.getInstance()
        } else {
            // getCount returns 2, so the pager asks only for positions 0 and 1; any other position
            // throws here.
            throw NullPointerException()
        }
    }

    override fun getPageTitle(position: Int): CharSequence = if (position == 0) {
        "Default"
    } else if (position == 1) {
        "Custom"
    } else {
        ""
    }

    override fun getCount(): Int = 2
}
