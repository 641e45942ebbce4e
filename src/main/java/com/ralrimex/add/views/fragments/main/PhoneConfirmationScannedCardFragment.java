/*
 * Runs a phone entry screen whose field builds a "+38 (0XX) XXX XX XX" mask as digits are typed
 * and strips it back as they are deleted, with the cursor pinned to the end so every edit lands
 * there. Each text change goes through Utils.isPhoneNumberValid, which either enables the next
 * button and hides the error icon, or disables the button and shows the icon. Two one-shot layout
 * listeners share phoneNumberLocation: the field's listener fills it, and a tap on the error icon
 * uses it to place the message above the field. Tapping next shows progress and hands the text to
 * the presenter, which is injected in onActivityCreated along with sharedPrefs.
 */
package com.ralrimex.add.views.fragments.main;

import android.graphics.Typeface;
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
import com.ralrimex.add.presenters.main.PhoneConfirmationScannedCardFragmentPresenter;
import com.ralrimex.add.utils.AppConfig;
import com.ralrimex.add.utils.SharedPrefs;
import com.ralrimex.add.utils.Utils;
import com.ralrimex.add.views.activities.MainActivity;
import com.ralrimex.add.views.fragments.BaseFragment;

import javax.inject.Inject;

public class PhoneConfirmationScannedCardFragment extends BaseFragment {

    public static final String TAG = "PhoneConfirmationScannedCardFragment";
    /**
     * Tested against one typed character at a time, so only a single decimal digit passes.
     */
    private static final String ALLOWED_DIGITS = "0123456789";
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

    // [0] holds the input's height, [1] its y position on screen
    private int[] phoneNumberLocation = {0,0};

    @Inject
    PhoneConfirmationScannedCardFragmentPresenter presenter;

    @Inject
    SharedPrefs sharedPrefs;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the keyboard opens on an empty field, the prefix is inserted and the icon is shown,
        // because the bare prefix is not a full number. When it closes, a field holding 1 to 6
        // characters (no more than the six-character prefix) is emptied, so no lone prefix is left
        // behind.
        KeyboardHideShowListener keyboardListener = new KeyboardHideShowListener() {
            @Override
            public void onKeyboardHidedShowed(boolean showed) {
                if (phoneNumberEditText != null) {
                    if (showed) {
                        if (phoneNumberEditText.length() == 0) {
                            phoneNumberEditText.append("+38 (0");
                            showErrorIcon();
                        }
                    } else {
                        if (phoneNumberEditText.length() > 0 && phoneNumberEditText.length() < 7) {
                            phoneNumberEditText.setText("");
                        }
                    }
                }
            }
        };
        return super.onCreateViewWithKeyboardHideShowLister(inflater, container, savedInstanceState, keyboardListener);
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

