/*
 * Backs the About Us screen inside the main activity. Every action is passed to the activity: the
 * detailed page opens a fragment, calling a phone starts a call, and the three social links each
 * open their URL in a browser. When the fragment is ready, a Realm instance is injected, and the
 * screen reports itself to Firebase Analytics.
 */
package com.ralrimex.add.presenters.main;

import com.ralrimex.add.PharmacyApp;
import com.ralrimex.add.dagger.components.DaggerNetworkComponent;
import com.ralrimex.add.presenters.BaseFragmentPresenter;
import com.ralrimex.add.presenters.opts.IAboutUsFragmentPresenterOpts;
import com.ralrimex.add.views.activities.MainActivity;
import com.ralrimex.add.views.fragments.main.AboutUsFragment;

import io.realm.Realm;

import javax.inject.Inject;

public class AboutUsFragmentPresenter extends BaseFragmentPresenter<MainActivity, AboutUsFragment> implements IAboutUsFragmentPresenterOpts {
    @Inject
    Realm realm;

    @Override
    public void onFragmentReady(AboutUsFragment fragment) {
        super.onFragmentReady(fragment);
        // Uses the activity's application component, so this step comes after the base call.
        DaggerNetworkComponent.builder()
                .applicationComponent(((PharmacyApp) activity.getApplication()).getComponent())
                .build().inject(this);

    }

    @Override
    public void onDetailedAboutUsAction() {
        activity.startDetailedAboutUsFragment();
    }

    @Override
    public void onCallAction(String phone) {
        activity.startCall(phone);
    }

    /**
     * The Facebook, Twitter and Google+ actions all do the same thing: they pass the given URL to
     * the activity's browser launcher.
     */
    @Override
    public void onFacebookAction(String url) {
        activity.startBrowserUrl(url);
    }

    @Override
    public void onTwitterAction(String url) {
        activity.startBrowserUrl(url);
    }

    @Override
    public void onGooglePlusAction(String url) {
        activity.startBrowserUrl(url);
    }

    @Override
    public void sendFirebaseAnalyticsData() {
        // Reporting is skipped when no activity is attached.
        if (activity != null) {
            PharmacyApp.getFirebaseAnalytics()
                    .setCurrentScreen(activity, "Про компанию", null);
        }
    }
}
