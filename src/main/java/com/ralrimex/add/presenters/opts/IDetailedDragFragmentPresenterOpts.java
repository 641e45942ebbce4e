package com.ralrimex.add.presenters.opts;

import com.google.android.gms.maps.model.LatLng;
import com.ralrimex.add.model.Product;
import com.ralrimex.add.model.Shop;
import com.ralrimex.add.views.fragments.main.MyShoppingCartFragment;

/**
 * Options available for {@link com.ralrimex.add.views.fragments.main.DetailedDragFragment} to use.
 */
public interface IDetailedDragFragmentPresenterOpts {
    /**
     * Pass firebase data.
     */
    void sendFirebaseAnalyticsData();

    /**
     * Get info about drag by id.
     *
     * @param id drag id
     */
    void fetchDetailedDrag(long id);

    /**
     * Add drug to cart.
     *
     * @param id drag id
     */
    void addDragToShoppingCart(long id);

    /**
     * On basket tap action.
     *
     * @param listener badge change listener.
     */
    void onShoppingCartAction(MyShoppingCartFragment.BadgeChangeListener listener);

    /**
     * Update shopping cart badge that indicates how many {@link com.ralrimex.add.model.Product} in shopping cart.
     */
    void updateShoppingCartBadge();

    /**
     * Remove drag from database if it exists on any pharmacy.
     *
     * @param id drag id
     */
    void removeFromShoppingCart(long id);

    /**
     * Check if drag on the shopping cart.
     *
     * @param id drag id
     * @return true if this drag on the cart.
     */
    boolean isOnShoppingCart(long id);

    /**
     * Update Drag compare on the shopping cart.
     *
     * @param id drag id
     */
    void updateAddButton(long id);

    /**
     * Display drag location on map screen.
     *
     * @param latLng map location.
     */
    void onMapAction(LatLng latLng);

    /**
     * Move to other pharmacy department for chosen drag.
     *
     * @param chosenDepartment department from which we opened CPDF.
     * @param chooseDepartment department to view drags.
     * @param dragById         drag to select.
     */
    void onSelectDifferentPharmacyAction(Shop chosenDepartment, Shop chooseDepartment, Product dragById);

    /**
     * Navigate to pharmacy department.
     */
    void onNavigationAction();

    /**
     * Display info about current pharmacy department.
     *
     * @param department pharmacy current department info.
     */
    void onViewDepartmentAction(Shop department);
}
