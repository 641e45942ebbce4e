/*
 * Shows the platform date picker preset to a given date and passes the picked date to a listener.
 * newInstance stores the date both in a field and in the arguments Bundle. onCreateDialog falls
 * back to the Bundle when the field is null, as when the system recreates the fragment, but the
 * listener is held only in a field. The picked date keeps the time of day of the default date,
 * because only year, month and day are overwritten on the same Calendar.
 */
package com.ralrimex.add.views.dialogs;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import com.ralrimex.add.R;

import java.util.Calendar;
import java.util.Date;

public class DatePickerDialogFragment extends DialogFragment {
    public static final String TAG = "DatePickerDialogFragment";
    private static final String ARG_DEFAULT_DATE = "default_date";

    private PickedDateListener pickedDateListener;
    private Date defaultDate;

    public static DatePickerDialogFragment newInstance(final PickedDateListener pickedDateListener,
                                                       final Date date) {
        // The date lands in the arguments so it survives recreation; the listener cannot, and is
        // lost then.
        DatePickerDialogFragment simpleTimePickerDialogFragment = new DatePickerDialogFragment();
        // The listener is kept in a field, and the date is also kept in the arguments Bundle.
        Bundle args = new Bundle();
        args.putSerializable(ARG_DEFAULT_DATE, date);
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
        // A date set directly takes precedence over the one in arguments; either way it must end
        // up non-null, because Calendar.setTime below reads it.
        if (defaultDate == null && getArguments() != null) {
            defaultDate = (Date) getArguments().getSerializable(ARG_DEFAULT_DATE);
        }
        return buildTimePickerDialog();
    }

    private DatePickerDialog buildTimePickerDialog() {
        final Calendar calendar = Calendar.getInstance();
        // This Calendar is captured by the callback, so hour, minute, second and millisecond of
        // the default date carry over into the result.
        calendar.setTime(defaultDate);
        return new DatePickerDialog(getContext(),
                R.style.DatePickerDialog,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(final DatePicker view, final int year, final int month, final int day) {
                        // Day is set before month, and Calendar is lenient by default: with a
                        // default of Jan 31, picking Feb 15 first gives Jan 15, then Feb 15, so no
                        // intermediate overflow occurs in that case. Month stays zero-based as
                        // DatePicker delivers it.
                        calendar.set(Calendar.DAY_OF_MONTH, day);
                        calendar.set(Calendar.MONTH, month);
                        calendar.set(Calendar.YEAR, year);
                        Date date = calendar.getTime();
                        // pickedDateListener may be missing after the fragment is recreated.
                        if (pickedDateListener != null) {
                            pickedDateListener.onDatePicked(date);
                        }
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
        /**
         * Receives the picked date carrying the default date's time of day.
         */
        void onDatePicked(Date date);

    }
}
