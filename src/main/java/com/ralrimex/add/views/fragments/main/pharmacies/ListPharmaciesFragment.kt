/*
 * Shows pharmacy departments as a vertical list, with a toolbar whose map menu item asks the
 * option listener to switch views. After the activity is created, the fragment injects its
 * presenter through Dagger and hands itself over. initUI sets up an adapter with an empty list and
 * starts a shop fetch with no city. Each call to updatePharmacyDepartments cancels any running
 * fetch and loads the new result into that same adapter. Row taps go to the presenter.
 */
package com.ralrimex.add.views.fragments.main.pharmacies

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindString
import butterknife.BindView
import com.ralrimex.add.PharmacyApp
import com.ralrimex.add.R
import com.ralrimex.add.custom.BetterToolbar
import com.ralrimex.add.dagger.components.DaggerPresentersComponent
import com.ralrimex.add.io.shops.shopsApi
import com.ralrimex.add.model.City
import com.ralrimex.add.model.Shop
import com.ralrimex.add.presenters.main.ListPharmaciesFragmentPresenter
import com.ralrimex.add.views.adapters.BaseRecyclerViewItemClickListener
import com.ralrimex.add.views.adapters.DepartmentsRecyclerViewAdapter
import com.ralrimex.add.views.fragments.BaseFragment
import ic.ifaces.cancelable.Cancelable
import ic.struct.list.ext.copy.copyToKotlinMutableList
import javax.inject.Inject

class ListPharmaciesFragment : BaseFragment() {

    @BindView(R.id.toolbar)
    @JvmField
    var toolbar: BetterToolbar? = null

    @BindView(R.id.recyclerView)
    @JvmField
    var recyclerView: RecyclerView? = null

    @BindString(R.string.departmentMap)
    @JvmField
    var departmentMap: String? = null

    @Inject
    @JvmField
    var presenter: ListPharmaciesFragmentPresenter? = null

    /**
     * Set only through setOptionListener, as newInstance does; the menu handler dereferences it
     * with !!, so it must be non-null before the map item is tapped.
     */
    private var optionListener: PharmaciesOptionsListener? = null

    /**
     * Handle of the fetch in flight; the first two callbacks given to getShops reset it to null.
     */
    private var updateTask: Cancelable? = null


    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels a pending fetch so it is not left running once the view is destroyed.
        updateTask?.cancel()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        toolbar!!.setTitleText(departmentMap)
        toolbar!!.inflateMenu(R.menu.menu_map)

        toolbar!!.tile.letterSpacing = 0.3f
        toolbar!!.tile.typeface = Typeface.createFromAsset(toolbar!!.context.assets, "fonts/ProximaNova-Bold.ttf")

        toolbar!!.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.map) {
                optionListener!!.onViewChange(true)
            }
            // Returning true marks every menu click as handled, not only the map item.
            true
        }

        DaggerPresentersComponent.builder()
            .applicationComponent((activity!!.application as PharmacyApp).component)
            .build()
            .inject(this)

        // Must follow injection, because presenter stays null until inject fills it.
        presenter!!.onFragmentReady(this)
    }

    override fun onResume() {
        super.onResume()
        presenter!!.sendFirebaseAnalyticsData()
    }

    override fun resource(): Int {
        return R.layout.fragment_list_pharmacies
    }

    override fun initUI() {
        // The empty list creates the adapter before any fetch result arrives; later results go
        // into this same adapter.
        initRecyclerView(ArrayList(0))
        updatePharmacyDepartments(null)
    }

    private fun initRecyclerView(data: List<Shop>) {
        val adapter = DepartmentsRecyclerViewAdapter(data)
        val manager = LinearLayoutManager(context)
        recyclerView!!.layoutManager = manager
        recyclerView!!.setHasFixedSize(true)
        adapter.setItemClickListener(object : BaseRecyclerViewItemClickListener<Shop> {
            override fun onItemClick(itemView: View, position: Int, pharmacyDepartment: Shop, clickType: Int) {
                presenter!!.onPharmacyDepartmentAction(pharmacyDepartment)
            }
        })
        recyclerView!!.adapter = adapter
    }

    fun updatePharmacyDepartments(city: City?) {
        updateTask?.cancel()
        // A null city sends a null id; cancelling first means only the latest request updates the
        // list.
        updateTask = shopsApi.getShops(city?.id, {
            updateTask = null
        }, {
            updateTask = null
        }, { result ->
            (recyclerView?.adapter as? DepartmentsRecyclerViewAdapter)?.apply {
                updateData(result.copyToKotlinMutableList())
            }
        })
    }

    fun setOptionListener(optionListener: PharmaciesOptionsListener?) {
        this.optionListener = optionListener
    }

    companion object {

        @JvmStatic
        fun newInstance(optionsListener: PharmaciesOptionsListener?): ListPharmaciesFragment {
            val args = Bundle()
            val fragment = ListPharmaciesFragment()
            fragment.setOptionListener(optionsListener)
            // The arguments bundle stays empty; the listener is kept only in the field.
            fragment.arguments = args
            return fragment
        }
    }
}
