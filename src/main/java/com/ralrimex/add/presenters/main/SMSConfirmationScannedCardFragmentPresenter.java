/*
 * Handles the SMS-code step of linking a scanned card. It acts on the fragment's result for the
 * entered code, and it routes both resending and navigation to a back press. A linked result pops
 * this screen off the back stack and opens the success screen. A mismatch shows a toast and hides
 * the fragment's progress bar. The injected fields are filled in onFragmentReady. onDestroyView
 * calls the base class's onHideKeyboard and cancelRequests.
 */
package com.ralrimex.add.presenters.main;

import android.widget.Toast;

import com.ralrimex.add.PharmacyApp;
import com.ralrimex.add.R;
import com.ralrimex.add.dagger.components.DaggerNetworkComponent;
import com.ralrimex.add.presenters.BaseFragmentPresenter;
import com.ralrimex.add.presenters.opts.ISMSConfirmationScannedCardFragmentPresenterOpts;
import com.ralrimex.add.rest.RetrofitRepository;
import com.ralrimex.add.utils.SharedPrefs;
import com.ralrimex.add.views.activities.MainActivity;
import com.ralrimex.add.views.fragments.main.SMSConfirmationScannedCardFragment;

import io.realm.Realm;

import javax.inject.Inject;

public class SMSConfirmationScannedCardFragmentPresenter
        extends BaseFragmentPresenter<MainActivity, SMSConfirmationScannedCardFragment>
        implements ISMSConfirmationScannedCardFragmentPresenterOpts {

    public SMSConfirmationScannedCardFragmentPresenter() {

    }

    @Inject
    RetrofitRepository repository;

    @Inject
    SharedPrefs sharedPrefs;

    @Inject
    Realm realm;

    private long userId;

    @Override
    public void onFragmentReady(SMSConfirmationScannedCardFragment fragment) {
        super.onFragmentReady(fragment);
        DaggerNetworkComponent.builder()
                .applicationComponent(((PharmacyApp) activity.getApplication()).getComponent())
                .build()
                .inject(this);


    }

    @Override
    public void onEnterAction(boolean isLinked) {
        // isLinked comes from the fragment; the presenter does no check of its own.
        if (isLinked) {
            activity.getSupportFragmentManager().popBackStack();
            activity.startSuccessFragment();
        } else {
            // After a mismatch the screen stays open, with the progress bar hidden again.
            Toast.makeText(activity, R.string.codesMismatches, Toast.LENGTH_SHORT).show();
            fragment.hideProgressBar();
        }
    }

    @Override
    public void onSentPasswordAgainAction() {
        // Asking for the code again is done by returning to the previous screen.
        activity.onBackPressed();
    }

    @Override
    public void onNavigationAction() {
        activity.onBackPressed();
    }

    @Override
    public void sendFirebaseAnalyticsData() {
        if (activity != null)
            PharmacyApp.getFirebaseAnalytics().setCurrentScreen(activity, "Добавление карты - ввод смс-кода", null);
    }

    @Override
    public void onDestroyView() {
        // Runs when the view is torn down: the keyboard is hidden first, then cancelRequests runs.
        onHideKeyboard();
        cancelRequests();
    }
}
