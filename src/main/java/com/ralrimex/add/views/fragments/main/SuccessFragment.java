/*
 * Shows a confirmation screen: a styled toolbar and texts, plus one button whose click goes to the
 * presenter. onActivityCreated injects the presenter and registers this fragment with it. initUI
 * looks up the toolbar and texts directly, applies the font and keeps the soft keyboard hidden.
 */
package com.ralrimex.add.views.fragments.main;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.ralrimex.add.PharmacyApp;
import com.ralrimex.add.R;
import com.ralrimex.add.custom.BetterButton;
import com.ralrimex.add.custom.BetterToolbar;
import com.ralrimex.add.dagger.components.DaggerPresentersComponent;
import com.ralrimex.add.presenters.main.SuccessFragmentPresenter;
import com.ralrimex.add.views.activities.MainActivity;
import com.ralrimex.add.views.fragments.BaseFragment;

import javax.inject.Inject;

public class SuccessFragment extends BaseFragment {

  public final static String TAG = "SuccessFragment";

  @BindView(R.id.inPersonalCabinet)
  BetterButton inPersonalCabinet;

  @Inject
  SuccessFragmentPresenter presenter;

  @Override
  protected int resource() {
    return R.layout.fragment_success;
  }

  @Override
  protected void initUI() {
    // Only the button is bound by annotation. The toolbar and texts are found through getView, so
    // initUI needs the fragment's view to exist already.
    BetterToolbar toolbar = getView().findViewById(R.id.toolbar);
    TextView mTextSuccess = getView().findViewById(R.id.success);
    TextView mTextButton = getView().findViewById(R.id.buttonSuccessFragmentText);
    mTextSuccess.setTypeface(Typeface.createFromAsset(toolbar.getContext().getAssets(),"fonts/ProximaNova-Bold.ttf"));
    mTextButton.setTypeface(Typeface.createFromAsset(toolbar.getContext().getAssets(), "fonts/ProximaNova-Bold.ttf"));
    // The cast requires the host activity to be a MainActivity; any other host throws a
    // ClassCastException.
    toolbar.setUpWithActivity((MainActivity) getActivity(), false);

    toolbar.setTitleText(getString(R.string.confirmationScannedCardTitle));
    toolbar.getTile().setLetterSpacing(0.3f);
    toolbar.getTile().setTextColor(getResources().getColor(R.color.Black));
    toolbar.getTile().setTypeface(Typeface.createFromAsset(toolbar.getContext().getAssets(),"fonts/ProximaNova-Bold.ttf"));

    // Sets the window's soft input state to hidden, so the keyboard is not shown for this screen.
    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    // The lambda reads presenter at click time, so the injection in onActivityCreated only has to
    // finish before the first click.
    inPersonalCabinet.setOnClickListener(view -> presenter.onMainAction());
  }

  @Override
  public void onResume() {
    super.onResume();

    presenter.sendFirebaseAnalyticsData();
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // The presenter component is built from the application's component each time this runs, and
    // it fills the presenter field before the fragment is handed over.
    DaggerPresentersComponent.builder()
        .applicationComponent(((PharmacyApp) getActivity().getApplication()).getComponent())
        .build()
        .inject(this);

    presenter.onFragmentReady(this);
  }

}
