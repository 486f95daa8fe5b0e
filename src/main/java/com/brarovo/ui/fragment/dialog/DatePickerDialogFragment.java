/*
 * Shows a date picker set to the day, month and year from newInstance, optionally limited by
 * minimum and maximum dates. Its listener is told only when the user confirms a date that differs
 * from the starting one. The values travel in the fragment arguments and are copied into fields in
 * onCreateDialog, and the confirm callback compares against those fields. A year of zero or less
 * makes the picker start at today's date, and a limit of 0 means no limit.
 */
package com.brarovo.ui.fragment.dialog;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

import com.brarovo.R;

import java.util.Calendar;

public class DatePickerDialogFragment extends DialogFragment {

    private static final String ARG_DATE_DAY = "ARG_DATE_DAY";
    private static final String ARG_DATE_MONTH = "ARG_DATE_MONTH";
    private static final String ARG_DATE_YEAR = "ARG_DATE_YEAR";
    private static final String ARG_DATE_MAX_DATE = "ARG_DATE_MAX_DATE";
    private static final String ARG_DATE_MIN_DATE = "ARG_DATE_MIN_DATE";

    /**
     * The month is zero-based, as in Calendar.MONTH and DatePicker. After onCreateDialog these
     * fields hold the starting date that a confirmed date is compared against.
     */
    private int dateDayOfMonth;
    private int dateMonthOfYear;
    private int dateYear;
    /**
     * These are milliseconds since the epoch, as DatePicker.setMaxDate and setMinDate expect. A
     * value of 0 means no limit is applied.
     */
    private long maxDate;
    private long minDate;

    private OnDateChangedListener listener;

    /**
     * Pass a year of zero or less to start at today's date. The month is zero-based, so the third
     * month is 2.
     */
    public static DatePickerDialogFragment newInstance(int dateDayOfMonth, int dateMonthOfYear, int dateYear,
                                                                    long maxDate, long minDate) {
        DatePickerDialogFragment dialog = new DatePickerDialogFragment();

        Bundle args = new Bundle();
        args.putInt(ARG_DATE_DAY, dateDayOfMonth);
        args.putInt(ARG_DATE_MONTH, dateMonthOfYear);
        args.putInt(ARG_DATE_YEAR, dateYear);
        args.putLong(ARG_DATE_MAX_DATE, maxDate);
        args.putLong(ARG_DATE_MIN_DATE, minDate);
        dialog.setArguments(args);

        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // With no arguments the fields stay 0, and the year check below falls back to today.
        if (args != null) {
            dateDayOfMonth = args.getInt(ARG_DATE_DAY);
            dateMonthOfYear = args.getInt(ARG_DATE_MONTH);
            dateYear = args.getInt(ARG_DATE_YEAR);
            maxDate = args.getLong(ARG_DATE_MAX_DATE);
            minDate = args.getLong(ARG_DATE_MIN_DATE);
        }

        // For example, newInstance(0, 0, 0, 0, 0) starts the picker at today's date, taken from
        // Calendar in the default time zone.
        if (dateYear <= 0) {
            Calendar c = Calendar.getInstance();
            dateYear = c.get(Calendar.YEAR);
            dateMonthOfYear = c.get(Calendar.MONTH);
            dateDayOfMonth = c.get(Calendar.DAY_OF_MONTH);
        }

        DatePickerDialog dialog =  new DatePickerDialog(getActivity(),
                R.style.AppTheme_AlertDialog_DatePicker,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        if (listener != null) {
                            // If the user confirms the starting date unchanged, no call is made. A
                            // change to the day, month or year alone is enough to trigger it.
                            if ((dateYear != year) || (DatePickerDialogFragment.this.dateMonthOfYear != monthOfYear)
                                    || (DatePickerDialogFragment.this.dateDayOfMonth != dayOfMonth)) {
                                listener.onDateChanged(view, year, monthOfYear, dayOfMonth);
                            }
                        }
                    }
                }, dateYear, dateMonthOfYear, dateDayOfMonth);

        // This replaces the negative button with one that only dismisses the dialog, so onDateSet
        // is not reached.
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(android.R.string.cancel),
                new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });


        DatePicker datePicker = dialog.getDatePicker();

        // The zero checks leave the picker's own range in place when no limit was given.
        if (maxDate != 0) {
            datePicker.setMaxDate(maxDate);
        }

        if (minDate != 0) {
            datePicker.setMinDate(minDate);
        }

        return dialog;
    }

    public void setOnDateChangedListener(OnDateChangedListener l) {
        listener = l;
    }

    /**
     * The month argument is zero-based, the same as the value passed to newInstance.
     */
    public interface OnDateChangedListener {
        void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth);
    }
}
