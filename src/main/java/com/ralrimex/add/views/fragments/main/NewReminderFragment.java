/*
 * Shows a form for creating or editing a medication reminder: course start and end dates, a
 * frequency spinner, the count of daily taking times and one chosen product, with a save button
 * that is enabled only once a product is on screen. The reminder comes in through newInstance, or
 * is restored from its JSON argument in initUI, and its presence sets the mode: NEW when absent,
 * EDIT when present. initUI wires the listeners and fills the widgets. onActivityCreated then sets
 * up the toolbar and injects the presenter, and in NEW mode it creates a fresh Reminder with one
 * taking time. The public methods update the form when a product is picked, an image arrives or
 * the taking count changes, and several of them check for null views because the bound fields are
 * cleared on unbind.
 */
package com.ralrimex.add.views.fragments.main;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;

import com.google.gson.Gson;
import com.ralrimex.add.PharmacyApp;
import com.ralrimex.add.R;
import com.ralrimex.add.custom.BetterButton;
import com.ralrimex.add.custom.BetterImageView;
import com.ralrimex.add.custom.BetterToolbar;
import com.ralrimex.add.dagger.components.DaggerPresentersComponent;
import com.ralrimex.add.io.products.ProductsApiFieldKt;
import com.ralrimex.add.model.Product;
import com.ralrimex.add.models.Reminder;
import com.ralrimex.add.models.TakingDragTime;
import com.ralrimex.add.presenters.main.NewReminderFragmentPresenter;
import com.ralrimex.add.utils.Utils;
import com.ralrimex.add.views.dialogs.DatePickerDialogFragment;
import com.ralrimex.add.views.fragments.BaseFragment;

import ic.android.ui.toast.ShowToastKt;

import io.realm.RealmList;

import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

import kotlin.Unit;

public class NewReminderFragment extends BaseFragment {

    public static final String TAG = "NewReminderFragment";
    /**
     * Mode values: mode keeps the int default 0, which equals EDIT, until initUI sets it.
     */
    public static final int EDIT = 0;
    @BindView(R.id.toolbar)
    BetterToolbar toolbar;
    @BindView(R.id.startCourseText)
    TextView startCourseText;
    @BindView(R.id.endCourseText)
    TextView endCourseText;
    @BindView(R.id.takingDragsSpinner)
    Spinner takingDragsSpinner;
    @BindView(R.id.quantityPerDayText)
    TextView quantityPerDayText;
    @BindView(R.id.addDrag)
    View addDrag;
    @BindView(R.id.dragTitle)
    TextView dragTitle;
    @BindView(R.id.dragContributor)
    TextView dragContributor;
    @BindView(R.id.dragImage)
    BetterImageView dragImage;
    @BindView(R.id.dragContainer)
    View dragContainer;
    @BindView(R.id.removeDrag)
    View removeDrag;
    @BindView(R.id.save)
    BetterButton save;
    @BindView(R.id.imageProgressBar)
    ProgressBar imageProgressBar;

    /**
     * Toolbar title, read from resources when the view is bound.
     */
    @BindString(R.string.newReminder)
    String title;
    public static final int NEW = 1;
    @Inject
    NewReminderFragmentPresenter presenter;

    /**
     * The reminder being built or edited, which every listener writes into; it stays null until
     * setReminder, the JSON restore or onActivityCreated in NEW mode supplies one.
     */
    private Reminder reminder;
    /**
     * Decides on save whether the presenter is asked to save or to edit; it is assigned at the end
     * of initUI.
     */
    private int mode;
    /**
     * Argument key under which the reminder is kept as JSON.
     */
    private static final String REMINDER_KEY = "reminder";

    /**
     * Passing null produces a blank form for a new reminder. A reminder given is also kept, as
     * JSON, in the arguments, from which a fragment that the system recreates gets it back.
     */
    public static NewReminderFragment newInstance(Reminder reminder) {
        Bundle args = new Bundle();
        args.putString(REMINDER_KEY, reminder == null ? null : new Gson().toJson(reminder));
        NewReminderFragment fragment = new NewReminderFragment();
        fragment.setArguments(args);
        fragment.setReminder(reminder);
        return fragment;
    }


    @Override
    protected int resource() {
        return R.layout.fragment_new_reminder;
    }

