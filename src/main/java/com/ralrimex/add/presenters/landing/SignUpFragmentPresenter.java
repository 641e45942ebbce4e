/*
 * Backs the sign-up screen shown inside the splash activity. Moving on from it opens the main
 * activity, and the screen reports itself to Firebase Analytics under its own screen name.
 */
package com.ralrimex.add.presenters.landing;

import com.ralrimex.add.PharmacyApp;
import com.ralrimex.add.presenters.BaseFragmentPresenter;
import com.ralrimex.add.presenters.opts.ISignUpFragmentPresenterOpts;
import com.ralrimex.add.views.activities.SplashActivity;
import com.ralrimex.add.views.fragments.landing.SignUpFragment;

public class SignUpFragmentPresenter extends BaseFragmentPresenter<SplashActivity, SignUpFragment> implements ISignUpFragmentPresenterOpts {


    @Override
    public void onFragmentReady(SignUpFragment fragment) {
        super.onFragmentReady(fragment);
    }

    @Override
    public void onNextAction() {
        activity.startMainActivity();
    }

    @Override
    public void sendFirebaseAnalyticsData() {
        // Reporting is skipped when no activity is attached, because setCurrentScreen needs an
        // activity.
        if (activity != null) {
            PharmacyApp.getFirebaseAnalytics()
                    .setCurrentScreen(activity, "Ввод данных пользователя", null);
        }
    }
}
