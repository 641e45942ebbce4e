package com.ralrimex.add.presenters.opts;

/**
 * Options available for {@link com.ralrimex.add.views.fragments.main.AboutUsFragment} to use.
 */
public interface IAboutUsFragmentPresenterOpts {

    /**
     * Pass firebase data.
     */
    void sendFirebaseAnalyticsData();

    /**
     * Call pharmacy department action.
     *
     * @param number phone number.
     */
    void onCallAction(String number);

    /**
     * Facebook action.
     *
     * @param url facebook url.
     */
    void onFacebookAction(String url);

    /**
     * Twitter action.
     *
     * @param url twitter url.
     */
    void onTwitterAction(String url);

    /**
     * Google Plus action.
     *
     * @param url google plus url.
     */
    void onGooglePlusAction(String url);

    /**
     * Detailed about us action.
     */
    void onDetailedAboutUsAction();
}
