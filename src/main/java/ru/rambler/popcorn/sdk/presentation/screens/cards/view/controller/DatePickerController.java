/*
 * Shows a titleless date picker dialog limited to a date range, and recolours its header when the
 * theme changes. showDatePicker builds the dialog, keeps its DatePicker in a field and registers
 * this controller with the AppComponent registry. applyTheme tints that picker while it is shown,
 * and the dismiss listener unregisters the controller and clears the field. toDateTime converts
 * the dialog's zero-based month back into a Joda date.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.view.controller;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;

import org.joda.time.DateTime;

import ru.rambler.popcorn.sdk.AppComponent;
import ru.rambler.popcorn.sdk.data.model.theme.ColorSchemeExtra;
import ru.rambler.popcorn.sdk.data.model.theme.ThemeColors;
import ru.rambler.popcorn.sdk.presentation.widgets.TitlelessDatePickerDialog;
import ru.rambler.popcorn.sdk.support.ViewTinter2;

public class DatePickerController implements AppComponent.CardScheduleListener {

    private DatePicker datePicker;

    private AppComponent dateSelectionRegistry;

    public DatePickerController(AppComponent registry) {
        dateSelectionRegistry = registry;
    }


    public void showDatePicker(Context context,
                               DateTime selectedDate,
                               DateTime startDate,
                               DateTime actualDate,
                               DatePickerDialog.OnDateSetListener onDateSetListener) {
        TitlelessDatePickerDialog datePickerDialog =
                new TitlelessDatePickerDialog(
                        context,
                        onDateSetListener,
                        selectedDate.getYear(),
                        selectedDate.getMonthOfYear() - 1,
                        selectedDate.getDayOfMonth());

        datePicker = datePickerDialog.getDatePicker();

        // The minimum is the earlier of startDate and actualDate, and the maximum is always
        // actualDate. When startDate is not earlier, the range shrinks to actualDate alone.
        DateTime minDateTime = startDate.getMillis() < actualDate.getMillis() ? startDate : actualDate;

        datePicker.setMinDate(minDateTime.getMillis());
        datePicker.setMaxDate(actualDate.getMillis());

        // Registers on every show, after datePicker is assigned, so theme changes recolour the
        // latest dialog; dismissing it unregisters and drops the picker.
        dateSelectionRegistry.addListener(this);
        final DatePicker shownPicker = datePicker;
        datePickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dateSelectionRegistry.removeListener(DatePickerController.this);
                // The field is cleared only while it still holds this dialog's picker, so
                // dismissing an older dialog keeps a newer dialog's picker.
                if (datePicker == shownPicker) {
                    datePicker = null;
                }
            }
        });

        datePickerDialog.show();
    }

    public DateTime toDateTime(int year, int month, int day) {
        // Takes the picker's zero-based month, so (y, 2, 15) gives 15 March of year y at the
        // current time of day.
        return DateTime.now().withYear(year).withMonthOfYear(month + 1).withDayOfMonth(day);
    }

    @Override
    public void applyTheme(ThemeColors themeColors, ColorSchemeExtra colorSchemeExtra) {
        // The field is null between shows, so a theme change with no dialog open does nothing.
        if (datePicker != null) {
            ViewTinter2.setDatePickerHeaderColor(datePicker, themeColors.getHeaderColor());
        }
    }
}
