// Stand-in for the Kotlin Android Extensions accessors of layout/row_item.xml (findViewById on R.id).
package kotlinx.android.synthetic.main.row_item.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dravavel.social.media.R

val View.tv_title: TextView get() = findViewById(R.id.tv_title)
val View.iv_icon: ImageView get() = findViewById(R.id.iv_icon)
