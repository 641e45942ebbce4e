/*
 * Declares void operations, most of them named start or show, that take the data a screen needs:
 * ids, models, dates, a phone number, a URL or a view. Because every method returns nothing,
 * results come back only through the listener arguments some methods take. These include the
 * update listeners of the two detailed fragments, the date and time pick listeners, the badge
 * change listener and the tour dismiss listener. startLocationUpdates and removeLocationCallback
 * take the same listener type, so a caller can hand back the listener it registered in order to
 * stop updates.
 */
package com.ralrimex.add.views.activities.opts;

import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.ralrimex.add.model.Product;
import com.ralrimex.add.model.Shop;
import com.ralrimex.add.models.CatalogueItem;
import com.ralrimex.add.models.Reminder;
import com.ralrimex.add.models.ShoppingCartDepartment;
import com.ralrimex.add.models.SubCatalogue;
import com.ralrimex.add.models.buyhistory.BuyHistoryResponse;
import com.ralrimex.add.views.activities.MainActivity;
import com.ralrimex.add.views.dialogs.DatePickerDialogFragment;
import com.ralrimex.add.views.dialogs.TimePickerDialogFragment;
import com.ralrimex.add.views.dialogs.TipTourFragment;
import com.ralrimex.add.views.fragments.main.DetailedDragFragment;
import com.ralrimex.add.views.fragments.main.DetailedOrderFragment;
import com.ralrimex.add.views.fragments.main.MyShoppingCartFragment;
import com.ralrimex.add.views.fragments.main.pharmacies.SimplePharmacyOptionListener;

import java.util.Date;
import java.util.List;

import tourguide.tourguide.Overlay;

public interface IMainActivityOpts {

    void startMainFragment();

    void logout();

    void popBackStack();

    /**
     * The listener type belongs to DetailedDragFragment, so any change made there reaches the
     * caller through it rather than through a return value.
     */
    void startDetailedDragFragment(long id, DetailedDragFragment.UIUpdateListener listener);

    void startDetailedOrderFragment(BuyHistoryResponse req, DetailedOrderFragment.UIUpdateListener listener);

    void startTimeTakingDragFragment(Reminder reminder);

    void startMyReminderFragment();

    void startNewReminderFragment(Reminder reminder);

    void starBigDiscountCardFragment();

    void startSMSConfirmationScannedCardFragment(String toPhoneNumber);

    void startPhoneConfirmationScannedCardFragment();

    void startBarCodeScannerFragment();

    void startSearchFragment(int type);

    void startCall(String phoneNumber);

    void startSuccessFragment();

    /**
     * The current date is passed in so the dialog can start from it, and the chosen date comes
     * back only through the PickedDateListener.
     */
    void showDatePickerDialog(Date selectedDate, DatePickerDialogFragment.PickedDateListener pickedDateListener);

    void showTimePickerDialog(Date selectedTime, TimePickerDialogFragment.PickedTimeListener pickedTimeListener);

    void startLocationUpdates(MainActivity.LocationUpdatesListener locationUpdatesListener);

    void removeLocationCallback(MainActivity.LocationUpdatesListener locationUpdatesListener);

    void startLocationSettings();

    void startSubCatalogueFragment(CatalogueItem catalogueItem);

    void startDragsFragment(SubCatalogue catalogue);

    void startMyShoppingCartFragment(MyShoppingCartFragment.BadgeChangeListener badgeChangeListener);

    void startProfileFragment();

    void startEditProfileFragment();

    void startAboutUsFragment();

    void startDetailedAboutUsFragment();

    void startChooseCityFragment(SimplePharmacyOptionListener simplePharmacyOptionListener);

    void startDetailedDepartmentFragment(LatLng departmentLocation);

    /**
     * One call carries the current shop, the shop to change to, the cart's departments and the
     * product being added, so the chooser needs no other state from the caller.
     */
    void startChoosePharmacyDepartmentFragment(Shop currentShop, Shop shopToChange, List<ShoppingCartDepartment> shoppingCartDepartments, Product addingProduct);

    void startBuyHistoryFragment();

    void startNotificationFragment();

    void startSelectedBookmarkFragment();

    void startSalesAndPromotionsFragment();

    /**
     * The target view and overlay style say where the tip points, and the dismiss listener is the
     * caller's only signal that this tour step has ended.
     */
    void startTourGuideDialog(String title, String text, View toLeftTargetView, Overlay.Style toLeftOverlayStyle, TipTourFragment.DismissDialogListener dismissDialogListener);

    void startBrowserUrl(String url);

    /**
     * position is an index into the discount list of image strings.
     */
    void startPicturePreviewActivity(View sharedImageView, List<String> discount, int position);

    void startMainFragmentWithAnim();
}
