/*
 * Screen where the user types a code into four input fields. Text watchers move focus between the
 * fields, enable the enter button only while all four are filled, and submit automatically when
 * the last one is completed. The expected code arrives through newInstance and is compared
 * locally, so the presenter only learns whether it matched. The presenter is injected in
 * onActivityCreated, after initUI has run, so listeners reach it only when they fire.
 */
package com.ralrimex.add.views.fragments.landing;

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
import com.ralrimex.add.presenters.landing.SMSConfirmationFragmentPresenter;
import com.ralrimex.add.views.activities.SplashActivity;
import com.ralrimex.add.views.fragments.BaseFragment;

import javax.inject.Inject;

public class SMSConfirmationFragment extends BaseFragment {


    @Inject
    SMSConfirmationFragmentPresenter presenter;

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

    /**
     * Expected code; it is never null after newInstance, which maps null to an empty string.
     */
    private String verificationCode;

    public static final String TAG = "SMSConfirmationFragment";
    private static final String VERIFICATION_CODE_KEY = "verificationCode";

    /**
     * Keeps the code both in the field and in the arguments, so onActivityCreated can restore it
     * if the fragment is rebuilt without this factory.
     */
    public static SMSConfirmationFragment newInstance(String verificationCode){
        Bundle args = new Bundle();
        SMSConfirmationFragment fragment = new SMSConfirmationFragment();
        fragment.setVerificationCode(verificationCode == null ? "" : verificationCode);
        args.putString(VERIFICATION_CODE_KEY, verificationCode == null ? "" : verificationCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initUI() {
        initInputFields();
        enterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These guards cover a click that arrives before injection or after the views were
                // unbound.
                if (codeOne == null || presenter == null) return;
                if (verificationCode == null) return;
                // Joins the fields in order, so "1", "2", "3", "4" gives "1234"; an expected empty
                // string matches only when all four fields are empty.
                String code = codeOne.getText().toString()
                        .concat(codeTwo.getText().toString())
                        .concat(codeThree.getText().toString())
                        .concat(codeFour.getText().toString());

                // Disables the button and shows its spinner before the result goes to the
                // presenter; hideProgressBar undoes this.
                showProgress();
                presenter.onEnterAction(verificationCode.equals(code));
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
        // The presenter is set by this point, since onActivityCreated runs before onResume.
        presenter.sendFirebaseAnalyticsData();
    }

    private void initInputFields(){
        // Focus starts on the first field; its watcher only moves forward because there is no
        // field before it.
        codeOne.requestFocus();
        codeOne.addTextChangedListener(new TextWatcher() {
            int lengthBefore;
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                lengthBefore = charSequence.length();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                enterButton.setEnabledSafely(validate());
            }

            @Override
            public void afterTextChanged(Editable editable) {
                int length = editable.length();

                // Growth, such as going from 0 to 1 character, means a character was typed, so
                // focus jumps to the next field.
                if (lengthBefore < length) {
                    codeTwo.requestFocus();
                }
            }
        });

        codeTwo.addTextChangedListener(new TextWatcher() {
            int lengthBefore;
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                lengthBefore = charSequence.length();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                enterButton.setEnabledSafely(validate());
            }

            @Override
            public void afterTextChanged(Editable editable) {
                int length = editable.length();

                // Any change that is not growth, including deleting the character, sends focus
                // back one field.
                if (lengthBefore < length) {
                    codeThree.requestFocus();
                } else {
                    codeOne.requestFocus();
                }
            }
        });

        codeThree.addTextChangedListener(new TextWatcher() {
            int lengthBefore;
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                lengthBefore = charSequence.length();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                enterButton.setEnabledSafely(validate());
            }

            @Override
            public void afterTextChanged(Editable editable) {
                int length = editable.length();

                if (lengthBefore < length) {
                    codeFour.requestFocus();
                } else {
                    codeTwo.requestFocus();
                }
            }
        });

        codeFour.addTextChangedListener(new TextWatcher() {
            int lengthBefore;
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                lengthBefore = charSequence.length();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                enterButton.setEnabledSafely(validate());
            }

            @Override
            public void afterTextChanged(Editable editable) {
                int length = editable.length();

                // Deleting in the last field steps back; otherwise a complete code hides the
                // keyboard and submits through the same click handler as the button.
                if (lengthBefore > length) {
                    codeThree.requestFocus();
                }
                else if (validate()) {
                    presenter.onHideKeyboard();
                    enterButton.performClick();
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // After a rebuild the field is null, so the code is read back from the arguments.
        if (verificationCode == null && getArguments() != null) {
            verificationCode = getArguments().getString(VERIFICATION_CODE_KEY);
        }
        // The cast assumes the host activity is a SplashActivity.
        toolbar.setUpWithActivity((SplashActivity) getActivity(), true);
        toolbar.setHomeAsUpIndicator(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onNavigationAction();
            }
        });

        // Injection happens here, after initUI, so presenter is null during onViewCreated.
        DaggerPresentersComponent.builder()
                .applicationComponent((((PharmacyApp) getActivity().getApplication()).getComponent()))
                .build().inject(this);

        presenter.onFragmentReady(this);
    }

    @Override
    protected int resource() {
        return R.layout.fragment_sms_cinfirmation;
    }

    /**
     * True only when all four fields hold at least one character.
     */
    private boolean validate(){
        return codeOne.length() > 0 && codeTwo.length() > 0 &&
                codeThree.length() > 0 && codeFour.length() > 0;
    }

    @Override
    public void onDestroyView() {
        // Notifies the presenter before super unbinds the views.
        presenter.onDestroyView();
        super.onDestroyView();
    }

    public void showProgress() {
        if (enterButton != null) {
            enterButton.setEnabledSafely(false);
            enterButton.showProgressBar();
        }
    }

    public void hideProgressBar() {
        if (enterButton != null) {
            enterButton.setEnabledSafely(true);
            enterButton.hideProgressBar();
        }
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    /**
     * Each setText fires the watchers, so focus walks forward and, once the fourth field is
     * filled, the code is submitted automatically. The cursor goes to position 1 in the last
     * field, so c4 must hold at least one character.
     */
    public void onCodeFromSMSReceived(String c1, String c2, String c3, String c4){
        codeOne.setText(c1);
        codeTwo.setText(c2);
        codeThree.setText(c3);
        codeFour.setText(c4);
        codeFour.setSelection(1);
    }
}
