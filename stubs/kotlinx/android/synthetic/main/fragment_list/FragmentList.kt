// Stand-in for the Kotlin Android Extensions accessors of layout/fragment_list.xml (findViewById on R.id).
package kotlinx.android.synthetic.main.fragment_list

import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import com.dravavel.social.media.R

val Fragment.recycle_view_list: RecyclerView get() = view!!.findViewById(R.id.recycle_view_list)
