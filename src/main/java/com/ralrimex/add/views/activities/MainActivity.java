/*
 * Hosts the screens after sign-in and carries out the navigation that the presenter and fragments
 * ask for through IMainActivityOpts. onCreate injects the presenter, registers this activity on
 * the application, and lets the presenter put MainFragment in place before a notification intent
 * stacks its screen on top. Most start methods go through addFragment, so screens pile up in
 * mainContainer and onBackPressed pops them one at a time, telling the uncovered screen it is
 * back. Location updates are kept in locationCallbacks, keyed by caller, so each caller has at
 * most one platform listener at a time, and onDestroy removes whatever is still registered.
 */
package com.ralrimex.add.views.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.maps.model.LatLng;
import com.ralrimex.add.PharmacyApp;
import com.ralrimex.add.R;
import com.ralrimex.add.dagger.components.DaggerPresentersComponent;
import com.ralrimex.add.model.Product;
import com.ralrimex.add.model.Shop;
import com.ralrimex.add.models.CatalogueItem;
import com.ralrimex.add.models.Reminder;
import com.ralrimex.add.models.ShoppingCartDepartment;
import com.ralrimex.add.models.SubCatalogue;
import com.ralrimex.add.models.buyhistory.BuyHistoryResponse;
import com.ralrimex.add.presenters.main.MainActivityPresenter;
import com.ralrimex.add.utils.SharedPrefs;
import com.ralrimex.add.views.activities.opts.IMainActivityOpts;
import com.ralrimex.add.views.dialogs.DatePickerDialogFragment;
import com.ralrimex.add.views.dialogs.TimePickerDialogFragment;
import com.ralrimex.add.views.dialogs.TipTourFragment;
import com.ralrimex.add.views.fragments.main.AboutUsFragment;
import com.ralrimex.add.views.fragments.main.BarCodeScannerFragment;
import com.ralrimex.add.views.fragments.main.BigDiscountCardFragment;
import com.ralrimex.add.views.fragments.main.BuyHistoryFragment;
import com.ralrimex.add.views.fragments.main.ChoosePharmacyDepartmentFragment;
import com.ralrimex.add.views.fragments.main.DetailedAboutUsFragment;
import com.ralrimex.add.views.fragments.main.DetailedDepartmentFragment;
import com.ralrimex.add.views.fragments.main.DetailedDragFragment;
import com.ralrimex.add.views.fragments.main.DetailedOrderFragment;
import com.ralrimex.add.views.fragments.main.EditProfileFragment;
import com.ralrimex.add.views.fragments.main.MainFragment;
import com.ralrimex.add.views.fragments.main.MyRemindersFragment;
import com.ralrimex.add.views.fragments.main.MyShoppingCartFragment;
import com.ralrimex.add.views.fragments.main.NewReminderFragment;
import com.ralrimex.add.views.fragments.main.NotificationFragment;
import com.ralrimex.add.views.fragments.main.OnBackpressedLifecycleMethods;
import com.ralrimex.add.views.fragments.main.PhoneConfirmationScannedCardFragment;
import com.ralrimex.add.views.fragments.main.ProductsListFragment;
import com.ralrimex.add.views.fragments.main.ProfileFragment;
import com.ralrimex.add.views.fragments.main.SMSConfirmationScannedCardFragment;
import com.ralrimex.add.views.fragments.main.SalesAndPromotionsFragment;
import com.ralrimex.add.views.fragments.main.SearchFragment;
import com.ralrimex.add.views.fragments.main.SelectedBookmarkFragment;
import com.ralrimex.add.views.fragments.main.SubCatalogueFragment;
import com.ralrimex.add.views.fragments.main.SuccessFragment;
import com.ralrimex.add.views.fragments.main.TimeTakingDragFragment;
import com.ralrimex.add.views.fragments.main.pharmacies.ChooseCityFragment;
import com.ralrimex.add.views.fragments.main.pharmacies.SimplePharmacyOptionListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import tourguide.tourguide.Overlay;

/**
 * Host of every screen after sign-in. MainFragment is the base of mainContainer; every other
 * screen is added on top of it with a back stack entry and found again by its tag.
 */
public class MainActivity extends BaseActivity implements IMainActivityOpts {

    /**
     * Extra of the notification intents: 0 opens the reminders, 1 the network notifications.
     */
    private static final String NOTIFICATION_TYPE = "notificationType";

    /**
     * Filled in by the Dagger inject call in onCreate and null before it, so nothing that runs
     * earlier in onCreate may use it.
     */
    @Inject
    MainActivityPresenter presenter;
    @Inject
    SharedPrefs sharedPrefs;

    /**
     * The platform listener registered for each caller's listener, so removeLocationCallback can
     * take it off again.
     */
    private final Map<LocationUpdatesListener, LocationListener> locationCallbacks = new HashMap<>();

