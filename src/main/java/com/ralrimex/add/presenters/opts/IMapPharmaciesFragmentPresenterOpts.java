package com.ralrimex.add.presenters.opts;

import com.google.android.gms.maps.model.LatLng;
import com.ralrimex.add.views.activities.MainActivity;
import com.ralrimex.add.views.fragments.main.pharmacies.SimplePharmacyOptionListener;

/**
 * Options available for {@link com.ralrimex.add.views.fragments.main.MapPharmaciesFragment} to use.
 */
public interface IMapPharmaciesFragmentPresenterOpts {
    /**
     * Pass firebase data.
     */
    void sendFirebaseAnalyticsData();

   /**
     * Display dialog and update pharmacies on map by selected city options.
     *
     * @param listener online only and all city options listener.
     */
    void onCityChooseAction(SimplePharmacyOptionListener listener);

    /**
     * Detailed information about pharmacy department.
     *
     * @param shopId shop location.
     */
    void onDetailedDepartmentAction(LatLng shopId);

    /**
     * Start location updates.
     *
     * @param locationEventsListener event listener.
     */
    void startLocationUpdates(MainActivity.LocationUpdatesListener locationEventsListener);

    /**
     * Display information dialog when user denied turn location on.
     */
    void onDenyTurnLocationOn();
}
