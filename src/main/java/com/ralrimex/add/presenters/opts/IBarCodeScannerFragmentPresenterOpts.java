package com.ralrimex.add.presenters.opts;

/**
 * Options available for {@link com.ralrimex.add.views.fragments.main.BarCodeScannerFragment} to use.
 */
public interface IBarCodeScannerFragmentPresenterOpts {
    /**
     * Pass firebase data.
     */
    void sendFirebaseAnalyticsData();

    /**
     * Request validation of scanned card.
     *
     * @param code scanned card code.
     */
    void onSendCardCode(String code);

    /**
     * Open BarCode scanner screen.
     */
    void onBarCodeScannerFragmentAction();

    /**
     * Open phone confirmation (for scanned card) screen.
     */
    void onPhoneConfirmationScannedCardFragmentAction();

    /**
     * Open successful transaping process screen
     */
    void onSuccessScannerFragmentAction();
}
