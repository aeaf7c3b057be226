// Stand-in for the Kotlin Android Extensions accessors of layout/fragment_custom.xml (findViewById on R.id).
package kotlinx.android.synthetic.main.fragment_custom

import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.widget.Button
import com.dravavel.social.media.R

val Fragment.btn_add: Button get() = view!!.findViewById(R.id.btn_add)
val Fragment.recycle_view_list: RecyclerView get() = view!!.findViewById(R.id.recycle_view_list)
