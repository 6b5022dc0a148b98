/*
 * Connects the shopping cart fragment's `presenter` property to Moxy. `getPresenterFields` reports
 * a single field. That field gets its instance from the fragment's `providePresenter` and writes
 * it back into `view.presenter`.
 */
package ru.rambler.buyticket.presentation.screens.goods.shoppingcart

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `ShoppingCartFragment$$PresentersBinder` : PresenterBinder<ShoppingCartFragment>() {

  override fun getPresenterFields(): MutableList<PresenterField<in ShoppingCartFragment>> {
    val presenters = arrayListOf<PresenterField<in ShoppingCartFragment>>()

    presenters.add(ShoppingCartPresenterField())

    return presenters
  }

  /**
   * The name "presenter" is the name of the fragment property that `bind` fills.
   */
  inner class ShoppingCartPresenterField : PresenterField<ShoppingCartFragment>("presenter", null, ShoppingCartPresenter::class.java) {

    override fun bind(view: ShoppingCartFragment, presenter: MvpPresenter<*>) {
      // If Moxy passes a presenter of any other type, this cast throws a ClassCastException.
      view.presenter = presenter as ShoppingCartPresenter
    }

    override fun providePresenter(delegateTarget: ShoppingCartFragment): MvpPresenter<*> {
      return delegateTarget.providePresenter()
    }
  }
}
