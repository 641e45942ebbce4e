/*
 * Shows a company information screen with a promotion banner, a contact number, three social icons
 * and a detail button, and hands each tap to the injected presenter along with the data it needs.
 * The layout comes from resource(), and the click listeners are attached in initUI(); those
 * listeners read presenter only when tapped, so they depend on the injection in onActivityCreated
 * having already run. onActivityCreated styles the toolbar, builds the presenter component,
 * injects the fragment and passes the fragment to the presenter. onResume reports analytics
 * through the presenter each time the screen comes to the front.
 */
package com.ralrimex.add.views.fragments.main;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;

import com.ralrimex.add.PharmacyApp;
import com.ralrimex.add.R;
import com.ralrimex.add.custom.BetterButton;
import com.ralrimex.add.custom.BetterImageView;
import com.ralrimex.add.custom.BetterToolbar;
import com.ralrimex.add.dagger.components.DaggerPresentersComponent;
import com.ralrimex.add.presenters.main.AboutUsFragmentPresenter;
import com.ralrimex.add.views.fragments.BaseFragment;

import javax.inject.Inject;

public class AboutUsFragment extends BaseFragment {

    public static final String TAG = "AboutUsFragment";

    @BindView(R.id.toolbar)
    BetterToolbar toolbar;

    @BindView(R.id.detailedButton)
    BetterButton detailedButton;

    @BindView(R.id.networkNews)
    View networkNews;

    @BindView(R.id.networkNewsContainer)
    View networkNewsContainer;

    @BindView(R.id.contactNumberText)
    TextView contactNumberText;

    @BindView(R.id.promotionText)
    TextView promotionText;

    @BindView(R.id.validTill)
    TextView validTill;

    @BindView(R.id.promotionImageView)
    BetterImageView promotionImageView;

    @BindView(R.id.facebookIcon)
    View facebookIcon;

    @BindView(R.id.twitterIcon)
    View twitterIcon;

    @BindView(R.id.gPlusIcon)
    View gPlusIcon;

    @BindString(R.string.aboutCompany)
    String aboutCompany;

    @BindString(R.string.twitterUrl)
    String twitterUrl;

    @BindString(R.string.facebookUrl)
    String facebookUrl;

    @BindString(R.string.googlePlusUrl)
    String googlePlusUrl;

    @Inject
    AboutUsFragmentPresenter presenter;

    @Override
    protected int resource() {
        return R.layout.fragment_about_us;
    }

    @Override
    protected void initUI() {
        // The banner is loaded from a fixed remote address written in this literal, not from a
        // resource or the presenter, so changing the banner means editing this line.
        promotionImageView.loadImage("https://storage.googleapis.com/sales.appinst.io/2016/10/app-promotion-strategies-banner-2.jpg");
        detailedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onDetailedAboutUsAction();
            }
        });

        contactNumberText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number dialed is whatever text the view currently shows, so that text must
                // be a dialable number; for example a label of "+1 555 0100" becomes "tel:+1 555
                // 0100".
                CharSequence phone = ((TextView) v).getText();
                presenter.onCallAction(String.format("tel:%s", phone));
            }
        });

        facebookIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three social URLs are string resources that the view binding fills in before
                // initUI runs.
                presenter.onFacebookAction(facebookUrl);
            }
        });

        twitterIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onTwitterAction(twitterUrl);
            }
        });

        gPlusIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onGooglePlusAction(googlePlusUrl);
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setTitleText(aboutCompany);
        // Letter spacing is in ems, so 0.3 adds three tenths of the font size between characters
        // of the title view.
        toolbar.getTile().setLetterSpacing(0.3F);
        // createFromAsset throws if the font file is missing from assets, and the typeface is
        // rebuilt on every onActivityCreated.
        Typeface myTypeface = Typeface.createFromAsset(toolbar.getContext().getAssets(), "fonts/ProximaNova-Bold.ttf");
        toolbar.getTile().setTypeface(myTypeface);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sending the tap to the activity gives the arrow the same back handling as the
                // system button.
                getActivity().onBackPressed();
            }
        });

        // Injection happens here, so presenter is still null in any code that runs before this
        // call.
        DaggerPresentersComponent.builder()
                .applicationComponent(((PharmacyApp) getActivity().getApplication()).getComponent())
                .build()
                .inject(this);

        presenter.onFragmentReady(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // This runs on every resume, including a return from another screen, so analytics is sent
        // more than once per visit.
        presenter.sendFirebaseAnalyticsData();
    }
}
