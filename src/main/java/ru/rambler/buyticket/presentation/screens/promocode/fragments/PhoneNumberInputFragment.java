/*
 * The phone-number step of the promo-code screens. The user types a number, and the Next button is
 * enabled only once TicketUtils.isFullPhone accepts the text. A click asks the CooldownPresenter
 * to request an SMS code. State comes back through the CooldownView callbacks: setCountdownVisible
 * sets the sending flag that freezes validation and submission, showTimeLeft and
 * onCountdownFinished rewrite the button label, and setResendAvailable shows the attempts left.
 * When the code is accepted, the host PromocodeActivity is switched to the SMS code screen.
 */
package ru.rambler.buyticket.presentation.screens.promocode.fragments;

import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.content.ContextCompat;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.di.AppComponent;
import ru.rambler.buyticket.presentation.screens.promocode.PromocodeActivity;
import ru.rambler.buyticket.presentation.screens.promocode.presenter.CooldownPresenter;
import ru.rambler.buyticket.presentation.screens.promocode.view.CooldownView;
import ru.rambler.buyticket.utils.DateFormatter;
import ru.rambler.buyticket.utils.PhoneInputFilter;
import ru.rambler.buyticket.utils.TicketUtils;

public class PhoneNumberInputFragment extends BasePromoCodeFragment implements CooldownView {
    /**
     * Only setCountdownVisible writes this flag. While it is true, text edits leave the button and
     * info text alone, and canSubmit returns false.
     */
    private boolean sending = false;

    @Override
    public CooldownPresenter createPresenter() {
        return AppComponent.getInstance().getCooldownPresenter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The formatting watcher is registered before the validation watcher below, so both run on
        // every edit.
        this.inputEditText.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
        this.inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // While a request is in flight, edits do not change the button state, the info
                // line or the text colour.
                if (!PhoneNumberInputFragment.this.sending) {
                    boolean isFullPhone = TicketUtils.isFullPhone(String.valueOf(s));
                    PhoneNumberInputFragment.this.setNextEnabled(isFullPhone);
                    // Any accepted edit clears the info text and resets the text colour to the
                    // dark default.
                    PhoneNumberInputFragment.this.clearInfo();
                    PhoneNumberInputFragment.this.inputEditText.setTextColor(ContextCompat.getColor(PhoneNumberInputFragment.this.getActivity(), R.color.global_text_dark));
                }
            }

            @Override
            public void afterTextChanged(Editable editableText) {
            }
        });
        this.inputEditText.setRawInputType(3);
        // setFilters replaces any earlier filters, so PhoneInputFilter is the only one left on the
        // field.
        this.inputEditText.setFilters(new InputFilter[]{new PhoneInputFilter()});
        // The field is prefilled from the intention's getSmsCode value, or with "+7" when that is
        // null or empty. Because the watchers are already attached, this setText also computes the
        // initial Next state.
        String phone = getIntention().getSmsCode();
        if (!TextUtils.isEmpty(phone)) {
            this.inputEditText.setText(phone);
        } else {
            this.inputEditText.setText("+7");
        }
        // This moves the cursor to the end so typing appends to the prefilled text.
        this.inputEditText.setSelection(this.inputEditText.getText().length());
    }

    @Override
    public void onPromoCodeAccepted() {
        // The cast requires the host to be a PromocodeActivity; any other activity throws
        // ClassCastException here.
        super.onPromoCodeAccepted();
        ((PromocodeActivity) getActivity()).showSmsCodeScreen();
    }

    @Override
    public void onNextButtonClicked() {
        ((CooldownPresenter) getPresenter()).requestSmsCode();
    }

    @Override
    public String getInputText() {
        return this.inputEditText.getText().toString();
    }

    @Override
    public String getTitleText() {
        return getResources().getString(R.string.title_phone_number);
    }

    @Override
    public int getButtonTextRes() {
        return R.string.send;
    }

    @Override
    public int getHintRes() {
        return R.string.hint_phone_number;
    }

    @Override
    public boolean canSubmit() {
        // Both conditions must hold. For example, a full number typed while sending still returns
        // false.
        return TicketUtils.isFullPhone(getInputText()) && !this.sending;
    }

    @Override
    public void setResendAvailable(boolean isCooldown) {
        // When true, it shows the plural text for the intention's attempts-left count, which picks
        // the plural form and fills in the number. When false, it clears the info line.
        if (isCooldown) {
            int total = getIntention().getAttemptsLeft();
            showInfoText(getResources().getQuantityString(R.plurals.plurals_number_of_phone_verification_attempts, total, new Object[]{Integer.valueOf(total)}));
            return;
        }
        clearInfo();
    }

    @Override
    public void showTimeLeft(long millisLeft) {
        if (this.nextButton != null) {
            // The label becomes the button text, a space, then the R.string.sec template filled
            // with DateFormatter.formatSeconds of the remaining millis. The null check skips this
            // when no button is bound.
            this.nextButton.setText(getString(getButtonTextRes()).concat(" ").concat(String.format(getResources().getString(R.string.sec), DateFormatter.formatSeconds(millisLeft))));
            this.nextButton.setTextColor(ContextCompat.getColor(this.nextButton.getContext(), R.color.black));
        }
    }

    @Override
    public void onCountdownFinished() {
        // This restores the plain button label and the white text colour that showTimeLeft
        // replaced.
        this.nextButton.setText(getButtonTextRes());
        this.nextButton.setTextColor(ContextCompat.getColor(this.nextButton.getContext(), R.color.white));
    }

    @Override
    public void setCountdownVisible(boolean sending) {

        // This is the only place the sending flag changes; the text watcher and canSubmit read it.
        this.sending = sending;
    }
}
