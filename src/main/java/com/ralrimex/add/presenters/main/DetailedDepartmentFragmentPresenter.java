/*
 * Presents a pharmacy department screen. It forwards picture preview, calls and location-update
 * registration to MainActivity, and draws a walking route. tryToDrawRoute checks fine location
 * permission before asking the fragment to route to the current location. getRoutePolyline
 * requests walking directions from the Google Directions API and passes the first route's encoded
 * overview polyline to the fragment's drawRoute. Realm and the repository are injected in
 * onFragmentReady, which must run before a route is requested.
 */
package com.ralrimex.add.presenters.main;

import android.Manifest;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralrimex.add.PharmacyApp;
import com.ralrimex.add.R;
import com.ralrimex.add.dagger.components.DaggerNetworkComponent;
import com.ralrimex.add.presenters.BaseFragmentPresenter;
import com.ralrimex.add.presenters.opts.IDetailedDepartmentFragmentPresenterOpts;
import com.ralrimex.add.rest.RetrofitRepository;
import com.ralrimex.add.views.activities.BaseActivity;
import com.ralrimex.add.views.activities.MainActivity;
import com.ralrimex.add.views.fragments.main.DetailedDepartmentFragment;

import io.reactivex.disposables.Disposable;
import io.realm.Realm;

import java.util.List;

import javax.inject.Inject;

public class DetailedDepartmentFragmentPresenter extends BaseFragmentPresenter<MainActivity, DetailedDepartmentFragment>
        implements IDetailedDepartmentFragmentPresenterOpts
{
    @Inject
    RetrofitRepository repository;

    @Inject
    Realm realm;

    @Override
    public void onFragmentReady(DetailedDepartmentFragment fragment)
    {
        super.onFragmentReady(fragment);

        DaggerNetworkComponent.builder()
                .applicationComponent(((PharmacyApp)activity.getApplication()).getComponent())
                .build()
                .inject(this);

    }

    @Override
    public void onPicturePreviewAction(View view, List<String> imageUrlList, int imagePosition)
    {
        MainActivity mainActivity = (MainActivity) activity;
        mainActivity.startPicturePreviewActivity(view, imageUrlList, imagePosition);
    }

    @Override
    public void onCallAction(String departmentPhone)
    {
        activity.startCall(departmentPhone);
    }

    @Override
    public void getRoutePolyline(double startLatitude, double startLongitude, double endLatitude, double endLongitude)
    {
        // The API key is read from the googleDirectionApiKey string resource.
        String googleApiKey = activity.getString(R.string.googleDirectionApiKey);
        String mapString = "https://maps.googleapis.com/maps/api/directions/json?origin=%s,%s&destination=%s,%s&mode=walking&key=%s";
        // %s formats each double with Double.toString, so 50.45 stays 50.45 with a dot in any
        // locale. The argument order is origin latitude, origin longitude, destination latitude,
        // destination longitude, key.
        String routeUrlString = String.format(mapString, startLatitude, startLongitude, endLatitude, endLongitude, googleApiKey);

        // Errors are swallowed by the empty consumer, and the subscription is tracked in the base
        // presenter's activeRequests.
        Disposable request = repository.getRoutePoints(routeUrlString).subscribe(response -> {
            // Only HTTP 200 is handled; a null body or an empty routes array draws nothing.
            if(response.code() == 200)
            {
                //extracting calculated route string from response
                String routeCalculatedInformation;

                JsonObject jsonObject = response.body();
                if (jsonObject != null)
                {
                    JsonArray routesArray = jsonObject.get("routes").getAsJsonArray();
                    if (routesArray.size() > 0)
                    {
                        // Only the first route is used, and its first leg supplies the distance
                        // text.
                        JsonObject routeObject = routesArray.get(0).getAsJsonObject();
                        JsonArray legsArray = routeObject.get("legs").getAsJsonArray();
                           routeCalculatedInformation = legsArray.get(0).getAsJsonObject().get("distance").getAsJsonObject().get("text").getAsString();

                          // overview_polyline.points is the encoded polyline string, handed to
                          // drawRoute unchanged.
                          String routePolyline = routeObject.get("overview_polyline").getAsJsonObject().get("points").getAsString();
                          ((DetailedDepartmentFragment) fragment).drawRoute(routePolyline);
                    }
                }
            }
        }, throwable -> { });

        activeRequests.add(request);
    }

    @Override
    public void tryToDrawRoute()
    {
        // Without fine location permission, asks for it with BaseActivity.PERMISSION_REQUEST_CODE
        // and draws the route only if it is granted. A denial does nothing.
        if(!activity.checkForPermission(Manifest.permission.ACCESS_FINE_LOCATION))
        {
            activity.requestForPermissions(new BaseActivity.PermissionCheckListener() {
                @Override
                public void onPermissionEnabled() {
                    ((DetailedDepartmentFragment) fragment).drawRouteToCurrentLocation();
                }

                @Override
                public void onPermissionDenied() {
                }
            }, BaseActivity.PERMISSION_REQUEST_CODE, Manifest.permission.ACCESS_FINE_LOCATION);
        }
        else
        {
            fragment.drawRouteToCurrentLocation();
        }
    }

    @Override
    public void startLocationUpdates(MainActivity.LocationUpdatesListener locationUpdatesListener)
    {
        // Location updates are owned by MainActivity; removeLocationCallback hands the listener
        // back to it for removal.
        activity.startLocationUpdates(locationUpdatesListener);
    }

    @Override
    public void removeLocationCallback(MainActivity.LocationUpdatesListener locationUpdatesListener)
    {
        activity.removeLocationCallback(locationUpdatesListener);
    }

    @Override
    public void sendFirebaseAnalyticsData()
    {
        // The screen name is reported only while the presenter is attached to an activity.
        if (activity != null)
            PharmacyApp.getFirebaseAnalytics().setCurrentScreen(activity, "Аптека", null);
    }
}
