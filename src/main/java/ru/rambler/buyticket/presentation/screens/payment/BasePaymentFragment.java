/*
 * Base fragment for payment steps that reaches the host activity as router, intention source and
 * DI component provider; hosting it outside PaymentActivity makes these casts throw
 * ClassCastException.
 */
package ru.rambler.buyticket.presentation.screens.payment;

import ru.rambler.buyticket.di.PaymentComponent;
import ru.rambler.kassa.ui.base.StateViewFragment;

public abstract class BasePaymentFragment<T extends BasePaymentPresenter> extends StateViewFragment<T> implements PaymentScreen {

    @Override
    public PaymentActivityView getPaymentActivity() {
        return (PaymentActivityView) getActivity();
    }

    @Override
    public PaymentIntention getIntention() {
        return getPaymentActivity().getIntention();
    }

    public PaymentComponent getComponent() {
        return ((PaymentActivity) getActivity()).getDiComponent();
    }
}
