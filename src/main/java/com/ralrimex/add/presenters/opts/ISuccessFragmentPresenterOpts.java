package com.ralrimex.add.presenters.opts;

/**
 * Options available for {@link com.ralrimex.add.views.fragments.main.SuccessFragment} to use.
 */
public interface ISuccessFragmentPresenterOpts {
    /**
     * Pass firebase data.
     */
    void sendFirebaseAnalyticsData();

    /**
     * On finish registration action.
     */
    void onMainAction();
}
