/*
 * A date picker dialog that uses its own date-picker theme and clears its title each time the
 * picked date changes.
 */
package ru.rambler.popcorn.sdk.presentation.widgets;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import ru.rambler.popcorn.sdk.R;

public class TitlelessDatePickerDialog extends DatePickerDialog {

    public TitlelessDatePickerDialog(Context context, OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
        super(
                context,
                R.style.Theme_Popcorn_Main_DatePickerDialog,
                callBack, year,
                monthOfYear,
                dayOfMonth
        );
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int month, int day) {

        // The title is cleared after the superclass handles the change, so any title set there is
        // removed.
        super.onDateChanged(view, year, month, day);
        // Keep the dialog without a title after the date changes
        setTitle(null);
    }

}
