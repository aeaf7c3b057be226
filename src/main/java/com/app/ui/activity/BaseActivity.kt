package com.app.ui.activity

import android.support.design.widget.TabLayout
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar

import com.dravavel.social.media.R

/**
 * Common parent of the app's screens.
 */
open class BaseActivity : AppCompatActivity() {

    /**
     * Shows the pages of the adapter as tabs under a toolbar whose up arrow closes the screen.
     */
    fun showPager(adapter: PagerAdapter) {
        setContentView(R.layout.activity_pager)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val pager: ViewPager = findViewById(R.id.view_pager)
        pager.adapter = adapter
        findViewById<TabLayout>(R.id.tabs).setupWithViewPager(pager)
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
