/*
 * Sign-in screen that takes a phone number, keeps it in the mask "+38 (0XX) XXX XX XX" as the user
 * types, and passes the formatted text to SignInFragmentPresenter when Next is tapped. A
 * TextWatcher compares the length before and after each edit. It drops a typed non-digit, then
 * inserts or removes separators based on the new length. The cursor is pinned to the end and
 * cut/copy/paste are disabled, so these length rules only look at the tail. The presenter and
 * prefs are injected in onActivityCreated, which also restores a saved identifier into the field.
 */
package com.ralrimex.add.views.fragments.landing;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;

import com.ralrimex.add.PharmacyApp;
import com.ralrimex.add.R;
import com.ralrimex.add.custom.BetterButton;
import com.ralrimex.add.custom.BetterEditText;
import com.ralrimex.add.custom.BetterToolbar;
import com.ralrimex.add.dagger.components.DaggerPresentersComponent;
import com.ralrimex.add.presenters.landing.SignInFragmentPresenter;
import com.ralrimex.add.utils.AppConfig;
import com.ralrimex.add.utils.SharedPrefs;
import com.ralrimex.add.utils.Utils;
import com.ralrimex.add.views.activities.SplashActivity;
import com.ralrimex.add.views.fragments.BaseFragment;

import javax.inject.Inject;

@SuppressWarnings({"unused", "WeakerAccess"})
public class SignInFragment extends BaseFragment{

    public static final String TAG = "SignInFragment";
    // Checked only against a single character just typed; see enteredNotAllowedChar.
    private static final String ALLOWED_DIGITS = "0123456789";

    // This and sharedPrefs stay null until the Dagger injection in onActivityCreated.
    @Inject
    SignInFragmentPresenter presenter;

    @BindView(R.id.register)
    TextView register;

    @BindView(R.id.lostNumber)
    TextView lostNumber;

    @BindView(R.id.toolbar)
    BetterToolbar toolbar;

    @BindView(R.id.nextButton)
    BetterButton nextButton;

    @BindView(R.id.phoneNumberEditText)
    BetterEditText phoneNumberEditText;

    @BindView(R.id.errorIcon)
    ImageView errorIcon;

    @BindView(R.id.errorMessage)
    TextView errorMessage;

    @BindString(R.string.wrongPhoneNumber)
    String wrongPhoneNumber;

    @Inject
    SharedPrefs sharedPrefs;

