// Stand-in for the Kotlin Android Extensions accessors of layout/row_setting.xml (findViewById on R.id).
package kotlinx.android.synthetic.main.row_setting.view

import android.support.v7.widget.SwitchCompat
import android.view.View
import android.widget.TextView
import com.dravavel.social.media.R

val View.tv_title: TextView get() = findViewById(R.id.tv_title)
val View.btn_chk: SwitchCompat get() = findViewById(R.id.btn_chk)
