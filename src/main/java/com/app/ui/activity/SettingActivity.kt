package com.app.ui.activity

import android.os.Bundle

import com.app.ui.adapter.SettingPagerAdapter

/**
 * The Default and Custom tabs of the settings.
 */
class SettingActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showPager(SettingPagerAdapter(supportFragmentManager))
    }
}