    public interface LocationUpdatesListener {
        /**
         * Called first with the newest cached fix, if there is one, and then with fresh updates on
         * the main thread until removeLocationCallback is called for this listener.
         */
        void onLocationUpdated(Location location);

        /**
         * Called instead of any update when neither GPS nor network location is on, or when fine
         * location permission is missing; no platform listener is registered in that case.
         */
        void onTurnOnLocationCanceled();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initUI();
        // Must come before presenter.onViewReady below, because the presenter field is only set by
        // this call.
        DaggerPresentersComponent.builder()
                .applicationComponent(((PharmacyApp) getApplication()).getComponent())
                .build()
                .inject(this);
        // Network notifications that arrive from now on are stored and shown through this activity.
        ((PharmacyApp) getApplication()).mainActivity = this;
        // The presenter starts the main fragment; a notification's screen goes on top of it.
        presenter.onViewReady(this);
        // Only on a fresh start: after recreation the fragment manager restores the stacked
        // screens itself, so opening the notification screen again would stack a second copy.
        if (savedInstanceState == null) {
            openNotificationScreen(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later getIntent calls then see the notification that brought this activity forward, not
        // the intent that first started it.
        setIntent(intent);
        openNotificationScreen(intent);
    }

    private void openNotificationScreen(Intent intent) {
        // An intent without the extra reads as -1 and opens nothing extra, and so does any value
        // other than 0 or 1.
        int notificationType = intent.getIntExtra(NOTIFICATION_TYPE, -1);
        if (notificationType == 0) {
            startMyReminderFragment();
        } else if (notificationType == 1) {
            startNotificationFragment();
        }
    }

    @Override
    protected void initUI() {
    }

    /**
     * Adds the fragment over the current screen, so Back returns to that screen as it was.
     */
    private void addFragment(Fragment fragment, String tag) {
        // add rather than replace keeps the screen below alive with its state. The last two
        // animations are the ones played when Back pops this entry, and the tag is also the back
        // stack entry's name.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(
                        R.anim.enter_from_right,
                        R.anim.exit_to_left,
                        R.anim.enter_from_left,
                        R.anim.exit_to_right
                )
                .add(R.id.mainContainer, fragment, tag)
                .addToBackStack(tag)
                .commit();
    }

    @Override
    public void startMainFragment() {
        // replace without addToBackStack, so Back never undoes this change.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.mainContainer, new MainFragment(), MainFragment.TAG)
                .commit();
    }

    @Override
    public void startMainFragmentWithAnim() {
        // Same as startMainFragment, except that the new MainFragment slides in from the left
        // while the old content slides out to the right.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right)
                .replace(R.id.mainContainer, new MainFragment(), MainFragment.TAG)
                .commit();
    }

    @Override
    public void logout() {
        // The presenter logs out before the task is cleared.
        presenter.onLogoutAction();
        // The splash screen finds no user and starts the sign-in.
        Intent intent = new Intent(this, SplashActivity.class);
        // CLEAR_TASK only works together with NEW_TASK; with both set the task is emptied, so Back
        // from the splash screen cannot return to this activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void popBackStack() {
        // Unlike onBackPressed, this pop is queued rather than done at once, and the uncovered
        // screen gets no onBackPressedResume call.
        getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 0) {
            // popBackStackImmediate finishes the pop before findFragmentById runs, so the lookup
            // below finds the uncovered screen and not the one being removed.
            fragmentManager.popBackStackImmediate();
            // A screen that stopped its work when another was added over it resumes it here.
            Fragment top = fragmentManager.findFragmentById(R.id.mainContainer);
            if (top instanceof OnBackpressedLifecycleMethods) {
                ((OnBackpressedLifecycleMethods) top).onBackPressedResume();
            }
        } else {
            // With nothing stacked, the default handling finishes the activity.
            super.onBackPressed();
        }
    }

    @Override
    public void startDetailedDragFragment(long id, DetailedDragFragment.UIUpdateListener listener) {
        addFragment(DetailedDragFragment.newInstance(id, listener), DetailedDragFragment.TAG);
    }

    @Override
    public void startDetailedOrderFragment(BuyHistoryResponse req, DetailedOrderFragment.UIUpdateListener listener) {
        addFragment(DetailedOrderFragment.newInstance(req, listener), DetailedOrderFragment.TAG);
    }

    @Override
    public void startTimeTakingDragFragment(Reminder reminder) {
        addFragment(TimeTakingDragFragment.newInstance(reminder), TimeTakingDragFragment.TAG);
    }

    @Override
    public void startMyReminderFragment() {
        addFragment(new MyRemindersFragment(), MyRemindersFragment.TAG);
    }

    @Override
    public void startNewReminderFragment(Reminder reminder) {
        addFragment(NewReminderFragment.newInstance(reminder), NewReminderFragment.TAG);
    }

