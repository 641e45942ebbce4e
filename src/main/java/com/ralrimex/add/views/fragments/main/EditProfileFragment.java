/*
 * Profile-editing screen built on the sign-up layout. It prefills the phone, name parts and email
 * from the stored user, and keeps the save button enabled only while the email is valid and the
 * first and last names are non-blank. On save it sends all five field values to the presenter.
 * initInputFields wires the first-name, last-name and email fields with three listeners each: a
 * focus listener, a one-shot layout listener that records the field's height and screen Y into a
 * shared int[2], and a text watcher that toggles the field's error icon. Tapping an error icon
 * shows one shared message, placed above its field from those recorded values. The presenter and
 * SharedPrefs exist only after injection in onActivityCreated.
 */
package com.ralrimex.add.views.fragments.main;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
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
import com.ralrimex.add.models.User;
import com.ralrimex.add.presenters.main.EditProfileFragmentPresenter;
import com.ralrimex.add.utils.SharedPrefs;
import com.ralrimex.add.utils.Utils;
import com.ralrimex.add.views.fragments.BaseFragment;

import javax.inject.Inject;

public class EditProfileFragment extends BaseFragment {
    private static final String ALLOWED_DIGITS = "0123456789";
    public static final String TAG = "EditProfileFragment";
    /**
     * Filled by the one-shot layout listeners as [height, screenY], not [x, y]: index 0 is
     * overwritten with the field's height. Each array stays {0, 0} until its field's first layout
     * pass and is never refreshed after that.
     */
    private int[] firstNameLocation = new int[2];
    private int[] lastNameLocation = new int[2];
    private int[] middleNameLocation = new int[2];
    private int[] emailLocation = new int[2];

    /**
     * Assigned by EditProfileFragment_ViewBinding and set back to null by its unbind(), so code
     * that may run after unbinding checks these for null.
     */
    @BindView(R.id.toolbar)                    BetterToolbar toolbar;
    @BindView(R.id.nextButton)                 BetterButton nextButton;

    @BindView(R.id.phoneNumberEditText)        BetterEditText phoneNumberEditText;
    @BindView(R.id.firstNameEditText)          BetterEditText firstNameEditText;
    @BindView(R.id.lastNameEditText)           BetterEditText lastNameEditText;
    @BindView(R.id.emailEditText)              BetterEditText emailEditText;
    @BindView(R.id.middleNameEditText)         BetterEditText middleNameEditText;

    @BindView(R.id.phoneNumberErrorIcon)       ImageView phoneNumberErrorIcon;
    @BindView(R.id.firstNameErrorIcon)         ImageView firstNameErrorIcon;
    @BindView(R.id.lastNameErrorIcon)          ImageView lastNameErrorIcon;
    @BindView(R.id.middleNameErrorIcon)        ImageView middleNameErrorIcon;
    @BindView(R.id.emailErrorIcon)             ImageView emailErrorIcon;

    @BindView(R.id.errorMessage)               TextView errorMessage;

    @BindView(R.id.spaceOnTop)                 View spaceOnTop;

    /**
     * Resolved once from resources when the view is bound; unbind() does not clear them.
     */
    @BindString(R.string.save)                 String save;
    @BindString(R.string.myData)               String myData;
    @BindString(R.string.wrongPhoneNumber)     String wrongPhoneNumber;
    @BindString(R.string.wrongFirstName)       String wrongFirstName;
    @BindString(R.string.wrongLastName)        String wrongLastName;
    @BindString(R.string.wrongMiddleName)      String wrongMiddleName;
    @BindString(R.string.wrongEmailAddress)    String wrongEmailAddress;

    /**
     * Both stay null until the Dagger component injects them in onActivityCreated.
     */
    @Inject EditProfileFragmentPresenter presenter;
    @Inject SharedPrefs sharedPrefs;

    @Override
    protected int resource() {
        // The sign-up layout is reused here; initUI hides its top spacer and relabels the button
        // to fit editing.
        return R.layout.fragment_sign_up;
    }

