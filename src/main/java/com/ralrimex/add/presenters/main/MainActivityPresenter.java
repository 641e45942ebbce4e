/*
 * Presenter for the main activity. When the view is ready, it injects SharedPrefs and opens the
 * main fragment. On logout it overwrites the stored user with one whose id is -1. The resume,
 * pause and destroy hooks do nothing.
 */
package com.ralrimex.add.presenters.main;

import com.ralrimex.add.PharmacyApp;
import com.ralrimex.add.dagger.components.DaggerNetworkComponent;
import com.ralrimex.add.models.User;
import com.ralrimex.add.presenters.BasePresenter;
import com.ralrimex.add.utils.SharedPrefs;
import com.ralrimex.add.views.activities.MainActivity;

import javax.inject.Inject;

public class MainActivityPresenter extends BasePresenter<MainActivity> {
    @Inject SharedPrefs sharedPrefs;

    @Override public void onViewReady(MainActivity activity) {
        super.onViewReady(activity);
        DaggerNetworkComponent.builder().applicationComponent(((PharmacyApp) activity.getApplication()).getComponent())
                .build().inject(this);
        activity.startMainFragment();
    }

    @Override public void onResume() {
    }

    @Override public void onPause() {

    }

    @Override public void onDestroy() {

    }

    public void onLogoutAction() {
        // The stored user is replaced rather than removed. sharedPrefs is only set after
        // onViewReady has run.
        sharedPrefs.updateUser(new User(-1L));
    }
}
