package com.ralrimex.add.presenters.opts;

import android.view.View;

import com.ralrimex.add.views.activities.MainActivity;

import java.util.List;

/**
 * Options available for {@link com.ralrimex.add.views.fragments.main.DetailedDepartmentFragment} to use.
 */
public interface IDetailedDepartmentFragmentPresenterOpts {
    /**
     * Pass firebase data.
     */
    void sendFirebaseAnalyticsData();

    /**
     * Pharmacy department phone action.
     *
     * @param phone the phone to call.
     */
    void onCallAction(String phone);

    /**
     * On 'Imgages' preview action.
     */
    void onPicturePreviewAction(View view, List<String> urls, int position);

    /**
     * Try to draw pharmacy route.
     */
    void tryToDrawRoute();

    /**
     * Start location updates when used didn't provide configuration permission.
     */
    void startLocationUpdates(MainActivity.LocationUpdatesListener locationUpdatesListener);

    /**
     * Remove location updates when location found or connection error occurred.
     */
    void removeLocationCallback(MainActivity.LocationUpdatesListener locationUpdatesListener);

    /**
     * Get polyline option.
     *
     * @param srcLatitude  current location latitude.
     * @param srcLongitude current location longitude.
     * @param dstLatitude  pharmacy department location latitude.
     * @param dstLongitude pharmacy department location longitude.
     */
    void getRoutePolyline(double srcLatitude, double srcLongitude, double dstLatitude, double dstLongitude);

}
