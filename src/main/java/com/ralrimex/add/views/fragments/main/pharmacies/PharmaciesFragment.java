/*
 * Hosts the pharmacy screen as a two-page pager that holds a map page and a list page, and acts as
 * their shared PharmaciesOptionsListener. Both child fragments receive this fragment when they are
 * created. When a city is chosen, updateShops forwards it to the list page, and onViewChange flips
 * the pager between the pages with an animated horizontal transition. initUI needs the pager field
 * to be bound already.
 */
package com.ralrimex.add.views.fragments.main.pharmacies;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.ralrimex.add.R;
import com.ralrimex.add.custom.BetterViewPager;
import com.ralrimex.add.custom.FlipHorizontalTransformer;
import com.ralrimex.add.model.City;
import com.ralrimex.add.views.adapters.MainViewPagerAdapter;
import com.ralrimex.add.views.fragments.BaseFragment;

public class PharmaciesFragment extends BaseFragment implements PharmaciesOptionsListener {

    private static final int NUM_ITEMS = 2;
    /**
     * A limit of 1 with only two pages keeps the hidden page alive, so the list can be updated
     * while the map is on screen.
     */
    private static final int CACHED_FRAGMENT_COUNT = 1;
    private static final int MAP_PHARMACIES = 0;
    private static final int LIST_PHARMACIES = 1;

    @BindView(R.id.pharmaciesViewPager)
    BetterViewPager pharmaciesViewPager;

    @Override
    protected int resource() {
        return R.layout.fragment_pharmacies;
    }

    @Override
    protected void initUI() {
        initViewPager();
    }

    private void initViewPager() {
        SparseArray<Fragment> fragmentSparseArray = new SparseArray<>(NUM_ITEMS);
        fragmentSparseArray.append(MAP_PHARMACIES, MapPharmaciesFragment.newInstance(this));
        fragmentSparseArray.append(LIST_PHARMACIES, ListPharmaciesFragment.newInstance(this));
        MainViewPagerAdapter mainViewPagerAdapter = new MainViewPagerAdapter(getChildFragmentManager(), fragmentSparseArray, NUM_ITEMS);
        pharmaciesViewPager.setOffscreenPageLimit(CACHED_FRAGMENT_COUNT);
        pharmaciesViewPager.setAdapter(mainViewPagerAdapter);
        pharmaciesViewPager.setAllowSwipe(false);
        pharmaciesViewPager.setPageTransformer(true, new FlipHorizontalTransformer());
    }

    @Override
    public void updateShops(City chosenCity) {
        // The casts assume the pager still uses a MainViewPagerAdapter and that index
        // LIST_PHARMACIES holds the ListPharmaciesFragment placed there by initViewPager.
        ListPharmaciesFragment listPharmaciesFragment = (ListPharmaciesFragment) ((MainViewPagerAdapter) pharmaciesViewPager.getAdapter()).getItem(LIST_PHARMACIES);
        listPharmaciesFragment.updatePharmacyDepartments(chosenCity);
    }

    @Override
    public void onViewChange(boolean goToMap) {
        if(goToMap)
            pharmaciesViewPager.setCurrentItem(MAP_PHARMACIES, true);
        else
            pharmaciesViewPager.setCurrentItem(LIST_PHARMACIES, true);
    }
}
