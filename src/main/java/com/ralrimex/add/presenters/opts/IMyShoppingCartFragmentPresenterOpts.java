package com.ralrimex.add.presenters.opts;

import com.ralrimex.add.model.Product;
import com.ralrimex.add.model.Shop;

/**
 * Options available for {@link com.ralrimex.add.views.fragments.main.MyShoppingCartFragment} to use.
 */
public interface IMyShoppingCartFragmentPresenterOpts {
    /**
     * Pass firebase data.
     */
    void sendFirebaseAnalyticsData();

    /**
     * Fill shopping cart recycler view with data from db.
     */
    void fillShoppingCart();

    /**
     * To catalogue action if no one drag in cart.
     */
    void onCatalogueAction();

    /**
     * On Drag tap action.
     *
     * @param drag tapped drag.
     */
    void onDragAction(Product drag);

    /**
     * On 'next' button press action to checkout screen.
     */
    void onCheckoutAction();

    /**
     * On clear action clear whole cart (all drag count of this cart pharmacy department).
     */
    void onClearAction();

    /**
     * On navigation action open pharmacy department location map with navigation.
     */
    void onNavigationAction();

    /**
     * On view pharmacy department.
     *
     * @param shop current cart shop.
     */
    void onViewDepartmentAction(Shop shop);

    /**
     * On remove drag from shopping cart.
     *
     * @param drag  which to remove from shopping cart.
     * @param count count which removed.
     */
    void onRemoveFromShoppingCart(Product drag, int count);

    /**
     * On Drag count change on shopping cart.
     *
     * @param drag  to change count on shopping cart.
     * @param count count to change.
     */
    void changeDragCountOnShoppingCart(Product drag, int count);

    /**
     * On remove last item removed from cart.
     */
    void onLastItemRemoved();

    /**
     * When select other pharmacies drags.
     *
     * @param chosenDepartment       old pharmacy department.
     * @param nowChosenItem          now pharmacy department.
     * @param oldSelectedByUserDrags old selected drag.
     */
    void onSelectDifferentPharmacyAction(Shop chosenDepartment, Shop nowChosenItem, Product oldSelectedByUserDrags);

    /**
     * Select chosen pharmacy department.
     *
     * @param shop shop with selected pharmacy department.
     */
    void selectPharmacyDepartment(Shop shop);

    /**
     * Update selected by user cart dragsCartLayers when it opened from onSelectDifferentPharmacyAction or add Drag action.
     */
    void updateRestShoppingCarts();

    /**
     * Update user info when {@link com.ralrimex.add.views.dialogs.OrderSuccessFragment} dismissed.
     */
    void onUpdateUserInfoAction();
}
