/*
 * Shows four one-character boxes for a code sent by SMS and tells the presenter whether the typed
 * code matches the expected one. newInstance stores the expected code both in a field and in the
 * arguments bundle, so onActivityCreated can restore it when the field is empty after the fragment
 * is recreated. Text watchers on the boxes move focus forward on typing and back on deletion. They
 * enable the enter button only while every box holds text, and they submit on their own once the
 * last box is filled. The presenter is injected in onActivityCreated and gets the fragment through
 * onFragmentReady.
 */
package com.ralrimex.add.views.fragments.main;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ralrimex.add.PharmacyApp;
import com.ralrimex.add.R;
import com.ralrimex.add.custom.BetterButton;
import com.ralrimex.add.custom.BetterEditText;
import com.ralrimex.add.custom.BetterToolbar;
import com.ralrimex.add.dagger.components.DaggerPresentersComponent;
import com.ralrimex.add.presenters.main.SMSConfirmationScannedCardFragmentPresenter;
import com.ralrimex.add.views.activities.MainActivity;
import com.ralrimex.add.views.fragments.BaseFragment;

import javax.inject.Inject;

public class SMSConfirmationScannedCardFragment extends BaseFragment {
   public static final String TAG = "SMSConfirmationScannedCardFragment";
   /**
    * Key under which newInstance saves the code and onActivityCreated reads it back.
    */
   private static final String VERIFICATION_CODE_KEY = "verificationCode";

   /**
    * Expected code; it stays null until newInstance sets it or it is read back from the arguments,
    * and it is compared by exact string equality with the four boxes joined in order.
    */
   private String verificationCode;

   @BindView(R.id.toolbar)
   BetterToolbar toolbar;

   @BindView(R.id.codeOne)
   BetterEditText codeOne;

   @BindView(R.id.codeTwo)
   BetterEditText codeTwo;

   @BindView(R.id.codeThree)
   BetterEditText codeThree;

   @BindView(R.id.codeFour)
   BetterEditText codeFour;

   @BindView(R.id.enterButton)
   BetterButton enterButton;

   @BindView(R.id.sendPasswordAgain)
   TextView sendPasswordAgain;

   @Inject
   SMSConfirmationScannedCardFragmentPresenter presenter;

   public static SMSConfirmationScannedCardFragment newInstance(String verificationCode) {
      Bundle bundle = new Bundle();

      SMSConfirmationScannedCardFragment fragment = new SMSConfirmationScannedCardFragment();
      // A null code is stored as an empty string in both the field and the bundle, so later reads
      // never see null from this path.
      fragment.setVerificationCode(verificationCode == null ? "" : verificationCode);
      bundle.putString(VERIFICATION_CODE_KEY, verificationCode == null ? "" : verificationCode);
      fragment.setArguments(bundle);

      return fragment;
   }

