/*
 * Step that takes a four-digit code and passes it to SmsCodePresenter for checking. The title
 * shows the value the intention stored through setSmsCode. Typing the fourth digit submits at
 * once, and acceptance returns the activity's result.
 */
package ru.rambler.buyticket.presentation.screens.promocode.fragments;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.OnTextChanged;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.di.AppComponent;
import ru.rambler.buyticket.presentation.screens.promocode.presenter.SmsCodePresenter;
import ru.rambler.buyticket.presentation.screens.promocode.view.SmsCodeView;
import ru.rambler.kassa.ui.base.BasePresenter;

public class SmsCodeInputFragment extends BasePromoCodeFragment implements SmsCodeView {

    @Override
    public BasePresenter createPresenter() {
        return providePresenter();
    }

    public SmsCodePresenter providePresenter() {
        return AppComponent.get().smsCodePresenter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setRawInputType asks for a numeric keyboard without changing how the text is handled.
        // The length filter caps input at four characters, the exact length isCodeComplete waits
        // for.
        inputEditText.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        inputEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        showInfoText(getResources().getString(R.string.sms_will_be_sent_tip));
    }

    @OnTextChanged({R.id.promo_code_input})
    void onInputTextChanged(CharSequence codeLength) {
        boolean codeComplete = isCodeComplete(codeLength);
        clearInfo();
        inputEditText.setTextColor(ContextCompat.getColor(getActivity(), R.color.global_text_dark));

        // A complete code is submitted right away
        if (codeComplete) {
            // Next is disabled before the automatic submit so a tap cannot send the same code
            // again while the check runs. Any edit first clears the previous error text and
            // colour.
            setNextEnabled(false);
            onNextButtonClicked();
        }
    }

    @Override
    public void onNextButtonClicked() {
        ((SmsCodePresenter) getPresenter()).observableTransformer();
    }

    @Override
    public void onPromoCodeAccepted() {
        super.onPromoCodeAccepted();
        getPromocodeActivity().returnResult();
    }

    @Override
    public String getTitleText() {
        return getIntention().getSmsCode();
    }

    @Override
    public String getInputText() {
        return inputEditText.getText().toString();
    }

    @Override
    public int getHintRes() {
        return R.string.hint_sms_code;
    }

    @Override
    public int getButtonTextRes() {
        return R.string.done;
    }

    @Override
    protected boolean canSubmit() {
        return isCodeComplete(getInputText());
    }

    private boolean isCodeComplete(CharSequence codeLength) {
        return codeLength.length() == 4;
    }
}
