/*
 * Declares one operation, passing Firebase analytics data, for implementing presenters to provide.
 */
package com.ralrimex.add.presenters.opts;

public interface IBonusesFragmentPresenterOpts {
    /**
     * Pass firebase data.
     */
    void sendFirebaseAnalyticsData();
}
