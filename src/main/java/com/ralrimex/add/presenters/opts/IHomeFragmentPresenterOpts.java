package com.ralrimex.add.presenters.opts;

import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.ralrimex.add.views.dialogs.TipTourFragment;
import com.ralrimex.add.views.fragments.main.MyShoppingCartFragment;

import tourguide.tourguide.Overlay;

/**
 * Options available for {@link com.ralrimex.add.views.fragments.main.HomeFragment} to use.
 */
public interface IHomeFragmentPresenterOpts {
    /**
     * Pass firebase data.
     */
    void sendFirebaseAnalyticsData();

    /**
     * Start tour guide dialog with information.
     *
     * @param title    title of lesson.
     * @param message  description of lesson.
     */
    void startTourTipsDialog(String title, String message, View targetImageView, Overlay.Style overlayStyle, TipTourFragment.DismissDialogListener dismissDialogListener);

    /**
     * Start bottom navigation bar tips.
     */
    void onNavigationBarTips();

    /**
     * Display map information about current pharmacy department.
     *
     * @param pharmacyLocation correct pharmacy latitude / longitude information.
     */
    void onMapAction(LatLng pharmacyLocation);

    /**
     * Bar code scanner action.
     */
    void onBarCodeScannerAction();

    /**
     * Display network notification.
     */
    void onNetworkNotificationsAction();

    /**
     * On profile action.
     */
    void onProfileAction();

    /**
     * Update count of shopping cart badge that indicates how many {@link com.ralrimex.add.model.Product} in shopping cart.
     */
    void updateShoppingCartBadge();

    /**
     * On basket tap action.
     */
    void onBasketAction(MyShoppingCartFragment.BadgeChangeListener listener);

    /**
     * Move to orders screen.
     */
    void onBuyHistoryAction();
}
