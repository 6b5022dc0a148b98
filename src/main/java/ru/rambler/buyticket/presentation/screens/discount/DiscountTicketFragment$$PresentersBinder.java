/*
 * Connects DiscountTicketFragment to Moxy's presenter handling. getPresenterFields returns a
 * single PresenterBinding that describes the fragment's presenter field. Moxy calls
 * providePresenter to create the presenter through the fragment's createPresenter, then calls bind
 * to write it into the fragment's presenter field. That field must therefore stay accessible from
 * this class.
 */
package ru.rambler.buyticket.presentation.screens.discount;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import ru.rambler.buyticket.presentation.screens.discount.presenter.DiscountTicketPresenter;

public class DiscountTicketFragment$$PresentersBinder extends PresenterBinder<DiscountTicketFragment> {

    public class PresenterBinding extends PresenterField<DiscountTicketFragment> {
        @Override // moxy.presenter.PresenterField
        public void bind(DiscountTicketFragment discountTicketFragment, MvpPresenter mvpPresenter) {
            // The cast relies on Moxy passing back the DiscountTicketPresenter made by
            // providePresenter.
            discountTicketFragment.presenter = (DiscountTicketPresenter) mvpPresenter;
        }

        @Override // moxy.presenter.PresenterField
        public MvpPresenter<?> providePresenter(DiscountTicketFragment discountTicketFragment) {
            return discountTicketFragment.createPresenter();
        }

        public PresenterBinding() {
            super("presenter", null, DiscountTicketPresenter.class);
        }
    }

    @Override // moxy.PresenterBinder
    public List<PresenterField<? super DiscountTicketFragment>> getPresenterFields() {
        // The list is sized for its single binding.
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new PresenterBinding());
        return arrayList;
    }
}