   @Override
   protected void initUI() {
      initInputFields();

      enterButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            // The click is ignored if the views are already unbound, the presenter is not yet
            // injected, or no code is known.
            if (codeOne != null && presenter != null && verificationCode != null) {
               // Boxes are joined left to right, so "1", "2", "3", "4" gives "1234" and is checked
               // against the expected code.
               String verificationCodeUser = codeOne.getText().toString().
                       concat(codeTwo.getText().toString()).
                       concat(codeThree.getText().toString()).
                       concat(codeFour.getText().toString());

               // Progress is shown first, which disables the button while the presenter handles
               // the result; only the match result is passed on, not the typed text.
               showProgress();
               presenter.onEnterAction(verificationCode.equals(verificationCodeUser));
            }
         }
      });

      sendPasswordAgain.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            presenter.onSentPasswordAgainAction();
         }
      });
   }

   @Override
   public void onResume() {
      super.onResume();
      this.presenter.sendFirebaseAnalyticsData();
   }

   private void initInputFields() {
      codeOne.requestFocus();

      codeOne.addTextChangedListener(new TextWatcher() {
         // Text length before the edit, captured in beforeTextChanged and compared in
         // afterTextChanged to tell typing from deletion; each watcher keeps its own copy.
         int lengthBefore;

         @Override
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            lengthBefore = s.length();
         }

         @Override
         public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Each watcher re-checks all four boxes on every change, so clearing any one box
            // disables the button again.
            enterButton.setEnabledSafely(validate());
         }

         @Override
         public void afterTextChanged(Editable s) {
            int lengthAfter = s.length();

            // Only growth moves focus on; a deletion in the first box keeps focus there because no
            // box comes before it.
            if (lengthBefore < lengthAfter) {
               codeTwo.requestFocus();
            }
         }
      });

      codeTwo.addTextChangedListener(new TextWatcher() {
         int lengthBefore;

         @Override
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            lengthBefore = s.length();
         }

         @Override
         public void onTextChanged(CharSequence s, int start, int before, int count) {
            enterButton.setEnabledSafely(validate());
         }

         @Override
         public void afterTextChanged(Editable s) {
            int lengthAfter = s.length();

            // Growth moves on to the third box; a deletion, or a replacement of the same length,
            // sends focus back to the first box.
            if (lengthBefore < lengthAfter) {
               codeThree.requestFocus();
            } else {
               codeOne.requestFocus();
            }
         }
      });

      codeThree.addTextChangedListener(new TextWatcher() {
         int lengthBefore;

         @Override
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            lengthBefore = s.length();
         }

         @Override
         public void onTextChanged(CharSequence s, int start, int before, int count) {
            enterButton.setEnabledSafely(validate());
         }

         @Override
         public void afterTextChanged(Editable s) {
            int lengthAfter = s.length();

            if (lengthBefore < lengthAfter) {
               codeFour.requestFocus();
            } else {
               codeTwo.requestFocus();
            }
         }
      });

      codeFour.addTextChangedListener(new TextWatcher() {
         int lengthBefore;

         @Override
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            lengthBefore = s.length();
         }

         @Override
         public void onTextChanged(CharSequence s, int start, int before, int count) {
            enterButton.setEnabledSafely(validate());
         }

         @Override
         public void afterTextChanged(Editable s) {
            int lengthAfter = s.length();

            // The last box only steps back when it shrinks; otherwise, once all four boxes hold
            // text, the keyboard is hidden and the enter handler runs, so filling this box submits
            // without a tap.
            if (lengthBefore > lengthAfter) {
               codeThree.requestFocus();
            } else if (validate()) {
               presenter.onHideKeyboard();
               enterButton.performClick();
            }
         }
      });
   }

   @Override
   public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);

      // The field is empty after recreation, but the arguments bundle survives, so the code is
      // read back from it here.
      if (verificationCode == null && getArguments() != null) {
         verificationCode = getArguments().getString(VERIFICATION_CODE_KEY);
      }

      BetterToolbar toolbar = getView().findViewById(R.id.toolbar);

      toolbar.setUpWithActivity((MainActivity) getActivity(), false);
      toolbar.setTitleText(getString(R.string.confirmationScannedCardTitle));
      toolbar.getTile().setLetterSpacing(0.3f);
      toolbar.getTile().setTextColor(getResources().getColor(R.color.Black));

      toolbar.setNavigationIcon(R.drawable.ic_back);
      // The lambda reads the presenter only at click time, so it works even though injection
      // happens further down.
      toolbar.setNavigationOnClickListener(view -> this.presenter.onNavigationAction());

      Typeface typeface = Typeface.createFromAsset(toolbar.getContext().getAssets(), "fonts/ProximaNova-Bold.ttf");
      toolbar.getTile().setTypeface(typeface);

      // Injection must come before onFragmentReady below, or the presenter field would still be
      // null.
      DaggerPresentersComponent.builder()
              .applicationComponent(((PharmacyApp) getActivity().getApplication()).getComponent())
              .build().inject(this);

      presenter.onFragmentReady(this);
   }

   private boolean validate() {
      // Only checks that each box is non-empty; the content is not checked.
      return codeOne.length() > 0 && codeTwo.length() > 0 && codeThree.length() > 0 &&
              codeFour.length() > 0;
   }

   @Override
   public void onDestroyView() {
      // The presenter is told before super tears down the view.
      this.presenter.onDestroyView();
      super.onDestroyView();
   }

   public void showProgress() {
      // The null check covers calls made after unbind has cleared the view fields.
      if (enterButton != null) {
         this.enterButton.setEnabledSafely(false);
         this.enterButton.showProgressBar();
      }
   }

   @Override
   protected int resource() {
      return R.layout.fragment_sms_confirmation_scanned_card;
   }

   public void hideProgressBar() {
      if (enterButton != null) {
         this.enterButton.setEnabledSafely(true);
         this.enterButton.hideProgressBar();
      }
   }

   public void setVerificationCode(String verificationCode) {
      this.verificationCode = verificationCode;
   }

   /**
    * Fills all four boxes at once. Each setText fires the watchers, so focus hops forward, and if
    * the last box does not get shorter while all four are non-empty, its watcher submits the code.
    * setSelection(1) puts the cursor after the first character of the last box, which requires
    * spaceFour to hold at least one character.
    */
   public void onCodeFromSMSReceived(String spaceOne, String spaceTwo, String spaceThree, String spaceFour) {
      codeOne.setText(spaceOne);
      codeTwo.setText(spaceTwo);
      codeThree.setText(spaceThree);
      codeFour.setText(spaceFour);
      codeFour.setSelection(1);
   }
}
