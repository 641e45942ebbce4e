/*
 * Presenter for the pharmacy list screen. Once the fragment is ready, it injects a Realm through a
 * network component. It turns a chosen Shop into a map position for the detailed department
 * screen, and it reports a fixed screen name to Firebase Analytics.
 */
package com.ralrimex.add.presenters.main;

import com.google.android.gms.maps.model.LatLng;
import com.ralrimex.add.PharmacyApp;
import com.ralrimex.add.dagger.components.DaggerNetworkComponent;
import com.ralrimex.add.model.Shop;
import com.ralrimex.add.presenters.BaseFragmentPresenter;
import com.ralrimex.add.presenters.opts.IListPharmaciesFragmentPresenterOpts;
import com.ralrimex.add.views.activities.MainActivity;
import com.ralrimex.add.views.fragments.main.pharmacies.ListPharmaciesFragment;

import io.realm.Realm;

import javax.inject.Inject;

public class ListPharmaciesFragmentPresenter
    extends BaseFragmentPresenter<MainActivity, ListPharmaciesFragment>
    implements IListPharmaciesFragmentPresenterOpts {
  @Inject Realm realm;



  @Override public void onFragmentReady(ListPharmaciesFragment fragment) {
    super.onFragmentReady(fragment);
    DaggerNetworkComponent.builder().applicationComponent(((PharmacyApp)activity.getApplication()).getComponent())
            .build() .inject(this);
  }

  @Override public void onPharmacyDepartmentAction(Shop shop) {
    // Only the latitude and longitude of the shop are passed on, and the shop's location must not
    // be null.
    activity.startDetailedDepartmentFragment(new LatLng(shop.getLocation().getLatitude(), shop.getLocation().getLongitude()));
  }

  @Override public void sendFirebaseAnalyticsData() {
    // Nothing is reported while no activity is attached.
    if (activity != null) PharmacyApp.getFirebaseAnalytics().setCurrentScreen(activity, "Отделения", null);
  }


}
