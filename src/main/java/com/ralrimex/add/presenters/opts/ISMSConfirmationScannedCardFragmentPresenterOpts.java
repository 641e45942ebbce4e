package com.ralrimex.add.presenters.opts;

/**
 * Options available for {@link com.ralrimex.add.views.fragments.main.SMSConfirmationScannedCardFragment} to use.
 */
public interface ISMSConfirmationScannedCardFragmentPresenterOpts {
    /**
     * Pass firebase data.
     */
    void sendFirebaseAnalyticsData();

    /**
     * On action return to scanned card confirmation previous screen.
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
