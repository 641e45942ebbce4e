package com.ralrimex.add.presenters.opts;

/**
 * Options available for {@link com.ralrimex.add.views.fragments.main.SMSConfirmationFragment} to use.
 */
public interface ISMSConfirmationFragmentPresenterOpts {
    /**
     * Pass firebase data.
     */
    void sendFirebaseAnalyticsData();

    /**
     * On action return to authentication previous screen.
     */
    void onNavigationAction();

    /**
     * On tap 'Next' button with sent phone code.
     *
     * @param isSinIn whether the user is signing in.
     */
    void onEnterAction(boolean isSinIn);

    /**
     * Send password again action.
     */
    void onSentPasswordAgainAction();
}
