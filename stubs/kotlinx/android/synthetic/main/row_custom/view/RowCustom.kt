// Stand-in for the Kotlin Android Extensions accessors of layout/row_custom.xml (findViewById on R.id).
package kotlinx.android.synthetic.main.row_custom.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dravavel.social.media.R

val View.tv_title: TextView get() = findViewById(R.id.tv_title)
val View.tv_url: TextView get() = findViewById(R.id.tv_url)
val View.iv_more: ImageView get() = findViewById(R.id.iv_more)
