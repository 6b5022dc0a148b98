/*
 * Lists for Moxy the single presenter field of AddBonusTicketActivity. getPresenterFields returns
 * one PresenterBinding. Its providePresenter asks the activity's createPresenter for the instance,
 * and bind writes that instance into the activity.
 */
package ru.rambler.buyticket.presentation.screens.tickets.bonus_ticket;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

/**
 * Tells Moxy which presenter field of AddBonusTicketActivity to fill.
 */
public class AddBonusTicketActivity$$PresentersBinder extends PresenterBinder<AddBonusTicketActivity> {

    @Override
    public List<PresenterField<? super AddBonusTicketActivity>> getPresenterFields() {
        List<PresenterField<? super AddBonusTicketActivity>> presenters = new ArrayList<>(1);
        presenters.add(new PresenterBinding());
        return presenters;
    }

    public class PresenterBinding extends PresenterField<AddBonusTicketActivity> {

        public PresenterBinding() {
            // Registers the binding under the name "presenter" for AddBonusTicketPresenter.
            super("presenter", null, AddBonusTicketPresenter.class);
        }

        @Override
        public void bind(AddBonusTicketActivity target, MvpPresenter presenter) {
            // Assigns the field directly, so the activity's presenter field must not be private.
            target.presenter = (AddBonusTicketPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(AddBonusTicketActivity delegateTarget) {
            return delegateTarget.createPresenter();
        }
    }
}
