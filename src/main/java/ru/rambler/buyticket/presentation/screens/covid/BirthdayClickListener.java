/*
 * Opens a date picker set to today when the birthday field is clicked. It then writes the chosen
 * date into the field as dd.MM.YYYY and passes Joda's ISO string for it to changeTextListener.
 * setText also fires the TextWatcher that UserInfoEditText.bind attached to the same field, so the
 * listener first gets the displayed text and then the ISO string. The ISO string is therefore the
 * value it ends with.
 */
package ru.rambler.buyticket.presentation.screens.covid;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

import kotlin.jvm.functions.Function1;

import org.joda.time.DateTime;

final class BirthdayClickListener implements android.view.View.OnClickListener {

    final EditText text;
    final UserInfoEditText userInfoEditText;
    final PaymentUserInfoUi paymentUserInfoUi;
    final Function1 changeTextListener;
    final int hintResId;

    @Override
    public final void onClick(View view) {
        DateTime now = DateTime.now();
        Context context = this.text.getContext();
        DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public final void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
                // DatePicker months run 0 to 11, while Joda months run 1 to 12. For example, year
                // 1990, month 4, day 12 gives 12.05.1990. Time of day and zone come from the
                // current moment.
                DateTime dateTime = new DateTime().withYear(year).withMonthOfYear(month + 1).withDayOfMonth(dayOfMonth);
                BirthdayClickListener.this.text.setText(dateTime.toString("dd.MM.YYYY"));
                Function1 changeListener = BirthdayClickListener.this.changeTextListener;
                String dateString = dateTime.toString();
                changeListener.invoke(dateString);
            }
        };
        // Subtracting 1 turns Joda's 1-based month back into the picker's 0-based month.
        new DatePickerDialog(context, onDateSetListener, now.getYear(), now.getMonthOfYear() - 1, now.getDayOfMonth()).show();
    }

    BirthdayClickListener(EditText editText, UserInfoEditText userInfoEditText, PaymentUserInfoUi paymentUserInfoUi, Function1 changeTextListener, int hintResId) {
        this.text = editText;
        this.userInfoEditText = userInfoEditText;
        this.paymentUserInfoUi = paymentUserInfoUi;
        this.changeTextListener = changeTextListener;
        this.hintResId = hintResId;
    }
}
