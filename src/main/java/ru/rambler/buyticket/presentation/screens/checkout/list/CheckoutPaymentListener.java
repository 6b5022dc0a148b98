package ru.rambler.buyticket.presentation.screens.checkout.list;

public interface CheckoutPaymentListener {

    /**
     * Called with the code of the payment type whose row was tapped.
     */
    void onPaymentSelected(String paymentType);

    /**
     * Called when the "save card" box of the selected payment type changes.
     */
    void onSaveCardChanged(boolean isChecked);

    /**
     * Called with the index of the bonus amount chosen on the slider.
     */
    void onSpasiboAmountChanged(int position);

    /**
     * Called after the bonus payment row was chosen, to warn about paying with bonuses.
     */
    void onSpasiboConfirmed();
}
