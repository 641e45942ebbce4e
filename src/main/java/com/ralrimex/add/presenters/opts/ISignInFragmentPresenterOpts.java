package com.ralrimex.add.presenters.opts;

/**
 * Options available for {@link com.ralrimex.add.views.fragments.main.SignInFragment} to use.
 */
public interface ISignInFragmentPresenterOpts {
    /**
     * Pass firebase data.
     */
    void sendFirebaseAnalyticsData();

    /**
     * Registering new user action.
     */
    void onRegisterAction();

    /**
     * Hide keyboard action.
     */
    void onHideKeyboard();

    /**
     * Lost number action.
     */
    void onLostNumberAction();

    /**
     * Logging user in next action. If user have no internet connection, he doesn't get in this step.
     */
    void onNextAction(String phone);
}