    @Override
    protected void initUI() {
        initInputFields();
        spaceOnTop.setVisibility(View.GONE);
        nextButton.setText(save);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Progress is shown and the button disabled before the hand-off, so repeated taps
                // cannot submit again until hideProgress re-enables it. The text of all five
                // fields is sent as typed, including the disabled phone field.
                nextButton.showProgressBar();
                nextButton.setEnabledSafely(false);
                presenter.onEditProfileAction(
                        phoneNumberEditText.getText().toString(),
                        firstNameEditText.getText().toString(),
                        lastNameEditText.getText().toString(),
                        middleNameEditText.getText().toString(),
                        emailEditText.getText().toString());
            }
        });
    }

    /**
     * initMiddleName is not among these calls, so the middle-name field gets no watcher or layout
     * capture from here. initErrorUI attaches a single shared listener to all five icons.
     */
    private void initInputFields() {
        initPhoneNumber();
        initFirstName();
        initLastName();
        initEmailAddress();
        initErrorUI();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first time the screen is shown.
        presenter.sendFirebaseAnalyticsData();
    }

    /**
     * Sets up the middle-name field with the same three listeners used for first name: focus,
     * one-shot layout capture into middleNameLocation, and a text watcher.
     */
    @SuppressWarnings("unused")
    private void initMiddleName() {
        middleNameEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The cast holds because this listener is only attached to a BetterEditText.
                EditText editText = (EditText) v;
                if (hasFocus) {
                    // Gaining focus on a blank field shows its icon at once. Losing focus hides
                    // the shared message whichever field it belongs to.
                    if (editText.getText().toString().trim().length() == 0) showMiddleNameErrorIcon();
                } else {
                    hideErrorMessage();
                }
            }
        });
        middleNameEditText.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @SuppressWarnings("deprecation")
                    @Override
                    public void onGlobalLayout() {
                        middleNameEditText.getLocationOnScreen(middleNameLocation);
                        // getLocationOnScreen writes [x, y]. Replacing x with the height gives the
                        // [height, y] pair that the error-icon listener reads.
                        middleNameLocation[0] = middleNameEditText.getHeight();
                        // Removing the listener makes the capture happen once, on the first layout
                        // pass.
                        middleNameEditText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });

        middleNameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // validate() does not look at the middle name, so typing here re-evaluates the
                // button without changing the result.
                nextButton.setEnabledSafely(validate());
                if (s.toString().trim().length() > 0) {
                    hideMiddleNameErrorIcon();
                    hideErrorMessage();
                } else {
                    showMiddleNameErrorIcon();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void initErrorUI() {
        View.OnClickListener errorIconListener = new View.OnClickListener() {
            // These fields belong to the one shared listener and keep their values between clicks.
            int[] errorIconLocation = new int[2];
            String errorMessageString;

            @Override
            public void onClick(View v) {
                // Picks the message for the tapped icon and copies that field's [height, y] into
                // errorIconLocation.
                switch (v.getId()) {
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
                    case R.id.middleNameErrorIcon:
                        errorMessageString = wrongMiddleName;
                        errorIconLocation[0] = middleNameLocation[0];
                        errorIconLocation[1] = middleNameLocation[1];
                        break;
                    case R.id.emailErrorIcon:
                        errorMessageString = wrongEmailAddress;
                        errorIconLocation[0] = emailLocation[0];
                        errorIconLocation[1] = emailLocation[1];
                        break;
                    default:
                        break;
                }

                // Toggle rule. Hidden: shown with the new text. Visible with the same text (a
                // second tap on the same icon): hidden. Visible with a different text: stays
                // visible and the text is replaced.
                if (errorMessage.getVisibility() != View.VISIBLE) {
                    errorMessage.setVisibility(View.VISIBLE);
                } else {
                    if (errorMessage.getText().toString().equals(errorMessageString)) {
                        hideErrorMessage();
                    }
                }
                errorMessage.setText(errorMessageString);
                // The position depends on the message's measured height, which is only valid after
                // the new text is laid out, hence the one-shot layout listener.
                errorMessage.getViewTreeObserver().addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @SuppressWarnings("deprecation")
                            @Override
                            public void onGlobalLayout() {
                                // Places the message just above its field, in the parent's
                                // coordinates: Y = fieldY − parentY − fieldHeight − messageHeight.
                                // For example, 600 − 100 − 120 − 60 gives 320.
                                int[] parentLocation = new int[2];
                                ((View) errorMessage.getParent()).getLocationOnScreen(parentLocation);
                                errorMessage.setY(errorIconLocation[1] - parentLocation[1] - errorIconLocation[0] - errorMessage.getHeight());
                                // Removed after one run. Each click registers a fresh listener, so
                                // positioning happens once per click.
                                errorMessage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        });
            }
        };

        phoneNumberErrorIcon.setOnClickListener(errorIconListener);
        firstNameErrorIcon.setOnClickListener(errorIconListener);
        lastNameErrorIcon.setOnClickListener(errorIconListener);
        middleNameErrorIcon.setOnClickListener(errorIconListener);
        emailErrorIcon.setOnClickListener(errorIconListener);
    }

    private void initPhoneNumber() {
        // The phone field is read-only here; onActivityCreated fills it from the user id and the
        // save click still sends it.
        phoneNumberEditText.setEnabled(false);
    }

    private void initFirstName() {
        firstNameEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                EditText editText = (EditText) v;
                if (hasFocus) {
                    // A blank field shows its error icon as soon as it gains focus; a non-blank
                    // one leaves the icon to the text watcher.
                    if (editText.getText().toString().trim().length() == 0) showFirstNameErrorIcon();
                } else {
                    hideErrorMessage();
                }
            }
        });
        firstNameEditText.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @SuppressWarnings("deprecation")
                    @Override
                    public void onGlobalLayout() {
                        firstNameEditText.getLocationOnScreen(firstNameLocation);
                        firstNameLocation[0] = firstNameEditText.getHeight();
                        firstNameEditText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });

        firstNameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-evaluates the button on every keystroke. A non-blank name clears both the
                // icon and any open message; a blank or whitespace-only name shows the icon again.
                nextButton.setEnabledSafely(validate());
                if (s.toString().trim().length() > 0) {
                    hideFirstNameErrorIcon();
                    hideErrorMessage();
                } else {
                    showFirstNameErrorIcon();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void initLastName() {
        lastNameEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                EditText editText = (EditText) v;
                if (hasFocus) {
                    if (editText.getText().toString().trim().length() == 0) showLastNameErrorIcon();
                } else {
                    hideErrorMessage();
                }
            }
        });

        // Same one-shot capture as for first name, storing [height, screenY] into
        // lastNameLocation.
        lastNameEditText.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @SuppressWarnings("deprecation")
                    @Override
                    public void onGlobalLayout() {
                        lastNameEditText.getLocationOnScreen(lastNameLocation);
                        lastNameLocation[0] = lastNameEditText.getHeight();
                        lastNameEditText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
        lastNameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule as first name: non-blank clears icon and message, blank shows the
                // icon.
                nextButton.setEnabledSafely(validate());
                if (s.toString().trim().length() > 0) {
                    hideLastNameErrorIcon();
                    hideErrorMessage();
                } else {
                    showLastNameErrorIcon();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void initEmailAddress() {
        emailEditText.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @SuppressWarnings("deprecation")
                    @Override
                    public void onGlobalLayout() {
                        // Writes emailLocation as [height, screenY] once, like the name fields.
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
                    if (editText.getText().toString().trim().length() == 0) showEmailErrorIcon();
                } else {
                    hideErrorMessage();
                }
            }
        });
        emailEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                nextButton.setEnabledSafely(validate());
                // Unlike the name fields, blank text leaves the icon as it is. Non-blank text
                // hides the icon and message only when Utils.isEmailValid accepts it, and shows
                // the icon otherwise.
                if (s.toString().trim().length() > 0) {
                    if (Utils.isEmailValid(s)) {
                        hideEmailErrorIcon();
                        hideErrorMessage();
                    } else {
                        showEmailErrorIcon();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Gates the save button. The phone and middle name are not checked, and trimming makes
     * whitespace count as empty. For example, a valid email, first name "Anna" and last name "  "
     * give false.
     */
    private boolean validate() {
        return Utils.isEmailValid(emailEditText.getText()) &&
                firstNameEditText.getText().toString().trim().length() > 0 &&
                lastNameEditText.getText().toString().trim().length() > 0;
    }

    private void hideErrorMessage() {
        // The null check covers calls after unbind() has cleared the views. INVISIBLE rather than
        // GONE keeps the message's layout space, so surrounding views do not shift.
        if (errorMessage != null && errorMessage.getVisibility() != View.INVISIBLE) {
            errorMessage.setVisibility(View.INVISIBLE);
        }
    }

    private void hideFirstNameErrorIcon() {
        // Like the other show/hide helpers, it is null-guarded and only calls setVisibility when
        // the state actually changes.
        if (firstNameErrorIcon != null && firstNameErrorIcon.getVisibility() != View.INVISIBLE) {
            firstNameErrorIcon.setVisibility(View.INVISIBLE);
        }
    }

    private void showFirstNameErrorIcon() {
        if (firstNameErrorIcon != null && firstNameErrorIcon.getVisibility() != View.VISIBLE) {
            firstNameErrorIcon.setVisibility(View.VISIBLE);
        }
    }

    private void hideLastNameErrorIcon() {
        if (lastNameErrorIcon != null && lastNameErrorIcon.getVisibility() != View.INVISIBLE) {
            lastNameErrorIcon.setVisibility(View.INVISIBLE);
        }
    }

    private void showLastNameErrorIcon() {
        if (lastNameErrorIcon != null && lastNameErrorIcon.getVisibility() != View.VISIBLE) {
            lastNameErrorIcon.setVisibility(View.VISIBLE);
        }
    }

    private void hideMiddleNameErrorIcon() {
        if (middleNameErrorIcon != null && middleNameErrorIcon.getVisibility() != View.INVISIBLE) {
            middleNameErrorIcon.setVisibility(View.INVISIBLE);
        }
    }

    private void showMiddleNameErrorIcon() {
        if (middleNameErrorIcon != null && middleNameErrorIcon.getVisibility() != View.VISIBLE) {
            middleNameErrorIcon.setVisibility(View.VISIBLE);
        }
    }

    private void hideEmailErrorIcon() {
        if (emailErrorIcon != null && emailErrorIcon.getVisibility() != View.INVISIBLE) {
            emailErrorIcon.setVisibility(View.INVISIBLE);
        }
    }

    private void showEmailErrorIcon() {
        if (emailErrorIcon != null && emailErrorIcon.getVisibility() != View.VISIBLE) {
            emailErrorIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setTitleText(myData);
        // Spacing and a bold font loaded from the app's assets style the title view returned by
        // getTile().
        toolbar.getTile().setLetterSpacing(0.3f);
        toolbar.getTile().setTypeface(Typeface.createFromAsset(
                toolbar.getContext().getAssets(),
                "fonts/ProximaNova-Bold.ttf"));
        // Back navigation from the toolbar goes through the presenter rather than being handled
        // here.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onBackPressed();
            }
        });

        // Must come before the lines below. Until this call both presenter and sharedPrefs are
        // null, and onFragmentReady and getUser would fail.
        DaggerPresentersComponent.builder()
                .applicationComponent(((PharmacyApp) getActivity().getApplication()).getComponent())
                .build().inject(this);

        presenter.onFragmentReady(this);

        // The stored user's id is shown, formatted, as the phone number.
        String phoneNumber = Utils.getFormattedPhoneNumber(sharedPrefs.getUser().getId());
        phoneNumberEditText.setText(phoneNumber);

        User user = sharedPrefs.getUser();
        // The stored customer name is split by position: its first word fills last name, its
        // second word first name, and its last word middle name.
        String lastName = Utils.getFirstWord(user.getCustomerName());
        String firstName = Utils.getSecondWord(user.getCustomerName());
        String middleName = Utils.getLastWord(user.getCustomerName());

        // setText fires the fields' text watchers, so prefilled values run validate() and the icon
        // updates. Empty parts are skipped, so no text is set and no watcher runs for them.
        if (firstName.length() > 0) firstNameEditText.setText(firstName);
        if (lastName.length() > 0) lastNameEditText.setText(lastName);
        if (middleName.length() > 0) middleNameEditText.setText(middleName);
        if (user.getEmail().length() > 0) emailEditText.setText(user.getEmail());
    }

    @Override
    public void onDestroyView() {
        // The presenter is notified and its requests are cancelled before the base implementation
        // runs.
        presenter.onDestroyView();
        presenter.cancelRequests();
        super.onDestroyView();
    }

    /**
     * Undoes the progress state set by the save click. The null check covers calls arriving after
     * unbind() has cleared nextButton.
     */
    public void hideProgress() {
        if (nextButton != null) {
            nextButton.hideProgressBar();
            nextButton.setEnabledSafely(true);
        }
    }
}
