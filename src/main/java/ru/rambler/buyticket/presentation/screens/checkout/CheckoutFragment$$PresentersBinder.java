/*
 * Tells Moxy how to supply CheckoutFragment's presenter. The one field descriptor, tagged
 * "checkoutPresenter" with a null second argument, gets the presenter from the fragment's
 * createPresenter and writes it into the fragment's checkoutPresenter field.
 */
package ru.rambler.buyticket.presentation.screens.checkout;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class CheckoutFragment$$PresentersBinder extends PresenterBinder<CheckoutFragment> {
    @Override
    public List<PresenterField<? super CheckoutFragment>> getPresenterFields() {
        List<PresenterField<? super CheckoutFragment>> presenters = new ArrayList<>(1);

        presenters.add(new CheckoutPresenterField());
        return presenters;
    }

    public class CheckoutPresenterField extends PresenterField<CheckoutFragment> {
        public CheckoutPresenterField() {
            super("checkoutPresenter", null, CheckoutPresenter.class);
        }

        @Override
        public void bind(CheckoutFragment target, MvpPresenter presenter) {
            target.checkoutPresenter = (CheckoutPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(CheckoutFragment target) {
            // Creation is left to the fragment, so the injection inside createPresenter runs
            // before the presenter is built.
            return target.createPresenter();
        }
    }
}
