package com.ralrimex.add.presenters.opts;

/**
 * Options available for {@link com.ralrimex.add.views.fragments.main.ProfileFragment} to use.
 */
public interface IProfileFragmentPresenterOpts {
    /**
     * Pass firebase data.
     */
    void sendFirebaseAnalyticsData();

    /**
     * Edit profile.
     */
    void onEditAction();

    /**
     * Show last enrollments.
     */
    void onLastEnrollmentsAction();

    /**
     * Show buy histories.
     */
    void onBuyHistoryAction();

    /**
     * Move at selected profile screen.
     */
    void onSelectedAction();

    /**
     * Return to main screen.
     */
    void onNavigationAction();

    /**
     * Show profile reminders.
     */
    void onMyRemindersAction();

    /**
     * Process logout action.
     */
    void onLogoutAction();
}
