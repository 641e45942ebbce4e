/*
 * Presents the city picker. Once the fragment is ready, it runs the base setup, injects Realm
 * through the network component and shows the keyboard. It reports the screen name to Firebase
 * Analytics while it is attached to an activity.
 */
package com.ralrimex.add.presenters.main;

import com.ralrimex.add.PharmacyApp;
import com.ralrimex.add.dagger.components.DaggerNetworkComponent;
import com.ralrimex.add.presenters.BaseFragmentPresenter;
import com.ralrimex.add.presenters.opts.IChooseCityFragmentPresenterOpts;
import com.ralrimex.add.views.activities.MainActivity;
import com.ralrimex.add.views.fragments.main.pharmacies.ChooseCityFragment;

import io.realm.Realm;

import javax.inject.Inject;

public class ChooseCityFragmentPresenter extends BaseFragmentPresenter<MainActivity, ChooseCityFragment>
        implements IChooseCityFragmentPresenterOpts
{
    @Inject
    Realm realm;

    @Override
    public void onFragmentReady(ChooseCityFragment fragment)
    {
        super.onFragmentReady(fragment);

        DaggerNetworkComponent.builder()
                .applicationComponent(((PharmacyApp)activity.getApplication()).getComponent())
                .build()
                .inject(this);

        // Runs on every onFragmentReady, so the keyboard opens each time the fragment becomes
        // ready.
        activity.showKeyboard();
    }

    @Override
    public void sendFirebaseAnalyticsData()
    {
        if (activity != null)
            PharmacyApp.getFirebaseAnalytics().setCurrentScreen(activity, "Выберите город", null);
    }
}
