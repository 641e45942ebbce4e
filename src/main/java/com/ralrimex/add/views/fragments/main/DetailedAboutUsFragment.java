/*
 * Shows a static about-the-company screen with a toolbar and a rounded image loaded from a fixed
 * address. initUI sets the image's corner radius and starts the load. onActivityCreated styles the
 * toolbar title and hands the back arrow to the activity. onResume reports the screen name to
 * Firebase Analytics.
 */
package com.ralrimex.add.views.fragments.main;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindString;
import butterknife.BindView;

import com.ralrimex.add.PharmacyApp;
import com.ralrimex.add.R;
import com.ralrimex.add.custom.BetterRoundedImageView;
import com.ralrimex.add.custom.BetterToolbar;
import com.ralrimex.add.views.fragments.BaseFragment;

public class DetailedAboutUsFragment extends BaseFragment {
    public static final String TAG = "DetailedAboutUsFragment";

    @BindView(R.id.toolbar)
    BetterToolbar toolbar;
    @BindView(R.id.aboutUsImage)
    BetterRoundedImageView aboutUsImage;
    @BindString(R.string.aboutCompany)
    String aboutCompany;


    @Override
    protected void initUI() {
        // The corner radius reuses a dimension resource, converted to whole pixels.
        aboutUsImage.setCornerRadius(getResources().getDimensionPixelSize(R.dimen.nav_header_vertical_spacing));
        aboutUsImage.loadImage("https://images.pharmacy.example/wp/wp-content/uploads/2015/04/DSC02677.jpg");
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentActivity activity = getActivity();
        // getActivity returns null while the fragment is not attached, and setCurrentScreen needs
        // an activity, so the report is skipped in that case.
        if (activity != null) {
            PharmacyApp.getFirebaseAnalytics().setCurrentScreen(activity,
                    "\u041f\u043e\u0434\u0440\u043e\u0431\u043d\u043e \u043f\u0440\u043e \u043a\u043e\u043c\u043f\u0430\u043d\u0438\u044e",
                    null);
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setTitleText(aboutCompany);
        toolbar.getTile().setLetterSpacing(0.3f);
        toolbar.getTile().setTypeface(Typeface.createFromAsset(toolbar.getContext().getAssets(), "fonts/ProximaNova-Bold.ttf"));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's back arrow uses the activity's own back handling, so it behaves
                // like the system back button.
                getActivity().onBackPressed();
            }
        });

    }

    @Override
    protected int resource() {
        return R.layout.fragment_detailed_about_us;
    }
}