    // Filled by the first layout pass in initInputFields: slot 1 is the field's top on screen, and
    // slot 0 is overwritten with the field's height, not its x coordinate.
    private int[] phoneNumberLocation = new int[2];

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On keyboard show, an empty field gets the bare prefix. On hide, a field of 1 to 6
        // characters (at most the prefix) is emptied, so no dangling mask is left.
        return super.onCreateViewWithKeyboardHideShowLister(inflater, container, savedInstanceState, new KeyboardHideShowListener() {
            @Override
            public void onKeyboardHidedShowed(boolean showed) {
                if(SignInFragment.this.phoneNumberEditText != null) {
                    if (showed) {
                        if (SignInFragment.this.phoneNumberEditText.length() == 0) {
                            SignInFragment.this.phoneNumberEditText.append("+38 (0");
                            showErrorIcon();
                        }
                    } else {
                        if (SignInFragment.this.phoneNumberEditText.length() > 0
                                && SignInFragment.this.phoneNumberEditText.length() < 7) {
                            SignInFragment.this.phoneNumberEditText.setText("");
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void initUI() {
        initInputFields();
        initButtons();
        initErrorUI();
        AppConfig.getLoginCredentials().getPhoneNumber();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so analytics are sent each time the screen comes back.
        presenter.sendFirebaseAnalyticsData();
    }

    private void initErrorUI(){
        // Each tap toggles the message and adds a one-shot layout listener that places the message
        // above the field after the new layout, then removes itself.
        errorIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(errorMessage.getVisibility() != View.VISIBLE){
                    showErrorMessage();
                } else {
                    hideErrorMessage();
                }
                errorMessage.setText(wrongPhoneNumber);
                errorMessage.getViewTreeObserver().addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // y = field top - parent top - field height - message height, in
                                // the parent's coordinates, e.g. 400 - 100 - 60 - 40 = 200.
                                int[] parentLocation = new int[2];
                                ((View) errorMessage.getParent()).getLocationOnScreen(parentLocation);
                                errorMessage.setY(phoneNumberLocation[1] - parentLocation[1] - phoneNumberLocation[0] - errorMessage.getHeight());
                                errorMessage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        });
            }
        });
    }

    private void initButtons(){
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next is disabled and shows a spinner before the call; hideProgressBar undoes
                // this. The presenter receives the masked text, e.g. "+38 (012) 345 67 89".
                showProgress();
                presenter.onNextAction(phoneNumberEditText.getText().toString());
            }
        });
        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onRegisterAction();
            }
        });
        lostNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onLostNumberAction();
            }
        });
    }

    private void initInputFields(){
        phoneNumberEditText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){
            @Override
            public void onGlobalLayout() {
                phoneNumberEditText.getLocationOnScreen(phoneNumberLocation);
                int phoneNumberHeight = phoneNumberEditText.getHeight();
                phoneNumberLocation[0] = phoneNumberHeight;
                phoneNumberEditText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        phoneNumberEditText.setOnSelectionChangedListener(new BetterEditText.SelectionChangeListener() {
            @Override
            public void onSelectionChanged(BetterEditText betterEditText, int selStart, int selEnd) {
                // Keeps the cursor at the end, so every insert or delete happens at the tail,
                // which the length checks below rely on.
                phoneNumberEditText.setSelection(phoneNumberEditText.length());
            }
        });

        phoneNumberEditText.disableCutCopyPasteAction();


        phoneNumberEditText.addTextChangedListener(new TextWatcher() {

            // Set in beforeTextChanged so afterTextChanged can tell growth from shrinkage; an
            // equal length changes nothing.
            int lengthBefore;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                lengthBefore = charSequence.length();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Runs for the formatter's own edits too; the message is only hidden here, and
                // showing it takes a tap on the icon.
                if(Utils.isPhoneNumberValid(charSequence)){
                    nextButton.setEnabledSafely(true);
                    hideErrorIcon();
                    hideErrorMessage();
                } else {
                    nextButton.setEnabledSafely(false);
                    showErrorIcon();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Edits made here re-enter the watcher. E.g. the 8th character appends ")" (length
                // 9), which re-enters and appends " " (length 10); 9 and 10 are exempt from the
                // digit check.
                if(lengthBefore < s.length()){
                    if(enteredNotAllowedChar(lengthBefore, s)){
                        // Skips formatting; the deletion re-enters as a shrink back to the
                        // previous length.
                        return;
                    }
                    onAddCharacters(s);
                } else if(lengthBefore > s.length()){
                    onRemoveCharacters(s);
                }
            }
        });
    }

    /**
     * Returns true if the user entered is an invalid char.
     * Deletes the char from {@link Editable} and returns {@code true}.
     * @param beforeLength the length of string in {@link Editable} before user entered char's
     * @param s the result {@link Editable} containing the character sequence
     * @return true if the user entered is an invalid char
     */
    private boolean enteredNotAllowedChar(int beforeLength, Editable s){
        int afterLength = s.length();
        // Only one-character growth is checked. Lengths 9, 10, 14 and 17 are reached by
        // onAddCharacters appending ")" or " ", so those separators pass; multi-character inserts
        // like the prefix are never filtered.
        if(beforeLength + 1 == afterLength) {
            if(afterLength == 9 || afterLength == 10 || afterLength == 14 || afterLength == 17){
                return false;
            }
            int pos = s.length();
            // With the cursor pinned to the end, the new character is the last one.
            if(!ALLOWED_DIGITS.contains(s.subSequence(s.length() - 1, s.length()))){
                s.replace(pos - 1, pos, "");
                return true;
            }
        }
        return false;
    }

    /**
     * Adds format characters on user adds character at correct positions
     * @param s phone number from input field
     */
    private void onAddCharacters(Editable s){
        // Length 1 is the first digit in an empty field, e.g. "5" becomes "+38 (05". Lengths 8, 13
        // and 16 close digit groups, and 9 follows the appended ")".
        switch (s.length()){
            case 1:
                s.insert(0, "+38 (0");
                break;
            case 8:
                s.append(")");
                break;
            case 9:
            case 13:
            case 16:
                s.append(" ");
                break;
        }
    }

    /**
     * Deletes format characters on user removes character at correct positions
     * @param s phone number from input field
     */
    private void onRemoveCharacters(Editable s){
        // Lengths 5 and 6 mean a prefix character was deleted, so the prefix is rewritten. Lengths
        // 9, 13 and 16 mean a trailing separator was deleted, so the digit before it goes too,
        // e.g. "+38 (012)" becomes "+38 (01" via replace(7, 9).
        switch (s.length()){
            case 5:
            case 6:
                s.clear();
                s.append("+38 (0");
                break;
            case 9:
                s.replace(7, 9, "");
                break;
            case 13:
                s.replace(12, 13, "");
                break;
            case 16:
                s.replace(15, 16, "");
                break;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host activity must be a SplashActivity for this cast.
        toolbar.setUpWithActivity((SplashActivity)getActivity(), false);
        toolbar.setIcon(R.drawable.add_logo);
        DaggerPresentersComponent.builder()
                .applicationComponent(((PharmacyApp)getActivity().getApplication()).getComponent())
                .build().inject(this);
        // The presenter gets the fragment only after injection, so this order must hold.
        presenter.onFragmentReady(this);
        String tempIdentifier = sharedPrefs.getTempIdentifier();
        // Only a non-empty stored value is restored; setText goes through the watcher, so Next and
        // the error icon match it.
        if(tempIdentifier.length() > 0) {
            phoneNumberEditText.setText(tempIdentifier);
        }
    }

    @Override
    protected int resource() {
        return R.layout.fragment_sign_in;
    }

    public void showProgress(){
        // Does nothing once the view fields have been nulled by unbinding.
        if(nextButton != null) {
            nextButton.setEnabledSafely(false);
            nextButton.showProgressBar();
        }
    }

    public void hideProgressBar() {
        if(nextButton != null) {
            nextButton.setEnabledSafely(true);
            nextButton.hideProgressBar();
        }
    }

    /* Error UI */

    private void showErrorMessage(){
        // Each helper skips unbound views and checks the current visibility first; INVISIBLE, not
        // GONE, keeps the hidden view's space in the layout.
        if(errorMessage != null) {
            if(errorMessage.getVisibility() != View.VISIBLE) {
                errorMessage.setVisibility(View.VISIBLE);
            }
        }
    }

    private void hideErrorMessage(){
        if(errorMessage != null) {
            if(errorMessage.getVisibility() != View.INVISIBLE) {
                errorMessage.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void hideErrorIcon(){
        if(errorIcon != null) {
            if(errorIcon.getVisibility() != View.INVISIBLE) {
                errorIcon.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void showErrorIcon(){
        if(errorIcon != null) {
            if(errorIcon.getVisibility() != View.VISIBLE) {
                errorIcon.setVisibility(View.VISIBLE);
            }
        }
    }
}
