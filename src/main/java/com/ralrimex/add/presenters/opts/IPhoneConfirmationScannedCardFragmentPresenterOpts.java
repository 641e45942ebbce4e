package com.ralrimex.add.presenters.opts;

/**
 * Options available for {@link com.ralrimex.add.views.fragments.main.PhoneConfirmationScannedCardFragment} to use.
 */
public interface IPhoneConfirmationScannedCardFragmentPresenterOpts {
    /**
     * Pass firebase data.
     */
    void sendFirebaseAnalyticsData();

    /**
     * Open Phone confirmation screen for scanned card action.
     */
    void onPhoneConfirmationScannedCardAction();

    /**
     * On tap 'Next' button with sent phone code.
     *
     * @param code scanned card.
     */
    void onNextAction(String code);
}
