/*
 * Handles the success screen: going back to the main screen queues a pop for every back-stack
 * entry, then starts the main fragment. The screen name is reported to Firebase Analytics only
 * when an activity is attached.
 */
package com.ralrimex.add.presenters.main;

import androidx.fragment.app.FragmentManager;

import com.ralrimex.add.PharmacyApp;
import com.ralrimex.add.presenters.BaseFragmentPresenter;
import com.ralrimex.add.presenters.opts.ISuccessFragmentPresenterOpts;
import com.ralrimex.add.views.activities.MainActivity;
import com.ralrimex.add.views.fragments.main.SuccessFragment;

public class SuccessFragmentPresenter extends BaseFragmentPresenter<MainActivity, SuccessFragment> implements ISuccessFragmentPresenterOpts {

    @Override
    public void onMainAction() {
        FragmentManager manager = activity.getSupportFragmentManager();
        // popBackStack is queued, not run at once, so the count stays fixed during the loop and
        // one pop is queued per entry.
        for (int i = 0; i < manager.getBackStackEntryCount(); i++) {
            manager.popBackStack();
        }
        activity.startMainFragmentWithAnim();
    }

    @Override
    public void sendFirebaseAnalyticsData() {
        if (activity != null) {
            PharmacyApp.getFirebaseAnalytics().setCurrentScreen(activity, "Успех!", null);
        }
    }
}