        presenter.sendFirebaseAnalyticsData();

    }

    private void initErrorUI() {
        // Each tap flips the message's visibility. It then waits for the next layout pass, when
        // the message has a measured height, sets the position once and removes the listener.
        errorIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (errorMessage.getVisibility() != View.VISIBLE) {
                    showErrorMessage();
                } else {
                    hideErrorMessage();
                }

                errorMessage.setText(wrongPhoneNumber);
                errorMessage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Places the message's bottom edge one field height above the field's top,
                        // in the parent's coordinates. For example, field y 600 on screen, parent y
                        // 100, field height 120 and message height 80 give 300.
                        int[] parentLocation = new int[2];
                        ((View) errorMessage.getParent()).getLocationOnScreen(parentLocation);
                        errorMessage.setY(phoneNumberLocation[1]
                                - parentLocation[1]
                                - phoneNumberLocation[0]
                                - errorMessage.getHeight());
                        errorMessage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            }
        });
    }

    private void initButtons() {
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is disabled and shows its spinner before the presenter gets the text;
                // hideProgressBar turns it back on.
                showProgress();
                presenter.onNextAction(phoneNumberEditText.getText().toString());
            }
        });
    }

    private void initInputFields() {
        phoneNumberEditText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // getLocationOnScreen writes x into [0] and y into [1], and [0] is then
                // overwritten with the height, so this order matters. It runs once, after the
                // first layout.
                phoneNumberEditText.getLocationOnScreen(phoneNumberLocation);

                phoneNumberLocation[0] = phoneNumberEditText.getHeight();

                phoneNumberEditText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        phoneNumberEditText.setOnSelectionChangedListener(new BetterEditText.SelectionChangeListener() {
            @Override
            public void onSelectionChanged(BetterEditText betterEditText, int selStart, int selEnd) {
                // Moving the cursor back to the end on every selection change keeps all edits at
                // the end of the text, which the length-based mask switches below depend on.
                phoneNumberEditText.setSelection(phoneNumberEditText.length());

            }
        });
        phoneNumberEditText.disableCutCopyPasteAction();

        phoneNumberEditText.addTextChangedListener(new TextWatcher() {
            int lengthBefore;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (Utils.isPhoneNumberValid(s)) {
                    nextButton.setEnabledSafely(true);
                    hideErrorIcon();
                    hideErrorMessage();
                } else {
                    nextButton.setEnabledSafely(false);
                    showErrorIcon();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Nested calls share lengthBefore: when the mask edits s inside afterTextChanged,
                // the watcher fires again and overwrites it. The outer call has already read it by
                // then.
                lengthBefore = s.length();

            }

            @Override
            public void afterTextChanged(Editable s) {
                int lengthAfter = s.length();

                // A longer text is filtered and then masked, a shorter one is unmasked, and an
                // equal length is left alone. For example, typing 6 into an empty field gives
                // length 1, which passes the filter and becomes "+38 (06".
                if (lengthBefore < lengthAfter) {
                    if (enteredNotAllowedChar(lengthBefore, s)) {
                        return;
                    }

                    onAddCharacters(s);
                } else if (lengthBefore > lengthAfter) {
                    onRemoveCharacters(s);
                }
            }
        });
    }

    // Drops a typed non-digit, except at positions where the mask inserts its own characters
    private boolean enteredNotAllowedChar(int lengthBefore, Editable s) {
        int lengthAfter = s.length();
        // Only a single added character is checked. Lengths 9, 10, 14 and 17 are exempt because
        // the mask reaches them by appending ')' or a space, which would otherwise be stripped.
        // The removal fires the watcher again as a shrink, and returning true skips masking.
        if (lengthBefore + 1 == lengthAfter
                && lengthAfter != 9
                && lengthAfter != 10
                && lengthAfter != 14
                && lengthAfter != 17
                && !ALLOWED_DIGITS.contains(s.subSequence(s.length() - 1, s.length()))) {
            s.replace(s.length() - 1, s.length(), "");

            return true;
        }
        return false;
    }

    // Builds the "+38 (0XX) XXX XX XX" mask as digits are typed
    private void onAddCharacters(Editable s) {
        // Cases match the length after a digit is typed or after the mask's own append re-enters
        // here. The second digit after the prefix gives 8, and ')' makes 9, whose nested call adds
        // a space for "+38 (067) " at 10. Spaces at 13 and 16 lead to "+38 (067) 123 45 67" at 19.
        switch (s.length()) {
            case 1:
                // Inserting at 0 keeps the first digit, typed into an empty field, after the
                // prefix.
                s.insert(0, "+38 (0");
                break;

            case 8:
                s.append(")");
                break;

            case 9:
                s.append(" ");
                break;

            case 13:
                s.append(" ");
                break;

            case 16:
                s.append(" ");
                break;
        }
    }

    private void onRemoveCharacters(Editable s) {
        // Deleting a mask character also drops the digit before it: a backspace on "+38 (067) "
        // leaves 9 characters, and removing 7 to 9 gives "+38 (06". Lengths 13 and 16 do the same
        // for the spaces. At 5 or 6 the prefix is rebuilt, so backspace cannot remove it.
        switch (s.length()) {
            case 5:
                s.clear();
                s.append("+38 (0");
                break;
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

        final BetterToolbar toolbar = (BetterToolbar) getView().findViewById(R.id.toolbar);
        toolbar.setUpWithActivity((MainActivity) getActivity(), false);
        toolbar.setTitleText(getString(R.string.confirmationScannedCardTitle));
        toolbar.getTile().setLetterSpacing(0.3f);
        toolbar.getTile().setTextColor(getResources().getColor(R.color.Black));
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(v -> getActivity().onBackPressed());
        toolbar.getTile().setTypeface(Typeface.createFromAsset(toolbar.getContext().getAssets(),
                "fonts/ProximaNova-Bold.ttf"));

        // presenter and sharedPrefs are assigned here, and the presenter gets this fragment right
        // after.
        DaggerPresentersComponent.builder()
                .applicationComponent(((PharmacyApp) getActivity().getApplication()).getComponent())
                .build().inject(this);

        presenter.onFragmentReady(this);

        // getTempIdentifier must not return null, since length() is called on it. setText fires
        // the watcher with the whole text, so a stored 19-character masked number passes through
        // unchanged.
        String identifier = sharedPrefs.getTempIdentifier();

        if (identifier.length() > 0) {
            phoneNumberEditText.setText(identifier);
        }
    }


    public void showProgress() {
        // The null checks cover calls that arrive after unbind has cleared the views.
        if (nextButton != null) {
            nextButton.setEnabledSafely(false);
            nextButton.showProgressBar();
        }
    }

    public void hideProgressBar() {
        if (nextButton != null) {
            nextButton.setEnabledSafely(true);
            nextButton.hideProgressBar();
        }
    }

    private void showErrorMessage() {
        if (errorMessage != null && errorMessage.getVisibility() != View.VISIBLE) {
            errorMessage.setVisibility(View.VISIBLE);
        }
    }

    private void hideErrorMessage() {
        // INVISIBLE, unlike GONE, keeps the view's space in the layout. Each helper skips setting
        // a visibility the view already has.
        if (errorMessage != null && errorMessage.getVisibility() != View.INVISIBLE) {
            errorMessage.setVisibility(View.INVISIBLE);
        }
    }

    private void hideErrorIcon() {
        if (errorIcon != null && errorIcon.getVisibility() != View.INVISIBLE) {
            errorIcon.setVisibility(View.INVISIBLE);
        }
    }

    private void showErrorIcon() {
        if (errorIcon != null && errorIcon.getVisibility() != View.VISIBLE) {
            errorIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int resource() {
        return R.layout.fragment_phone_confirmation_scanned_card;
    }
}
