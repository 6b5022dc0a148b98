/*
 * Tells Moxy how to fill GoodsFragment's one presenter field. getPresenterFields returns a single
 * descriptor: its providePresenter calls the fragment's createGoodsPresenter, and its bind writes
 * the result into goodsPresenter.
 */
package ru.rambler.buyticket.presentation.screens.goods.allgoods;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class GoodsFragment$$PresentersBinder extends PresenterBinder<GoodsFragment> {

	@Override
	public List<PresenterField<? super GoodsFragment>> getPresenterFields() {
		// Capacity 1 matches the single @InjectPresenter field in GoodsFragment.
		List<PresenterField<? super GoodsFragment>> presenters = new ArrayList<>(1);
		presenters.add(new GoodsPresenterField());
		return presenters;
	}

	public class GoodsPresenterField extends PresenterField {

		public GoodsPresenterField() {
			// The field is described by the name goodsPresenter, a null second argument and the
			// GoodsPresenter class.
			super("goodsPresenter", null, GoodsPresenter.class);
		}

		@Override
		public void bind(Object target, MvpPresenter presenter) {
			this.setPresenter((GoodsFragment) target, presenter);
		}

		@Override
		public MvpPresenter providePresenter(Object delegated) {
			return this.createPresenter((GoodsFragment) delegated);
		}
	
		public void setPresenter(GoodsFragment target, MvpPresenter presenter) {
			// The cast throws ClassCastException if Moxy hands over a presenter of another type.
			target.goodsPresenter = (GoodsPresenter) presenter;
		}

		public MvpPresenter<?> createPresenter(GoodsFragment delegated) {
			return delegated.createGoodsPresenter();
		}
	}
}
