/*
 * First step of the flow: the user types a promo code, or clears the field to remove one already
 * on the order, and PromoCodePresenter applies or removes it. The next button and its label follow
 * the text and whether the order's promo is valid. On acceptance the activity returns its result
 * and closes.
 */
package ru.rambler.buyticket.presentation.screens.promocode.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.OnTextChanged;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.di.AppComponent;
import ru.rambler.buyticket.presentation.screens.promocode.PromocodeIntention;
import ru.rambler.buyticket.presentation.screens.promocode.presenter.PromoCodePresenter;
import ru.rambler.buyticket.presentation.screens.promocode.view.PromoCodeView;
import ru.rambler.kassa.ui.base.BasePresenter;

public class PromoCodeInputFragment extends BasePromoCodeFragment implements PromoCodeView {

    @Override
    public BasePresenter createPresenter() {
        return providePresenter();
    }

    public PromoCodePresenter providePresenter() {
        return AppComponent.get().promoCodePresenter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Disabling comes after the base setup and before prefilling, so an empty field starts
        // disabled while prefilled text re-enables next through the text watcher.
        setNextEnabled(false);
        prefillPromoCode();
    }

    @Override
    public String getInputText() {
        return inputEditText.getText().toString().trim();
    }

    @Override
    public String getTitleText() {
        return getResources().getString(R.string.title_pay_promocode);
    }

    @Override
    public int getButtonTextRes() {
        // The done label means a submit will remove the applied code: the order has a valid promo
        // and the field is empty. For example, with a valid code applied, the label reads done on
        // an empty field and apply as soon as anything is typed.
        if (getIntention() != null && getIntention().getPromoCode() != null && getIntention().getPromoCode().isPromoValid()
                && getInputText().length() == 0) {
            return R.string.done;
        }
        return R.string.apply;
    }

    @Override
    public int getHintRes() {
        return R.string.promocode_hint;
    }

    @Override
    public void onNextButtonClicked() {
        ((PromoCodePresenter) getPresenter()).observableTransformer();
    }

    @OnTextChanged({R.id.promo_code_input})
    void onInputTextChanged(CharSequence nextValue) {
        // An empty field can be submitted only when there is a valid code to remove. Any typed
        // text clears an earlier error and its red colour.
        if (nextValue.length() == 0) {
            if (getIntention().getPromoCode() != null && getIntention().getPromoCode().isPromoValid()) {
                setNextEnabled(true);
            } else {
                setNextEnabled(false);
            }
        } else {
            clearInfo();
            inputEditText.setTextColor(ContextCompat.getColor(getActivity(), R.color.global_text_dark));
            setNextEnabled(true);
        }
        nextButton.setText(getButtonTextRes());
    }

    @Override
    public void onPromoCodeAccepted() {
        super.onPromoCodeAccepted();
        getPromocodeActivity().returnResult();
    }

    private void prefillPromoCode() {
        PromocodeIntention intention = getIntention();
        String promoCodeValue = intention.getPromoCodeInput();
        if (!TextUtils.isEmpty(promoCodeValue) && intention.getPromoCode() != null
                && intention.getPromoCode().isPromoValid()) {
            // Setting the text fires onInputTextChanged, which clears the info line, so the
            // availability note must be shown after it.
            inputEditText.setText(promoCodeValue);
            inputEditText.setSelection(promoCodeValue.length());
            showInfoText(getResources().getString(R.string.promocode_available));
        }
    }

    @Override
    public boolean canSubmit() {
        return true;
    }
}
