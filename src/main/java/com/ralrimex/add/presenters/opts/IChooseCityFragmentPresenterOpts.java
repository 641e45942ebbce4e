package com.ralrimex.add.presenters.opts;

/**
 * Options available for {@link com.ralrimex.add.views.fragments.main.ChooseCityFragment} to use.
 */
public interface IChooseCityFragmentPresenterOpts {
    /**
     * Pass firebase data.
     */
    void sendFirebaseAnalyticsData();
}
