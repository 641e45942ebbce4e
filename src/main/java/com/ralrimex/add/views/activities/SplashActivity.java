/*
 * Entry screen that hosts the sign-in, sign-up and SMS confirmation fragments in splashContainer
 * and opens MainActivity. onCreate binds views, injects presenter and sharedPrefs through a Dagger
 * component built on the application's component, then hands itself to the presenter, which drives
 * navigation through the ISplashActivityOpts methods. It also stores the device language in
 * sharedPrefs.
 */
package com.ralrimex.add.views.activities;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.ralrimex.add.PharmacyApp;
import com.ralrimex.add.R;
import com.ralrimex.add.dagger.components.ApplicationComponent;
import com.ralrimex.add.dagger.components.DaggerPresentersComponent;
import com.ralrimex.add.presenters.landing.SplashActivityPresenter;
import com.ralrimex.add.utils.SMSReceiver;
import com.ralrimex.add.utils.SharedPrefs;
import com.ralrimex.add.views.activities.opts.ISplashActivityOpts;
import com.ralrimex.add.views.fragments.landing.SMSConfirmationFragment;
import com.ralrimex.add.views.fragments.landing.SignInFragment;
import com.ralrimex.add.views.fragments.landing.SignUpFragment;

import java.util.Locale;

import javax.inject.Inject;

public class SplashActivity extends BaseActivity implements ISplashActivityOpts {

    @Inject
    SplashActivityPresenter presenter;
    @Inject
    SharedPrefs sharedPrefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        initUI();
        // The cast requires the application class to be PharmacyApp; injection must finish before
        // the presenter and sharedPrefs are used below.
        ApplicationComponent appComponent = ((PharmacyApp) getApplication()).getComponent();
        DaggerPresentersComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
        // From here on the presenter may call back into startSignInFragment and the other
        // navigation methods.
        presenter.onViewReady(this);
        // Saved on each creation, so the stored language follows the current device default, for
        // example "en" or "es".
        sharedPrefs.setAppLanguage(Locale.getDefault().getLanguage());
    }

    @Override
    public void startSignInFragment() {
        // replace without a back stack makes sign-in the base screen, so back from it leaves the
        // activity instead of returning to an earlier fragment.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.splashContainer, new SignInFragment(), "SignInFragment")
                .commit();
    }

    @Override
    public void startSignUpFragment() {
        // add plus addToBackStack keeps the previous fragment underneath; back pops this one using
        // the enter_from_left and exit_to_right pop animations.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(
                        R.anim.enter_from_right,
                        R.anim.exit_to_left,
                        R.anim.enter_from_left,
                        R.anim.exit_to_right
                )
                .add(R.id.splashContainer, new SignUpFragment(), "SignUpFragment")
                .addToBackStack("SignUpFragment")
                .commit();
    }

    @Override
    public void startSMSConfirmationFragment(String phone) {
        // The phone number reaches the fragment through newInstance; back returns to the fragment
        // below it.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(
                        R.anim.enter_from_right,
                        R.anim.exit_to_left,
                        R.anim.enter_from_left,
                        R.anim.exit_to_right
                )
                .add(R.id.splashContainer, SMSConfirmationFragment.newInstance(phone), "SMSConfirmationFragment")
                .addToBackStack("SMSConfirmationFragment")
                .commit();
    }

    @Override
    public void registerSMSReceiver(SMSReceiver.SMSInterceptorListener listener) {
        presenter.registerReceiver(listener);
    }

    @Override
    public void startMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // finish removes the splash from the task, so back from MainActivity does not return here.
        finish();
    }

    @Override
    protected void initUI() {
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // The presenter is told first, while the views are still bound; super.onDestroy then
        // unbinds them.
        presenter.onDestroy();
        super.onDestroy();
    }
}
