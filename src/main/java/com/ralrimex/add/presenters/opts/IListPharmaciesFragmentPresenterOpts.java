package com.ralrimex.add.presenters.opts;

import com.ralrimex.add.model.Shop;

/**
 * Options available for {@link com.ralrimex.add.views.fragments.main.ListPharmaciesFragment} to use.
 */
public interface IListPharmaciesFragmentPresenterOpts {
    /**
     * Pass firebase data.
     */
    void sendFirebaseAnalyticsData();

    /**
     * Pharmacy department action.
     *
     * @param shop pharmacy department.
     */
    void onPharmacyDepartmentAction(Shop shop);

}
