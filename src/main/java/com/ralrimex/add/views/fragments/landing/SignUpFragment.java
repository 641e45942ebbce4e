/*
 * Runs a four-field sign-up form (phone, first name, last name, email). Each field's text watcher
 * re-runs validate() on every change to enable or disable the next button, and shows or hides that
 * field's error icon. The phone field holds the mask "+38 (0XX) XXX XX XX": afterTextChanged
 * reacts to the new length, and the caret is pinned to the end so every edit happens at the tail.
 * After the first layout, each field records its height and screen y, and a tap on an error icon
 * uses them to place the one shared error message above that field. The presenter is injected in
 * onActivityCreated and handles the next-button tap, the resume event and hiding the keyboard when
 * the view is torn down.
 */
package com.ralrimex.add.views.fragments.landing;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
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
import com.ralrimex.add.presenters.landing.SignUpFragmentPresenter;
import com.ralrimex.add.utils.Utils;
import com.ralrimex.add.views.activities.SplashActivity;
import com.ralrimex.add.views.fragments.BaseFragment;

import javax.inject.Inject;

public class SignUpFragment extends BaseFragment {

    public static final String TAG = "SignUpFragment";

    /**
     * A single typed phone character is kept only if this string contains it. The lengths reached
     * when mask characters are added skip the check.
     */
    private static final String ALLOWED_DIGITS = "0123456789";

    @BindView(R.id.toolbar) BetterToolbar toolbar;
    @BindView(R.id.nextButton) BetterButton nextButton;
    @BindView(R.id.phoneNumberEditText) BetterEditText phoneNumberEditText;
    @BindView(R.id.firstNameEditText) BetterEditText firstNameEditText;
    @BindView(R.id.lastNameEditText) BetterEditText lastNameEditText;
    @BindView(R.id.emailEditText) BetterEditText emailEditText;
    /**
     * Assigned in onActivityCreated, so it is null while onCreateView and initUI run.
     */
    @Inject SignUpFragmentPresenter presenter;

    @BindView(R.id.phoneNumberErrorIcon) ImageView phoneNumberErrorIcon;
    @BindView(R.id.firstNameErrorIcon) ImageView firstNameErrorIcon;
    @BindView(R.id.lastNameErrorIcon) ImageView lastNameErrorIcon;
    @BindView(R.id.emailErrorIcon) ImageView emailErrorIcon;
    @BindView(R.id.errorMessage) TextView errorMessage;
    @BindString(R.string.wrongPhoneNumber) String wrongPhoneNumber;
    @BindString(R.string.wrongFirstName) String wrongFirstName;
    @BindString(R.string.wrongLastName) String wrongLastName;
    @BindString(R.string.wrongEmailAddress) String wrongEmailAddress;

