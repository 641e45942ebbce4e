/*
 * Shows the platform time picker preset to the hour and minute of a given date and passes the
 * picked time to a listener as a Date. Like the date picker, newInstance puts the date in both a
 * field and the arguments Bundle, onCreateDialog restores it from the Bundle when the field is
 * null, and the listener lives only in a field. The result keeps the default date's day and its
 * seconds and milliseconds, with only hour and minute replaced.
 */
package com.ralrimex.add.views.dialogs;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;
import java.util.Date;

public class TimePickerDialogFragment extends DialogFragment {
    public static final String TAG = "TimePickerDialogFragment";
    private static final String ARG_DEFAULT_DATE = "default_date";

    private PickedTimeListener pickedTimeListener;
    private Date defaultDate;

    public static TimePickerDialogFragment newInstance(final Date date,
                                                       final PickedTimeListener pickedTimeListener) {
        TimePickerDialogFragment timePickerDialogFragment = new TimePickerDialogFragment();
        // The listener is kept in a field, and the date is also kept in the arguments Bundle.
        Bundle args = new Bundle();
        args.putSerializable(ARG_DEFAULT_DATE, date);
        timePickerDialogFragment.setArguments(args);
        timePickerDialogFragment.setDefaultDate(date);
        timePickerDialogFragment.setPickTimeListener(pickedTimeListener);
        return timePickerDialogFragment;
    }

    public void setPickTimeListener(PickedTimeListener pickTimeListener) {
        pickedTimeListener = pickTimeListener;
    }

    public void setDefaultDate(Date defaultDate) {
        this.defaultDate = defaultDate;
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        // After recreation the field is null, so the date comes back from arguments; defaultDate
        // must be non-null before buildTimePickerDialog runs.
        if (defaultDate == null && getArguments() != null) {
            defaultDate = (Date) getArguments().getSerializable(ARG_DEFAULT_DATE);
        }
        return buildTimePickerDialog();
    }

    private TimePickerDialog buildTimePickerDialog() {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(defaultDate);
        // The 12- or 24-hour clock follows the device setting; the callback always receives a 0–23
        // hour either way.
        return new TimePickerDialog(
                getContext(),
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(final TimePicker view, final int hour, final int minute) {
                        // HOUR_OF_DAY takes the 0–23 value directly, so 3 PM arrives as 15 and no
                        // AM/PM field is needed.
                        calendar.set(Calendar.HOUR_OF_DAY, hour);
                        calendar.set(Calendar.MINUTE, minute);
                        Date date = calendar.getTime();
                        // The listener is absent after recreation, so the pick is silently dropped
                        // in that case.
                        if (pickedTimeListener != null) {
                            pickedTimeListener.onTimePicked(date);
                        }
                    }
                },
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                DateFormat.is24HourFormat(getContext()));
    }

    /**
     * Listener for the simple time picker dialog.
     */
    public interface PickedTimeListener {
        /**
         * The date keeps the default date's year, month and day.
         */
        void onTimePicked(Date date);

    }
}
