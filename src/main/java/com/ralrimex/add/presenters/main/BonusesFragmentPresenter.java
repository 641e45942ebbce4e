/*
 * Backs the bonuses screen in the main activity. Apart from the base setup, its only work is to
 * report the screen to Firebase Analytics under its screen name.
 */
package com.ralrimex.add.presenters.main;

import com.ralrimex.add.PharmacyApp;
import com.ralrimex.add.presenters.BaseFragmentPresenter;
import com.ralrimex.add.presenters.opts.IBonusesFragmentPresenterOpts;
import com.ralrimex.add.views.activities.MainActivity;
import com.ralrimex.add.views.fragments.main.BonusesFragment;

public class BonusesFragmentPresenter extends BaseFragmentPresenter<MainActivity, BonusesFragment> implements IBonusesFragmentPresenterOpts {

    @Override
    public void onFragmentReady(BonusesFragment fragment) {
        super.onFragmentReady(fragment);
    }

    @Override
    public void sendFirebaseAnalyticsData() {
        // Reporting is skipped when no activity is attached, because setCurrentScreen needs one.
        if (activity != null) {
            PharmacyApp.getFirebaseAnalytics()
                    .setCurrentScreen(activity, "Бонусы", null);
        }
    }
}
