/*
 * Shows the bookmarks of one category in a vertical list and opens a tapped bookmark in
 * WebviewActivity. getInstance stores the category id in the fragment arguments, and onViewCreated
 * reads it back into cateId and queries bookmarkDao with it. Each list the query delivers builds a
 * new BookmarkAdapter, which reports taps to onClick. onClick looks up the bookmark's category so
 * the web screen gets the category title and id along with the bookmark URL.
 */
package com.app.ui.fragment

import android.arch.lifecycle.Observer
import android.content.Intent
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
import com.app.room.entity.BookmarkInfo
import com.app.ui.activity.WebviewActivity
import com.app.ui.adapter.BookmarkAdapter
import kotlinx.android.synthetic.main.fragment_list.*

class BookmarkFragment : Fragment(), OnItemClickListener<BookmarkInfo> {

    // Holds 0 until onViewCreated copies the "CategoryId" argument into it.
    var cateId = 0;

    companion object {
        /**
         * Passing the id through arguments rather than a constructor lets the framework restore it
         * when it recreates the fragment.
         */
        fun getInstance(categoryId: Int): BookmarkFragment {
            val fragment = BookmarkFragment()
            val args = Bundle()
            args.putInt("CategoryId", categoryId)
            fragment.arguments = args;
            return fragment;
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
        val args = arguments!!;
        // Falls back to 0 when the fragment was built without getInstance and the key is absent.
        cateId = args.getInt("CategoryId", 0);

        // The fragment is the lifecycle owner, so lists are only delivered while its lifecycle is
        // active; each list replaces the adapter, and passing this makes taps come back to
        // onClick.
        AppDataBase.getAppDatabase(this.context).bookmarkDao().loadAll(cateId)
                .observe(this, Observer<List<BookmarkInfo>> { t ->
                    val adapter = BookmarkAdapter(t!!, this.context!!, this)
                    recycle_view_list.adapter = adapter
                })

    }

    override fun onClick(view: View, t: BookmarkInfo) {
        // The bookmark holds only category_id, so the category row is fetched to supply the title
        // and id extras.
        val category = AppDataBase.getAppDatabase(this.context).categoryDao().getCategory(t.category_id);
        // The receiving activity gets the category title, the bookmark URL and the category id
        // under TITLE, URL and ID.
        val intent = Intent(this.context, WebviewActivity::class.java);
        intent.putExtra("TITLE", category.title);
        intent.putExtra("URL", t.url);
        intent.putExtra("ID", category.category_id);
        startActivity(intent);
    }

}
