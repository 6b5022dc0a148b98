/*
 * Wires Moxy's presenter injection for BonusCardsListFragment. getPresenterFields returns a single
 * field descriptor. Moxy uses that descriptor to have the fragment build its presenter through
 * providePresenter, and then to write that presenter into the fragment's presenter field.
 */
package ru.rambler.popcorn.sdk.presentation.screens.bonuscards.bonuscardslist;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

/**
 * Tells Moxy which presenter field of BonusCardsListFragment to fill.
 */
public class BonusCardsListFragment$$PresentersBinder extends PresenterBinder<BonusCardsListFragment> {

    @Override
    public List<PresenterField<? super BonusCardsListFragment>> getPresenterFields() {
        List<PresenterField<? super BonusCardsListFragment>> presenters = new ArrayList<>(1);
        presenters.add(new BonusCardsListPresenterField());
        return presenters;
    }

    public class BonusCardsListPresenterField extends PresenterField<BonusCardsListFragment> {

        public BonusCardsListPresenterField() {
            super("presenter", null, BonusCardsListPresenter.class);
        }

        @Override
        public void bind(BonusCardsListFragment target, MvpPresenter presenter) {
            // The downcast holds because this field declares BonusCardsListPresenter as its class
            // and gets its presenters from providePresenter.
            target.presenter = (BonusCardsListPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(BonusCardsListFragment delegateTarget) {
            // Delegates to the fragment so that the presenter gets the fragment's injected
            // dependencies.
            return delegateTarget.providePresenter();
        }
    }
}