    /**
     * Filled once by each field's first-layout listener and read later by the error-icon click
     * listener. Each array stays all zeros until that layout has run.
     */
    private int[] phoneNumberLocation = new int[2];
    private int[] firstNameLocation = new int[2];
    private int[] lastNameLocation = new int[2];
    private int[] emailLocation = new int[2];

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only acts while the phone field has focus. When the keyboard shows over an empty field,
        // the mask is typed in so the user starts after it. When it hides and only the
        // six-character mask (or less) is left, the field is emptied.
        return super.onCreateViewWithKeyboardHideShowLister(inflater, container, savedInstanceState, new KeyboardHideShowListener() {
            @Override
            public void onKeyboardHidedShowed(boolean hasShowed) {
                // The view fields become null once the view binding is unbound, so the callback
                // checks the field before touching it.
                if (phoneNumberEditText != null && phoneNumberEditTextHasFocus) {
                    if (hasShowed) {
                        if (phoneNumberEditText.length() == 0) {
                            phoneNumberEditText.append("+38 (0");
                        }
                    } else {
                        if (phoneNumberEditText.length() > 0 && phoneNumberEditText.length() < 7) {
                            phoneNumberEditText.setText("");
                        }
                    }
                }
            }
        });
    }

    /**
     * Written by the phone field's focus listener and read by the keyboard callback. It becomes
     * true at setup, because requestFocus runs after that listener is attached.
     */
    private boolean phoneNumberEditTextHasFocus;

    @Override
    protected int resource() {
        return R.layout.fragment_sign_up;
    }

    @Override
    protected void initUI() {
        initInputFields();
        initButtons();
        initErrorUI();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.sendFirebaseAnalyticsData();
    }

    private void initErrorUI() {
        // One listener serves all four icons. Its two fields persist between clicks, so a click
        // whose id matches no case reuses the previous message and position.
        View.OnClickListener errorIconClickListener = new View.OnClickListener() {

            int[] errorIconLocation = new int[2];
            String errorMessageString;

            @Override
            public void onClick(View view) {

                // Copying the stored values here keeps them fixed for the layout listener that
                // runs after this click.
                switch (view.getId()) {
                    case R.id.phoneNumberErrorIcon:
                        errorMessageString = wrongPhoneNumber;

                        errorIconLocation[0] = phoneNumberLocation[0];
                        errorIconLocation[1] = phoneNumberLocation[1];
                        break;
                    case R.id.firstNameErrorIcon:
                        errorMessageString = wrongFirstName;

                        errorIconLocation[0] = firstNameLocation[0];
                        errorIconLocation[1] = firstNameLocation[1];
                        break;
                    case R.id.lastNameErrorIcon:
                        errorMessageString = wrongLastName;

                        errorIconLocation[0] = lastNameLocation[0];
                        errorIconLocation[1] = lastNameLocation[1];
                        break;
                    case R.id.emailErrorIcon:
                        errorMessageString = wrongEmailAddress;

                        errorIconLocation[0] = emailLocation[0];
                        errorIconLocation[1] = emailLocation[1];
                        break;
                }

                // This acts as a toggle. A hidden message is shown; if it is already shown with
                // the same text, the click hides it. For example, tapping the email icon twice
                // shows the message and then hides it, while tapping a different icon keeps it
                // visible and swaps the text. The setText below never changes visibility.
                if (errorMessage.getVisibility() != View.VISIBLE) {
                    errorMessage.setVisibility(View.VISIBLE);
                } else {
                    if (errorMessage.getText().toString().equals(errorMessageString))
                        hideErrorMessage();
                }

                errorMessage.setText(errorMessageString);

                // index 0 holds the field height, index 1 its screen y
                errorMessage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Example: field y 400 on screen, parent y 100, height 60, message height
                        // 40 gives y 200 in the parent, so the message sits one field height above
                        // the field.
                        int[] parentLocation = new int[2];
                        ((View) errorMessage.getParent()).getLocationOnScreen(parentLocation);
                        errorMessage.setY(errorIconLocation[1] - parentLocation[1] - errorIconLocation[0] - errorMessage.getHeight());
                        errorMessage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });

            }
        };

        phoneNumberErrorIcon.setOnClickListener(errorIconClickListener);
        firstNameErrorIcon.setOnClickListener(errorIconClickListener);
        lastNameErrorIcon.setOnClickListener(errorIconClickListener);
        emailErrorIcon.setOnClickListener(errorIconClickListener);

    }

    private void initInputFields() {

        initPhoneNumber();
        initFirstName();
        initLastName();
        initEmailAddress();

    }

    private void initPhoneNumber() {
        // Runs after the first layout, when position and height are known. getLocationOnScreen
        // writes x into index 0, which is then replaced by the height. Because the listener
        // removes itself, the values are taken only once.
        phoneNumberEditText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                phoneNumberEditText.getLocationOnScreen(phoneNumberLocation);
                phoneNumberLocation[0] = phoneNumberEditText.getHeight();
                phoneNumberEditText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        phoneNumberEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                final EditText editText = (EditText) view;

                phoneNumberEditTextHasFocus = hasFocus;

                if (hasFocus) {
                    return;
                }

                // Length 6 is the bare mask "+38 (0", so text under 7 characters holds no typed
                // digit and is cleared on losing focus.
                if (editText.length() > 0 && editText.length() < 7) {
                    editText.setText("");
                }
                hideErrorMessage();
            }
        });

        // The caret is forced to the end, so every change happens at the tail. That is what lets
        // enteredNotAllowedPhoneChar inspect the last character and onRemovePhoneChar cut at fixed
        // indices.
        phoneNumberEditText.setOnSelectionChangedListener(new BetterEditText.SelectionChangeListener() {
            @Override
            public void onSelectionChanged(BetterEditText editText, int selStart, int selEnd) {
                int length = editText.length();
                editText.setSelection(length);
            }
        });

        // Blocking paste keeps each change to one character; growth by more than one character
        // skips the digit check.
        phoneNumberEditText.disableCutCopyPasteAction();

        phoneNumberEditText.addTextChangedListener(new TextWatcher() {

            // Recorded before each change for afterTextChanged to compare against. Edits made
            // inside afterTextChanged re-enter this watcher and record it again.
            int lengthBefore;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                lengthBefore = charSequence.length();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                final boolean valid = validate();
                nextButton.setEnabledSafely(valid);

                // The phone icon shows whenever the number is invalid, including when only the
                // mask is present.
                if (Utils.isPhoneNumberValid(charSequence)) {
                    hidePhoneNumberErrorIcon();
                    hideErrorMessage();
                } else {
                    showPhoneNumberErrorIcon();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

                int length = editable.length();

                // If the length is unchanged (a replacement), neither branch runs.
                if (lengthBefore < length) {

                    // A rejected character has already been deleted, and that deletion re-enters
                    // the watcher as a shrink. Returning here stops the mask from being extended
                    // for it.
                    if (enteredNotAllowedPhoneChar(lengthBefore, editable)) {
                        return;
                    }

                    onAddPhoneChar(editable);

                } else if (lengthBefore > length) {
                    onRemovePhoneChar(editable);
                }
            }
        });

        // Called after the focus listener is attached, so phoneNumberEditTextHasFocus becomes true
        // at startup.
        phoneNumberEditText.requestFocus();
    }

    private void initFirstName() {
        // An empty field is flagged as soon as it gains focus; leaving any field hides the shared
        // message.
        firstNameEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                EditText editText = (EditText) v;

                if (hasFocus) {
                    if (editText.length() == 0) {
                        showFirstNameErrorIcon();
                    }
                } else {
                    hideErrorMessage();
                }
            }
        });

        firstNameEditText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                firstNameEditText.getLocationOnScreen(firstNameLocation);
                firstNameLocation[0] = firstNameEditText.getHeight();
                firstNameEditText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });


        firstNameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                final boolean valid = validate();
                nextButton.setEnabledSafely(valid);

                // Any non-empty name passes.
                if (charSequence.length() > 0) {
                    hideFirstNameErrorIcon();
                    hideErrorMessage();
                } else {
                    showFirstNameErrorIcon();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Same focus, location and watcher setup as the first-name field, using the last-name icon and
     * array.
     */
    private void initLastName() {
        lastNameEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                EditText editText = (EditText) v;

                if (hasFocus) {
                    if (editText.length() == 0) {
                        showLastNameErrorIcon();
                    }
                } else {
                    hideErrorMessage();
                }
            }
        });

        lastNameEditText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                lastNameEditText.getLocationOnScreen(lastNameLocation);
                lastNameLocation[0] = lastNameEditText.getHeight();
                lastNameEditText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });


        lastNameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                final boolean valid = validate();
                nextButton.setEnabledSafely(valid);

                if (charSequence.length() > 0) {
                    hideLastNameErrorIcon();
                    hideErrorMessage();
                } else {
                    showLastNameErrorIcon();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void initEmailAddress() {

        emailEditText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                emailEditText.getLocationOnScreen(emailLocation);
                emailLocation[0] = emailEditText.getHeight();
                emailEditText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        emailEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                EditText editText = (EditText) v;

                if (hasFocus) {
                    if (editText.length() == 0) {
                        showEmailErrorIcon();
                    }
                } else {
                    hideErrorMessage();
                }
            }
        });

        emailEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                final boolean valid = validate();
                nextButton.setEnabledSafely(valid);

                // When the text is empty neither branch runs, so the email icon keeps whatever
                // state it had before.
                if (charSequence.length() > 0) {
                    if (Utils.isEmailValid(charSequence)) {
                        hideEmailErrorIcon();
                        hideErrorMessage();
                    } else {
                        showEmailErrorIcon();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    /**
     * Returns true after deleting the last character when exactly one non-digit was added. For
     * example, "+38 (0" plus "a" gives length 7, which is not a mask length, and "a" is not in
     * ALLOWED_DIGITS, so it is removed.
     */
    private boolean enteredNotAllowedPhoneChar(int lengthBefore, Editable editable) {
        int length = editable.length();

        // Only growth by exactly one character is checked. The mask insertion from length 1 to 7
        // passes through unchecked.
        if (lengthBefore + 1 == length) {
            // a single char was entered; these lengths are reached by mask chars
            switch (length) {
                case 9:
                case 10:
                case 14:
                case 17:
                    return false;
            }

            // Looks at the last character only, which is where the pinned caret places the input.
            if (!ALLOWED_DIGITS.contains(editable.subSequence(editable.length() - 1, editable.length()))) {
                editable.replace(editable.length() - 1, editable.length(), "");
                return true;
            }
        }

        return false;
    }

    /**
     * Extends the mask from the new length. Typing digits after "+38 (0" reaches 8, where ")" is
     * appended; that append re-enters the watcher at 9 and adds " ", giving 10. Reaching 13
     * appends " " to give 14, and reaching 16 gives 17, so a full number is "+38 (0XX) XXX XX XX"
     * at length 19.
     */
    private void onAddPhoneChar(Editable editable) {

        int length = editable.length();

        switch (length) {

            // Length 1 means the first digit was typed into an empty field; for example, "5"
            // becomes "+38 (05".
            case 1:
                editable.insert(0, "+38 (0");
                break;

            case 8:
                // close the area code bracket
                editable.append(")");
                break;

            // format " "
            case 9:
            // Length 9 is reached only by re-entry after the ")" appended at 8.
            case 13:
            case 16:
                editable.append(" ");
                break;
        }
    }

    /**
     * Backspacing over a mask character also removes the digit before it. For example, "+38 (0XX)
     * " at length 10 drops to 9, and the cut leaves "+38 (0X" at 7.
     */
    private void onRemovePhoneChar(Editable editable) {

        int length = editable.length();

        switch (length) {

            case 9:
                editable.replace(7, 9, ""); // remove the bracket and the digit before it
                break;

            // Any length of 5 or 6 rewrites the six-character mask, so deleting from 7 ends back
            // at the same mask.
            case 5:
            case 6:
                // do not let user to remove all phone mask
                editable.clear(); // clear everything
                editable.append("+38 (0"); // and append origin mask
                break;

            // For example, "+38 (0XX) XXX " at 14 drops to 13 and becomes "+38 (0XX) XX" at 12.
            case 13:
                editable.replace(12, 13, ""); // remove the digit before the removed space
                break;
            case 16:
                editable.replace(15, 16, ""); // remove the digit before the removed space
                break;
        }
    }

    private void initButtons() {
        // The button is enabled only while validate() holds, and the tap is passed to the
        // presenter.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onNextAction();
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast requires the host activity to be a SplashActivity; any other host throws
        // ClassCastException.
        toolbar.setUpWithActivity((SplashActivity) getActivity(), true);
        toolbar.setHomeAsUpIndicator(R.drawable.ic_back);
        toolbar.setIcon(R.drawable.add_logo);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        // Injection happens here, after onCreateView and initUI have already run, which is why no
        // presenter call is made during UI setup. onFragmentReady then hands this fragment to the
        // presenter.
        DaggerPresentersComponent.builder().applicationComponent(((PharmacyApp) getActivity().getApplication()).getComponent()).build().inject(this);
        presenter.onFragmentReady(SignUpFragment.this);
    }

    /**
     * True only if the phone and email are both valid and both names are non-empty; evaluation
     * stops at the first failing check.
     */
    private boolean validate() {
        return Utils.isPhoneNumberValid(phoneNumberEditText.getText())
                && Utils.isEmailValid(emailEditText.getText())
                && firstNameEditText.length() > 0
                && lastNameEditText.length() > 0;
    }

    /**
     * The field is null once the binding is unbound, which the null check guards against.
     * INVISIBLE keeps the message's layout space, and the visibility check skips redundant
     * setVisibility calls.
     */
    private void hideErrorMessage() {
        if (errorMessage != null) {
            if (errorMessage.getVisibility() != View.INVISIBLE) {
                errorMessage.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Like the other icon helpers below, this null-checks the icon, changes visibility only when
     * needed, and uses INVISIBLE so the surrounding layout does not shift.
     */
    private void hideFirstNameErrorIcon() {
        if (firstNameErrorIcon != null) {
            if (firstNameErrorIcon.getVisibility() != View.INVISIBLE) {
                firstNameErrorIcon.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void showFirstNameErrorIcon() {
        if (firstNameErrorIcon != null) {
            if (firstNameErrorIcon.getVisibility() != View.VISIBLE) {
                firstNameErrorIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    private void hideLastNameErrorIcon() {
        if (lastNameErrorIcon != null) {
            if (lastNameErrorIcon.getVisibility() != View.INVISIBLE) {
                lastNameErrorIcon.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void showLastNameErrorIcon() {
        if (lastNameErrorIcon != null) {
            if (lastNameErrorIcon.getVisibility() != View.VISIBLE) {
                lastNameErrorIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    private void hideEmailErrorIcon() {
        if (emailErrorIcon != null) {
            if (emailErrorIcon.getVisibility() != View.INVISIBLE) {
                emailErrorIcon.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void showEmailErrorIcon() {
        if (emailErrorIcon != null) {
            if (emailErrorIcon.getVisibility() != View.VISIBLE) {
                emailErrorIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    private void hidePhoneNumberErrorIcon() {
        if (phoneNumberErrorIcon != null) {
            if (phoneNumberErrorIcon.getVisibility() != View.INVISIBLE) {
                phoneNumberErrorIcon.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void showPhoneNumberErrorIcon() {
        if (phoneNumberErrorIcon != null) {
            if (phoneNumberErrorIcon.getVisibility() != View.VISIBLE) {
                phoneNumberErrorIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // The presenter is asked to hide the keyboard before the base class's teardown runs.
        presenter.onHideKeyboard();
        super.onDestroyView();
    }
}