    @Override
    protected void initUI() {
        // The reminder is decoded only when the field is empty, as after the system recreates the
        // fragment; Gson turns a null string into null, so a blank form stays blank.
        if (reminder == null && getArguments() != null) {
            reminder = new Gson().fromJson(getArguments().getString(REMINDER_KEY), Reminder.class);
        }
        // Tints the progress spinner white by multiplying its drawable colours.
        imageProgressBar.getIndeterminateDrawable().setColorFilter(
                Color.WHITE, PorterDuff.Mode.MULTIPLY);
        startCourseText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final TextView text = (TextView) v;
                presenter.pickDate(v, new DatePickerDialogFragment.PickedDateListener() {
                    @Override
                    public void onDatePicked(Date date) {
                        // Rejects dates more than a day in the past. 86400000 ms is 24 hours, so
                        // today's midnight plus a day is still ahead of now and passes, while
                        // yesterday's midnight plus a day is already behind now and shows the
                        // toast.
                        if (date.getTime() + 86400000L < System.currentTimeMillis()) {
                            Toast.makeText(getActivity(), R.string.futureDateRestriction, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        text.setText(Utils.getStringDate(date, "dd.MM.yyyy"));
                        // Keeps start no later than end. Picking a start after the shown end moves
                        // the end to the same day: a start of 10.05 with an end of 05.05 sets both
                        // to 10.05.
                        if (Utils.getDateFromString(endCourseText.getText().toString(), "dd.MM.yyyy").getTime() < date.getTime()) {
                            endCourseText.setText(Utils.getStringDate(date, "dd.MM.yyyy"));
                        }
                    }
                });
            }
        });
        endCourseText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final TextView text = (TextView) v;
                presenter.pickDate(v, new DatePickerDialogFragment.PickedDateListener() {
                    @Override
                    public void onDatePicked(Date date) {
                        if (date.getTime() + 86400000L < System.currentTimeMillis()) {
                            Toast.makeText(getActivity(), R.string.futureDateRestriction, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        text.setText(Utils.getStringDate(date, "dd.MM.yyyy"));
                        // Mirror of the start rule: an end before the shown start pulls the start
                        // back to that same day.
                        if (Utils.getDateFromString(startCourseText.getText().toString(), "dd.MM.yyyy").getTime() > date.getTime()) {
                            startCourseText.setText(Utils.getStringDate(date, "dd.MM.yyyy"));
                        }
                    }
                });
            }
        });
        quantityPerDayText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onQuantityPerDayAction(reminder);
            }
        });
        addDrag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onAddDragAction();
            }
        });
        removeDrag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // INVISIBLE rather than GONE keeps the container's space in the layout. Clearing
                // the drag and disabling save means the reminder cannot be saved until another
                // product is picked.
                dragContainer.setVisibility(View.INVISIBLE);
                reminder.setDrag(null);
                save.setEnabledSafely(false);
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dates are read back from the text in the same dd.MM.yyyy pattern they were
                // written in, so they carry no time of day. The frequency is the spinner position,
                // the same index that fillData selects.
                reminder.setStartCourseDate(Utils.getDateFromString(startCourseText.getText().toString(), "dd.MM.yyyy"));
                reminder.setEndCourseDate(Utils.getDateFromString(endCourseText.getText().toString(), "dd.MM.yyyy"));
                reminder.setFrequency(takingDragsSpinner.getSelectedItemPosition());
                // mode was fixed when initUI ran, so a reminder passed in is always edited and a
                // missing one always saved as new.
                if (mode != EDIT) {
                    presenter.onSaveReminder(reminder);
                } else {
                    presenter.onEditReminder(reminder);
                }
            }
        });
        // The adapter has to be in place before fillData selects a spinner position.
        initSpinners();
        fillData(reminder);
        // Mode is set from the same reminder the form was filled from.
        if (reminder == null) {
            mode = NEW;
        } else {
            mode = EDIT;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Analytics are sent on every resume, not only on first display.
        presenter.sendFirebaseAnalyticsData();
    }

    /**
     * Fills the form from reminder or, when it is null, with defaults: today for both dates, a
     * count of 1 and the first frequency. For an existing reminder the product is fetched by id
     * asynchronously, with three Kotlin callbacks for network failure, an error message and
     * success, each returning Unit.
     */
    private void fillData(Reminder reminder) {
        startCourseText.setText(Utils.getStringDate(reminder != null ? reminder.getStartCourseDate() : new Date(), "dd.MM.yyyy"));
        endCourseText.setText(Utils.getStringDate(reminder != null ? reminder.getEndCourseDate() : new Date(), "dd.MM.yyyy"));
        quantityPerDayText.setText(String.format(Locale.getDefault(), "%d", reminder != null ? reminder.getTakingDragTimes().size() : 1));
        takingDragsSpinner.setSelection(reminder != null ? reminder.getFrequency() : 0);
        if (reminder != null) {
            ProductsApiFieldKt.getProductsApi().getProduct(
                    reminder.getProductId(),
                    () -> {
                        ShowToastKt.showToast("Network failure");
                        return Unit.INSTANCE;
                    },
                    (message) -> {
                        ShowToastKt.showToast(message);
                        return Unit.INSTANCE;
                    },
                    (product) -> {
                        // The response can arrive after the view is unbound and its fields
                        // cleared; in that case it is dropped instead of touching null views.
                        if (dragContainer == null) {
                            return Unit.INSTANCE;
                        }
                        dragContainer.setVisibility(View.VISIBLE);
                        dragImage.loadImage(product.getImageUrl());
                        // Save is enabled once a product is shown, as in onImageFetched.
                        save.setEnabledSafely(true);
                        dragTitle.setText(product.getName());
                        dragContributor.setText(product.getManufacturerName());
                        imageProgressBar.setVisibility(View.INVISIBLE);

                        return Unit.INSTANCE;
                    }
            );
        }
    }


    /**
     * Replaces the reminder's taking-time list with a single entry built by the presenter, which
     * matches the count of 1 that fillData shows for a new form; reminder must already be
     * non-null.
     */
    private void composeTakingDragTimes() {
        TakingDragTime takingDragTime = presenter.composeTakingDragTime();
        RealmList<TakingDragTime> items = new RealmList<>();
        items.add(takingDragTime);
        reminder.setTakingDragTimes(items);
    }

    /**
     * Spinner items come from a string-array resource, and their positions are the frequency
     * values stored in the reminder.
     */
    private void initSpinners() {
        ArrayAdapter<CharSequence> adapter = ArrayAdapter
                .createFromResource(getContext(), R.array.takingDragsFrequency, R.layout.item_spinner);
        adapter.setDropDownViewResource(R.layout.item_spinner_dropdown);
        takingDragsSpinner.setAdapter(adapter);
    }

    /**
     * The presenter is injected here, so it exists only from this point on; the listeners built in
     * initUI use it only when clicked.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        toolbar.setTitleText(title);
        toolbar.getTile().setLetterSpacing(0.3f);
        toolbar.getTile().setTypeface(Typeface
                .createFromAsset(toolbar.getContext()
                .getAssets(), "fonts/ProximaNova-Bold.ttf"));
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        DaggerPresentersComponent.builder()
                .applicationComponent(((PharmacyApp) getActivity().getApplication()).getComponent())
                .build().inject(this);

        presenter.onFragmentReady(this);

        // Because mode starts at 0, which equals EDIT, this branch creates the Reminder only after
        // initUI has set NEW.
        if (mode == NEW) {
            reminder = new Reminder();
            composeTakingDragTimes();
        }
    }


    /**
     * Shows the current size of the reminder's taking-time list; the null check skips the update
     * once the view is unbound.
     */
    public void updateTimeDragTakingCount() {
        if (quantityPerDayText != null) {
            quantityPerDayText.setText(String.format(Locale.getDefault(), "%d", reminder.getTakingDragTimes().size()));
        }
    }

    /**
     * Shows a picked product: the container becomes visible and the presenter is asked to load the
     * image. Title, maker and the reminder's drag are set only while dragTitle is still bound, and
     * save stays as it was until onImageFetched.
     */
    public void addDragItem(Product drag) {
        dragContainer.setVisibility(View.VISIBLE);
        presenter.loadImage(drag);
        if (dragTitle != null) {
            dragTitle.setText(drag.getName());
            dragContributor.setText(drag.getManufacturerName());
            reminder.setDrag(drag);
        }
    }

    /**
     * Shows the product image and enables save, unless the view has already been unbound.
     */
    public void onImageFetched(Product drag) {
        if (dragImage != null) {
            dragImage.loadImage(drag.getImageUrl());
            save.setEnabledSafely(true);
        }
    }

    /**
     * Pending presenter requests are cancelled before the base class tears down the view.
     */
    @Override
    public void onDestroyView() {
        presenter.cancelRequests();
        super.onDestroyView();
    }

    public void hideProgressBar() {
        imageProgressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Assigns the reminder directly; newInstance uses this so that a live instance does not have
     * to decode its arguments.
     */
    public void setReminder(Reminder reminder) {
        this.reminder = reminder;
    }
}
