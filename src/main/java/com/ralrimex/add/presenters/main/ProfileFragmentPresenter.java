/*
 * Forwards each profile menu action to a navigation or logout method on MainActivity, and holds no
 * state of its own.
 */
package com.ralrimex.add.presenters.main;

import com.ralrimex.add.PharmacyApp;
import com.ralrimex.add.presenters.BaseFragmentPresenter;
import com.ralrimex.add.presenters.opts.IProfileFragmentPresenterOpts;
import com.ralrimex.add.views.activities.MainActivity;
import com.ralrimex.add.views.fragments.main.ProfileFragment;

public class ProfileFragmentPresenter extends BaseFragmentPresenter<MainActivity, ProfileFragment>
        implements IProfileFragmentPresenterOpts {

    public ProfileFragmentPresenter() {

    }

    /**
     * Only the base setup runs; unlike the other presenters here, nothing is injected.
     */
    @Override
    public void onFragmentReady(ProfileFragment fragment) {
        super.onFragmentReady(fragment);
    }

    @Override
    public void onEditAction() {
        activity.startEditProfileFragment();
    }

    @Override
    public void onLogoutAction() {
        activity.logout();
    }

    @Override
    public void onBuyHistoryAction() {
        activity.startBuyHistoryFragment();
    }

    @Override
    public void onLastEnrollmentsAction() {
        // Opens the same screen as onBuyHistoryAction.
        activity.startBuyHistoryFragment();
    }

    @Override
    public void onSelectedAction() {
        activity.startSelectedBookmarkFragment();
    }

    @Override
    public void onMyRemindersAction() {
        activity.startMyReminderFragment();
    }

    @Override
    public void onNavigationAction() {
        // Navigation up is handled as a plain back press.
        activity.onBackPressed();
    }

    @Override
    public void sendFirebaseAnalyticsData() {
        // Reports the screen to Firebase Analytics only while an activity is attached.
        if (activity != null)
            PharmacyApp.getFirebaseAnalytics().setCurrentScreen(activity, "Личный кабинет", null);
    }
}
