/*
 * Presenter for the pharmacy map. When the fragment is ready, it injects the repository and Realm,
 * makes sure fine location permission is held before location updates start, and sets up a
 * listener that counts fetched results. Once that count reaches RESPONSES_REQUIRED, the listener
 * appends the distance lists from distanceSparseValues to distanceValues and sends a local
 * distancesCalculated broadcast. The other actions pass through to MainActivity, or to
 * MainFragment when the user refuses to turn location on.
 */
package com.ralrimex.add.presenters.main;

import android.Manifest;
import android.content.Intent;
import android.util.SparseArray;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.maps.model.LatLng;
import com.ralrimex.add.PharmacyApp;
import com.ralrimex.add.dagger.components.DaggerNetworkComponent;
import com.ralrimex.add.models.Distance;
import com.ralrimex.add.presenters.BaseFragmentPresenter;
import com.ralrimex.add.presenters.opts.IMapPharmaciesFragmentPresenterOpts;
import com.ralrimex.add.rest.RetrofitRepository;
import com.ralrimex.add.views.activities.BaseActivity;
import com.ralrimex.add.views.activities.MainActivity;
import com.ralrimex.add.views.fragments.main.MainFragment;
import com.ralrimex.add.views.fragments.main.pharmacies.MapPharmaciesFragment;
import com.ralrimex.add.views.fragments.main.pharmacies.SimplePharmacyOptionListener;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MapMapPharmaciesFragmentPresenter
        extends BaseFragmentPresenter<MainActivity, MapPharmaciesFragment>
        implements IMapPharmaciesFragmentPresenterOpts {
    @Inject RetrofitRepository repository;
    @Inject Realm realm;
    /**
     * This listener is created in onFragmentReady and is null before that.
     */
    private FetchedDataListener fetchedDataListener;
    /**
     * The number of onDataFetched calls needed before distances are merged; with 1, the first call
     * merges.
     */
    private int RESPONSES_REQUIRED = 1;
    private SparseArray<List<Distance>> distanceSparseValues = new SparseArray<>();
    private List<Distance> distanceValues = new ArrayList<>();

    @Override
    public void onFragmentReady(MapPharmaciesFragment fragment) {
        super.onFragmentReady(fragment);
        DaggerNetworkComponent.builder().applicationComponent(((PharmacyApp) activity.getApplication()).getComponent())
                .build().inject(this);

        // This runs before the listener is created, and it may start the fragment's location
        // updates at once if permission is already held.
        requestForLocationPermission();

        this.fetchedDataListener = new FetchedDataListener() {
            // The counter lives inside the listener and starts at 0. With RESPONSES_REQUIRED at 1,
            // the first call merges; later calls raise it to 2, 3 and so on, so no further merge
            // happens.
            int responsesCount;
            @Override public void onDataFetched() {
                if (++responsesCount == RESPONSES_REQUIRED) {
                    for (int i = 0; i < distanceSparseValues.size(); i++) {
                        List<Distance> distances = distanceSparseValues.get(i);
                        // addAll appends, and distanceValues is not cleared anywhere in this
                        // presenter.
                        if (distances != null) distanceValues.addAll(distances);
                    }
                    notifyDistanceCalculated();
                }
            }
        };
    }

    private void notifyDistanceCalculated() {
        // The intent carries no extras and only signals that the merge has finished.
        Intent intent = new Intent("distancesCalculated");
        // LocalBroadcastManager delivers the intent only to receivers registered within this app's
        // process.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
    }

    @Override public void onDenyTurnLocationOn() {
        // If MainFragment is not present under its tag, nothing happens.
        MainFragment mainFragment = (MainFragment)
                activity.getSupportFragmentManager().findFragmentByTag("MainFragment");
        if (mainFragment != null) mainFragment.onTurnLocationOnDenied();
    }

    @Override public void startLocationUpdates(MainActivity.LocationUpdatesListener listener) {
        activity.startLocationUpdates(listener);
    }

    @Override public void sendFirebaseAnalyticsData() {
        // Nothing is reported while no activity is attached.
        if (activity != null) PharmacyApp.getFirebaseAnalytics().setCurrentScreen(activity, "Карта", null);
    }

    @Override public void onDetailedDepartmentAction(LatLng shopLocation) {
        activity.startDetailedDepartmentFragment(shopLocation);
    }

    @Override public void onCityChooseAction(SimplePharmacyOptionListener optionListener) {
        activity.startChooseCityFragment(optionListener);
    }

    private void requestForLocationPermission() {
        // If already granted, updates start at once. Otherwise they start only after a grant under
        // BaseActivity.PERMISSION_REQUEST_CODE. A denial does nothing.
        if (!activity.checkForPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            activity.requestForPermissions(new BaseActivity.PermissionCheckListener() {
                @Override public void onPermissionEnabled() {
                    ((MapPharmaciesFragment) fragment).startLocationUpdates();
                }

                @Override public void onPermissionDenied() {

                }
            }, BaseActivity.PERMISSION_REQUEST_CODE, Manifest.permission.ACCESS_FINE_LOCATION);
        } else fragment.startLocationUpdates();
    }

    /**
     * Called once per completed data fetch; the counting is done by the implementation created in
     * onFragmentReady.
     */
    private interface FetchedDataListener {
        void onDataFetched();
    }
}
