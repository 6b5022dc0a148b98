/*
 * Keeps one flag for whether the buyer accepted the terms. getAgreementItem renders it as a row
 * whose count carries AGREEMENT_POSITION. When the view reports that row switched,
 * setAgreementChecked stores the new state, which getAgreementState then reports.
 */
package ru.rambler.buyticket.domain.interactor;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.domain.ResourceManager;
import ru.rambler.buyticket.presentation.screens.checkout.list.item.CheckoutItem;
import ru.rambler.buyticket.presentation.screens.checkout.list.item.CounterItem;
import ru.rambler.buyticket.utils.RequestCreator;

/**
 * The buyer's consent to the terms of purchase, asked on the checkout.
 */
public class CheckoutAgreementInteractor {

    /**
     * The id the agreement row hands back when it is switched.
     */
    public static final int AGREEMENT_POSITION = 0;

    private final RequestCreator requestCreator;
    private final ResourceManager resources;
    /**
     * Starts false, so the terms count as not accepted until the row is switched on.
     */
    private boolean agreed;

    public CheckoutAgreementInteractor(RequestCreator requestCreator, ResourceManager resources) {
        this.requestCreator = requestCreator;
        this.resources = resources;
    }

    public CheckoutItem getAgreementItem() {
        return CounterItem.builder()
                .setLabel(resources.getString(R.string.checkout_agreement))
                .setEnabled(agreed)
                .setCount(AGREEMENT_POSITION)
                .build();
    }

    public void setAgreementChecked(int position, boolean isChecked) {
        // Switches for any other id are ignored: (0, true) sets the flag, while (1, true) leaves
        // it as it was.
        if (position == AGREEMENT_POSITION) {
            agreed = isChecked;
        }
    }

    public boolean getAgreementState() {
        return agreed;
    }
}
