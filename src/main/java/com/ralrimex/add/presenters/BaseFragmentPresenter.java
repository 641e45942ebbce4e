/*
 * Presenter base for fragments that takes its activity from the fragment and makes every lifecycle
 * hook a no-op, so subclasses override only what they use.
 */
package com.ralrimex.add.presenters;

import com.ralrimex.add.views.activities.BaseActivity;

public abstract class BaseFragmentPresenter<Activity extends BaseActivity,
        Fragment extends androidx.fragment.app.Fragment> extends BasePresenter<Activity> {

    public Fragment fragment;

    /**
     * Calls onViewReady first so activity is set before the fragment field; fragment.getActivity()
     * must be a BaseActivity or the cast throws.
     */
    public void onFragmentReady(Fragment fragment) {
        onViewReady((Activity) fragment.getActivity());
        this.fragment = fragment;
    }

    @Override
    public void onResume() {
        //stub
    }

    @Override
    public void onPause() {
        //stub
    }

    @Override
    public void onDestroy() {
        //stub
    }

    public void onDestroyView() {
        //stub
    }
}
