package com.ralrimex.add.presenters.opts;

import com.ralrimex.add.model.Product;
import com.ralrimex.add.model.Shop;
import com.ralrimex.add.models.ShoppingCartDepartment;

import java.util.List;

/**
 * Options available for {@link com.ralrimex.add.views.fragments.main.ChoosePharmacyDepartmentFragment} to use.
 */
public interface IChoosePharmacyDepartmentFragmentPresenterOpts {
    /**
     * Pass firebase data.
     */
    void sendFirebaseAnalyticsData();

    /**
     * Navigation bar action.
     */
    void onNavigationAction();

    /**
     * Get list of pharmacy departments.
     *
     * @param isCart        if from cart
     * @param selectOthers  if others
     * @param pharmacyQuery current pharmacy name to search by query
     * @param oldCartDrag   old Drag to select others
     */
    void getPharmacyDepartments(boolean isCart, boolean selectOthers, String pharmacyQuery, Product oldCartDrag);

    /**
     * Display pharmacy chosen department by select action.
     *
     * @param shop pharmacy.
     */
    void onChooseDepartmentAction(Shop shop);

    /**
     * Display Detailed information about pharmacy department by tap action.
     *
     * @param shop pharmacy.
     */
    void onViewDepartmentAction(Shop shop);

    /**
     * Update shopping cart adapter.
     *
     * @param cartDepartments who has drags for user options from shop current cart
     */
    void setCartDepartments(List<ShoppingCartDepartment> cartDepartments);
}
