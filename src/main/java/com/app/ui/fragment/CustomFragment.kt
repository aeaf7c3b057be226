/*
 * Lists the categories returned by getCategoriesForSetting(false) and lets the user add new ones
 * through a dialog. onViewCreated wires the add button to showAddDialog and observes the query,
 * building a new CustomAdapter for each list delivered. The adapter reports taps to onClick, which
 * writes the tapped category back through categoryDao.update. showAddDialog builds a CategoryInfo
 * from the two text fields and inserts it as active and non-default.
 */
package com.app.ui.fragment

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import com.dravavel.social.media.R
import com.app.helper.ItemOffsetDecoration
import com.app.helper.OnItemClickListener
import com.app.room.AppDataBase
import com.app.room.entity.CategoryInfo
import com.app.ui.adapter.CustomAdapter
import kotlinx.android.synthetic.main.fragment_custom.*

class CustomFragment : Fragment(), OnItemClickListener<CategoryInfo> {

    companion object {
        /**
         * Takes no arguments, because the list does not depend on any caller value.
         */
        fun getInstance(): CustomFragment {
            return CustomFragment();
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_custom, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // init view
        btn_add.setOnClickListener { v -> showAddDialog() }
        // The button is wired before the list is set up, so the dialog can be opened as soon as
        // the view exists.
        recycle_view_list.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(this.context)
        recycle_view_list.layoutManager = layoutManager;

        recycle_view_list.addItemDecoration(ItemOffsetDecoration(this.context!!, R.dimen.item_margin));
        recycle_view_list.setHasFixedSize(true);

        //get data

        AppDataBase.getAppDatabase(this.context).categoryDao().getCategoriesForSetting(false)
                .observe(this, Observer<List<CategoryInfo>> { t ->
                    val adapter = CustomAdapter(t!!, this.context!!, this)
                    // Each delivered list replaces the adapter, and passing this routes item taps
                    // to onClick.
                    recycle_view_list.adapter = adapter;
                });

    }

    // Saves whatever state t carries when the adapter reports the click; this method changes
    // nothing itself.
    override fun onClick(view: View, t: CategoryInfo) {
        AppDataBase.getAppDatabase(this.context).categoryDao().update(t);
    }

    // Builds the dialog on the host activity, so it needs the fragment to be attached when the
    // button is pressed.
    fun showAddDialog() {
        val alertDialogBuilder = AlertDialog.Builder(this.activity!!)
        alertDialogBuilder.setMessage("Add New")
        // The layout is inflated with no parent because the dialog adds it to its own view tree.
        val dialogView =
                LayoutInflater.from(this.context).inflate(R.layout.dialog_add_custom, null, false);
        alertDialogBuilder.setView(dialogView)

        // The fields are read only when SAVE is pressed, so the text the user typed last is what
        // gets stored.
        alertDialogBuilder.setPositiveButton("SAVE") { dialog, id ->
            val title = dialogView.findViewById<EditText>(R.id.et_title).text.toString();
            val url = dialogView.findViewById<EditText>(R.id.et_url).text.toString();
            val category = CategoryInfo();
            // The category is marked active and non-default; only title and url come from the
            // user.
            category.isActive = true;
            category.isDefault = false;
            category.title = title;
            category.url = url;

            // The toast follows the insert call directly, with no check of its result.
            AppDataBase.getAppDatabase(this.context).categoryDao().insert(category);
            Toast.makeText(this.context, "Saved", Toast.LENGTH_LONG).show();
        }

        // Cancelling closes the dialog without inserting anything.
        alertDialogBuilder.setNegativeButton("CANCEL") { dialog, id -> dialog.cancel() }
        val alertDialog = alertDialogBuilder.create()
        alertDialog.show()
    }

}
