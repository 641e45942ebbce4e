package com.ralrimex.add.views.dialogs;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import com.ralrimex.add.R;

import java.util.Calendar;
import java.util.Date;

/**
 * Shows a DatePickerDialog that opens at defaultDate and hands the picked day to the listener.
 */
public class DatePickerDialogFragment extends DialogFragment {
    public static final String TAG = "DatePickerDialogFragment";

    private PickedDateListener pickedDateListener;
    private Date defaultDate;

    public static DatePickerDialogFragment newInstance(final PickedDateListener pickedDateListener,
                                                       final Date date) {
        DatePickerDialogFragment simpleTimePickerDialogFragment = new DatePickerDialogFragment();
        // The listener and the date are kept in fields, and the arguments Bundle stays empty.
        Bundle args = new Bundle();
        simpleTimePickerDialogFragment.setArguments(args);
        simpleTimePickerDialogFragment.setPickDateListener(pickedDateListener);
        simpleTimePickerDialogFragment.setDefaultDate(date);
        return simpleTimePickerDialogFragment;
    }

    public void setPickDateListener(PickedDateListener pickDateListener) {
        pickedDateListener = pickDateListener;
    }

    public void setDefaultDate(Date defaultDate) {
        this.defaultDate = defaultDate;
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        return buildTimePickerDialog();
    }

    private DatePickerDialog buildTimePickerDialog() {
        final Calendar calendar = Calendar.getInstance();
        // defaultDate must be set before the dialog is built, since its year, month and day seed
        // the picker.
        calendar.setTime(defaultDate);
        return new DatePickerDialog(getContext(),
                R.style.DatePickerDialog,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(final DatePicker view, final int year, final int month, final int day) {
                        // Only the calendar date changes. Hour, minute and seconds keep the values
                        // from defaultDate. The month is zero-based as in Calendar, so 0 is
                        // January.
                        calendar.set(Calendar.DAY_OF_MONTH, day);
                        calendar.set(Calendar.MONTH, month);
                        calendar.set(Calendar.YEAR, year);
                        Date date = calendar.getTime();
                        // pickedDateListener must be set before the user confirms a date.
                        pickedDateListener.onDatePicked(date);
                    }
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Listener for the date picker dialog.
     */
    public interface PickedDateListener {
        void onDatePicked(Date date);

    }
}