    @Override
    public void starBigDiscountCardFragment() {
        addFragment(new BigDiscountCardFragment(), BigDiscountCardFragment.TAG);
    }

    @Override
    public void startSMSConfirmationScannedCardFragment(String toPhoneNumber) {
        addFragment(SMSConfirmationScannedCardFragment.newInstance(toPhoneNumber), SMSConfirmationScannedCardFragment.TAG);
    }

    @Override
    public void startPhoneConfirmationScannedCardFragment() {
        addFragment(new PhoneConfirmationScannedCardFragment(), PhoneConfirmationScannedCardFragment.TAG);
    }

    @Override
    public void startBarCodeScannerFragment() {
        addFragment(new BarCodeScannerFragment(), BarCodeScannerFragment.TAG);
    }

    @Override
    public void startSearchFragment(int type) {
        addFragment(SearchFragment.newInstance(type), SearchFragment.TAG);
    }

    /**
     * Opens the dialler with the number; a bare number gets the "tel:" scheme first.
     */
    @Override
    public void startCall(String phoneNumber) {
        // For example "0441234567" becomes "tel:0441234567". ACTION_DIAL only opens the dialler
        // with the number filled in, so the user still places the call.
        String uri = phoneNumber.startsWith("tel:") ? phoneNumber : "tel:" + phoneNumber;
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(uri)));
    }

    @Override
    public void startSuccessFragment() {
        addFragment(new SuccessFragment(), SuccessFragment.TAG);
    }

    @Override
    public void showDatePickerDialog(Date selectedDate, DatePickerDialogFragment.PickedDateListener pickedDateListener) {
        // Dialogs are shown by the fragment manager under their tag and are not put on the back
        // stack that addFragment fills.
        DatePickerDialogFragment.newInstance(pickedDateListener, selectedDate)
                .show(getSupportFragmentManager(), DatePickerDialogFragment.TAG);
    }

    @Override
    public void showTimePickerDialog(Date selectedTime, TimePickerDialogFragment.PickedTimeListener pickedTimeListener) {
        // The argument order differs from the date picker: time first, then listener.
        TimePickerDialogFragment.newInstance(selectedTime, pickedTimeListener)
                .show(getSupportFragmentManager(), TimePickerDialogFragment.TAG);
    }

    /**
     * Updates come from every enabled provider, the last known fix first. With location off, or
     * without the permission the callers ask for beforehand, nothing can come: the listener hears
     * that turning location on was declined.
     */
    @Override
    public void startLocationUpdates(final LocationUpdatesListener locationUpdatesListener) {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = new ArrayList<>();
        // Only GPS and network are tried, and a disabled one is skipped: with only network on,
        // every update comes from the network provider.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (locationManager.isProviderEnabled(provider)) providers.add(provider);
        }
        // Both checks run before anything is registered, so a refused call leaves any earlier
        // registration for this caller in place.
        if (providers.isEmpty() || !checkForPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            locationUpdatesListener.onTurnOnLocationCanceled();
            return;
        }
        // A caller that starts again swaps its old platform listener for the new one instead of
        // getting each update twice.
        removeLocationCallback(locationUpdatesListener);
        LocationListener locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                locationUpdatesListener.onLocationUpdated(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        // Registered before the last fix is handed on, so a listener that removes itself on its
        // first fix is really removed.
        locationCallbacks.put(locationUpdatesListener, locationListener);
        Location lastKnownLocation = null;
        for (String provider : providers) {
            // Updates come at most every 5000 ms and only after 10 m of movement, delivered on the
            // main looper so callers can touch views. GPS and network share one listener, so their
            // updates interleave.
            locationManager.requestLocationUpdates(provider, 5000, 10, locationListener, Looper.getMainLooper());
            Location location = locationManager.getLastKnownLocation(provider);
            // The newest cached fix by getTime wins: a network fix with time 1000 beats a GPS fix
            // with time 900, and a provider with no cached fix is skipped.
            if (location != null && (lastKnownLocation == null || location.getTime() > lastKnownLocation.getTime())) {
                lastKnownLocation = location;
            }
        }
        if (lastKnownLocation != null) {
            // Delivered synchronously inside this call, before any fresh update can arrive.
            locationUpdatesListener.onLocationUpdated(lastKnownLocation);
        }
    }

    @Override
    public void removeLocationCallback(LocationUpdatesListener locationUpdatesListener) {
        // remove returns null for a caller that was never registered or was already removed, so a
        // second call does nothing.
        LocationListener locationListener = locationCallbacks.remove(locationUpdatesListener);
        if (locationListener != null) {
            ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(locationListener);
        }
    }

    @Override
    public void startLocationSettings() {
        // This activity gets no result back from the settings screen; a caller learns whether
        // location is on by calling startLocationUpdates again.
        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    @Override
    public void startSubCatalogueFragment(CatalogueItem catalogueItem) {
        addFragment(SubCatalogueFragment.newInstance(catalogueItem), SubCatalogueFragment.TAG);
    }

    @Override
    public void startDragsFragment(SubCatalogue catalogue) {
        addFragment(ProductsListFragment.newInstance(catalogue), ProductsListFragment.TAG);
    }

    @Override
    public void startMyShoppingCartFragment(MyShoppingCartFragment.BadgeChangeListener badgeChangeListener) {
        addFragment(MyShoppingCartFragment.newInstance(badgeChangeListener), MyShoppingCartFragment.TAG);
    }

    @Override
    public void startProfileFragment() {
        addFragment(new ProfileFragment(), ProfileFragment.TAG);
    }

    @Override
    public void startEditProfileFragment() {
        addFragment(new EditProfileFragment(), EditProfileFragment.TAG);
    }

    @Override
    public void startAboutUsFragment() {
        addFragment(new AboutUsFragment(), AboutUsFragment.TAG);
    }

    @Override
    public void startDetailedAboutUsFragment() {
        addFragment(new DetailedAboutUsFragment(), DetailedAboutUsFragment.TAG);
    }

    @Override
    public void startChooseCityFragment(SimplePharmacyOptionListener simplePharmacyOptionListener) {
        addFragment(ChooseCityFragment.newInstance(simplePharmacyOptionListener), ChooseCityFragment.TAG);
    }

    @Override
    public void startDetailedDepartmentFragment(LatLng departmentLocation) {
        addFragment(DetailedDepartmentFragment.newInstance(departmentLocation), DetailedDepartmentFragment.TAG);
    }

    @Override
    public void startChoosePharmacyDepartmentFragment(Shop currentShop, Shop shopToChange, List<ShoppingCartDepartment> shoppingCartDepartments, Product addingProduct) {
        addFragment(ChoosePharmacyDepartmentFragment.newInstance(currentShop, shopToChange, shoppingCartDepartments, addingProduct),
                ChoosePharmacyDepartmentFragment.TAG);
    }

    @Override
    public void startBuyHistoryFragment() {
        addFragment(new BuyHistoryFragment(), BuyHistoryFragment.TAG);
    }

    @Override
    public void startNotificationFragment() {
        addFragment(new NotificationFragment(), NotificationFragment.TAG);
    }

    @Override
    public void startSelectedBookmarkFragment() {
        addFragment(SelectedBookmarkFragment.newInstance(null), SelectedBookmarkFragment.TAG);
    }

    @Override
    public void startSalesAndPromotionsFragment() {
        addFragment(new SalesAndPromotionsFragment(), SalesAndPromotionsFragment.TAG);
    }

    @Override
    public void startTourGuideDialog(String title, String text, View toLeftTargetView, Overlay.Style toLeftOverlayStyle, TipTourFragment.DismissDialogListener dismissDialogListener) {
        TipTourFragment.newInstance(title, text, toLeftTargetView, toLeftOverlayStyle, dismissDialogListener)
                .show(getSupportFragmentManager(), TipTourFragment.TAG);
    }

    @Override
    public void startBrowserUrl(String url) {
        // The URL goes to whatever app handles ACTION_VIEW for its scheme.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * The preview grows out of the tapped picture.
     */
    @Override
    public void startPicturePreviewActivity(View sharedImageView, List<String> discount, int position) {
        Intent intent = new Intent(this, PicturePreviewActivity.class);
        // Copied into an ArrayList because putStringArrayListExtra takes only that type.
        intent.putStringArrayListExtra(PicturePreviewActivity.PHOTO_URLS, new ArrayList<>(discount));
        intent.putExtra(PicturePreviewActivity.CHOSEN_POSITION, position);
        // Offsets 0,0 with the view's own width and height make the animation start from exactly
        // the view's bounds.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(sharedImageView, 0, 0,
                sharedImageView.getWidth(), sharedImageView.getHeight());
        startActivity(intent, options.toBundle());
    }

    @Override
    protected void onDestroy() {
        // A copy of the keys is iterated, because removeLocationCallback removes entries from
        // locationCallbacks and would break iteration over the live key set.
        for (LocationUpdatesListener listener : new ArrayList<>(locationCallbacks.keySet())) {
            removeLocationCallback(listener);
        }
        // The application's reference is cleared only while it still points here: a newer
        // MainActivity may already have registered itself in its own onCreate and must keep that
        // reference.
        if (((PharmacyApp) getApplication()).mainActivity == this) {
            ((PharmacyApp) getApplication()).mainActivity = null;
        }
        // The presenter is released before the base class finishes destroying the activity.
        presenter.onDestroy();
        super.onDestroy();
    }
}
