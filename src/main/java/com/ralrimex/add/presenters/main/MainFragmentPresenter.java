/*
 * Presenter for the main screen that passes each user action straight to MainActivity: calling a
 * number, opening search in its default mode, opening the about screen and showing a tour tip
 * dialog. It keeps no state and injects nothing, so it relies only on the activity reference from
 * BaseFragmentPresenter.
 */
package com.ralrimex.add.presenters.main;

import android.view.View;

import com.ralrimex.add.presenters.BaseFragmentPresenter;
import com.ralrimex.add.presenters.opts.IMainFragmentPresenterOpts;
import com.ralrimex.add.views.activities.MainActivity;
import com.ralrimex.add.views.dialogs.TipTourFragment;
import com.ralrimex.add.views.fragments.main.MainFragment;

import com.ralrimex.add.views.fragments.main.SearchFragment;
import tourguide.tourguide.Overlay;

public class MainFragmentPresenter  extends BaseFragmentPresenter<MainActivity, MainFragment> implements IMainFragmentPresenterOpts{

    @Override
    public void onFragmentReady(MainFragment fragment) {
        super.onFragmentReady(fragment);

    }


    @Override
    public void onCallAction(String phoneNumber) {
    activity.startCall(phoneNumber);
    }

    @Override
    public void onSearchAction() {
        activity.startSearchFragment(SearchFragment.DEFAULT);
    }

    @Override
    public void onAboutUsAction() {
        activity.startAboutUsFragment();
    }




    /**
     * All arguments go unchanged to the activity, which builds and shows the tip dialog.
     */
    public void startTourTipsDialog(String title, String description, View view, Overlay.Style style, TipTourFragment.DismissDialogListener dismissDialogListener) {
        activity.startTourGuideDialog(title, description, view, style, dismissDialogListener);
    }
}
