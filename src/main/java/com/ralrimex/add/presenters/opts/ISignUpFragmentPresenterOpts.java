package com.ralrimex.add.presenters.opts;

/**
 * Options available for {@link com.ralrimex.add.views.fragments.main.SignUpFragment} to use.
 */
public interface ISignUpFragmentPresenterOpts {
    /**
     * Pass firebase data.
     */
    void sendFirebaseAnalyticsData();

    /**
     * Logging process next action. If user have no internet connection, he doesn't get in this step.
     */
    void onNextAction();
}
