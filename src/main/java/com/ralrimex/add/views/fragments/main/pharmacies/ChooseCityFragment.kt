/*
 * Shows a searchable city list: each edit of the text field reloads all cities from the cities API
 * and keeps those whose names contain the typed text. initUI attaches the text watcher and an
 * empty adapter. onActivityCreated styles the toolbar, injects the presenter through Dagger and
 * starts the first unfiltered load. Only one load is tracked at a time: a new request cancels the
 * previous one, and every callback clears loadCitiesTask. Picking a city hands it to
 * optionListener, then hides the keyboard and goes back through the presenter.
 */
package com.ralrimex.add.views.fragments.main.pharmacies

import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindString
import butterknife.BindView

import com.ralrimex.add.PharmacyApp
import com.ralrimex.add.R
import com.ralrimex.add.custom.BetterToolbar
import com.ralrimex.add.dagger.components.DaggerPresentersComponent
import com.ralrimex.add.io.cities.getCitiesApi
import com.ralrimex.add.model.City
import com.ralrimex.add.presenters.main.ChooseCityFragmentPresenter
import com.ralrimex.add.views.adapters.BaseRecyclerViewItemClickListener
import com.ralrimex.add.views.adapters.CityRecyclerViewAdapter
import com.ralrimex.add.views.adapters.RecyclerViewItemDecoration
import com.ralrimex.add.views.fragments.BaseFragment

import ic.ifaces.cancelable.Cancelable

import javax.inject.Inject

class ChooseCityFragment : BaseFragment() {

    /**
     * Title text shown in the toolbar.
     */
    @JvmField
    @BindString(R.string.chooseCity)
    var chooseCity: String? = null

    /**
     * Search field, and its full current text becomes the filter.
     */
    @JvmField
    @BindView(R.id.basketText)
    var basketText: EditText? = null

    @JvmField
    @BindView(R.id.citiesRecyclerView)
    var citiesRecyclerView: RecyclerView? = null

    @JvmField
    @BindView(R.id.toolbar)
    var toolbar: BetterToolbar? = null

    @JvmField
    @Inject
    var presenter: ChooseCityFragmentPresenter? = null
    /**
     * Held only in this field, because newInstance puts nothing into the arguments bundle.
     */
    private var optionListener: SimplePharmacyOptionListener? = null

    /**
     * Handle to the load in flight, or null when none is running.
     */
    private var loadCitiesTask: Cancelable? = null

    override fun resource(): Int {
        return R.layout.fragment_choose_city
    }

    private fun updateCities(filter: String) {
        // The previous request is cancelled before the next one starts, so a result for an older
        // filter is not kept waiting.
        if (loadCitiesTask != null) {
            loadCitiesTask!!.cancel()
        }
        // The first two callbacks only clear the handle, and the third receives the cities. The
        // result handler needs the adapter set by initRecyclerView.
        loadCitiesTask = getCitiesApi().getCities(
            { loadCitiesTask = null },
            { loadCitiesTask = null },
            { cities ->
                loadCitiesTask = null
                val adapter = citiesRecyclerView!!.adapter as CityRecyclerViewAdapter

                // Keep only the cities whose name contains the filter
                val filtered = ArrayList<City>()
                // The result is indexed by Long from 0 up to its length.
                for (index in 0L until cities.length) {
                    val city = cities.get(index)
                    // The match ignores case: the filter "MI" keeps "Milan". An empty filter keeps
                    // every city.
                    if (city.name.lowercase().contains(filter.lowercase())) {
                        filtered.add(city)
                    }
                }
                adapter.updateData(filtered)
            })
    }

    override fun initUI() {
        // onTextChanged hands over the whole text, so each keystroke starts a new request.
        basketText!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                updateCities(charSequence.toString())
            }

            override fun afterTextChanged(editable: Editable) {

            }
        })
        basketText!!.requestFocus()
        // The list starts empty until the first load finishes.
        initRecyclerView(ArrayList(0))
    }

    override fun onResume() {
        super.onResume()
        // Reports analytics through the presenter on every resume.
        presenter!!.sendFirebaseAnalyticsData()
    }

    private fun initRecyclerView(cityList: List<City>) {
        val cityAdapter = CityRecyclerViewAdapter(cityList)

        val linearLayoutManager = LinearLayoutManager(context)
        citiesRecyclerView!!.layoutManager = linearLayoutManager
        // The RecyclerView's own size does not depend on its contents.
        citiesRecyclerView!!.setHasFixedSize(true)

        // This needs the fragment to be attached, since context is force-unwrapped.
        val dividerDrawable = ContextCompat.getDrawable(context!!, R.drawable.divider_vertical_one_px_margin)
        citiesRecyclerView!!.addItemDecoration(RecyclerViewItemDecoration(dividerDrawable))

        // A click passes the city back through optionListener, then closes this screen.
        // optionListener is normally set through newInstance. If it is missing, the city is not passed back.
        cityAdapter.setBaseRecyclerViewItemClickListener(object : BaseRecyclerViewItemClickListener<City> {
            // Position and clickType are ignored, and only the city is used.
            override fun onItemClick(itemView: View?, position: Int, city: City, clickType: Int) {
                optionListener?.updateShops(city)
                presenter!!.onHideKeyboard()
                presenter!!.onBackPressed()
            }
        })

        citiesRecyclerView!!.adapter = cityAdapter
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        toolbar!!.setNavigationIcon(R.drawable.ic_back)
        toolbar!!.setTitleText(chooseCity)
        toolbar!!.tile.letterSpacing = 0.3f
        val toolbarTile = toolbar!!.tile
        // Both lines change the same toolbar title view, first its spacing and then a bold font
        // from assets.
        toolbarTile.typeface = Typeface.createFromAsset(toolbar!!.context.assets, "fonts/ProximaNova-Bold.ttf")
        toolbar!!.setNavigationOnClickListener { presenter!!.onBackPressed() }


        // The presenter stays null until this inject runs. onResume and the click handler rely on
        // it afterwards.
        val daggerPresentersComponent = DaggerPresentersComponent.builder()
            .applicationComponent((activity!!.getApplication() as PharmacyApp).component)
            .build()
        daggerPresentersComponent.inject(this)

        presenter!!.onFragmentReady(this)
        // The first load uses an empty filter, so every city is shown.
        updateCities("")
    }

    fun setOptionListener(optionListener: SimplePharmacyOptionListener?) {
        this.optionListener = optionListener
    }

    override fun onDestroyView() {
        // Hides the keyboard while the view still exists.
        presenter!!.onHideKeyboard()
        super.onDestroyView()
    }

    companion object {

        const val TAG = "ChooseCityFragment"

        @JvmStatic
        fun newInstance(optionListener: SimplePharmacyOptionListener?): ChooseCityFragment {

            // The arguments stay empty, and the listener is passed only through the setter.
            val args = Bundle()
            val fragment = ChooseCityFragment()
            fragment.setOptionListener(optionListener)
            fragment.arguments = args
            return fragment
        }
    }
}
