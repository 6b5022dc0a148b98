/*
 * Tells Moxy that the fragment has one presenter field to fill. providePresenter creates a fresh
 * GoodsCategoryPresenter with no arguments, and bind writes the presenter Moxy hands back into the
 * fragment's goodsCategoryPresenter field.
 */
package ru.rambler.buyticket.presentation.screens.goods.categorygoods;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class GoodsCategoryFragment$$PresentersBinder extends PresenterBinder<GoodsCategoryFragment> {

    @Override
    public List<PresenterField<? super GoodsCategoryFragment>> getPresenterFields() {
        List<PresenterField<? super GoodsCategoryFragment>> presenters = new ArrayList<>(1);
        presenters.add(new GoodsCategoryPresenterField());
        return presenters;
    }

    public class GoodsCategoryPresenterField extends PresenterField<GoodsCategoryFragment> {

        public GoodsCategoryPresenterField() {
            super("goodsCategoryPresenter", null, GoodsCategoryPresenter.class);
        }

        @Override
        public void bind(GoodsCategoryFragment target, MvpPresenter presenter) {
            target.goodsCategoryPresenter = (GoodsCategoryPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(GoodsCategoryFragment delegateTarget) {
            return new GoodsCategoryPresenter();
        }
    }
}
