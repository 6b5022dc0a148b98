/*
 * Lets Moxy create the fragment's presenter and attach it. getPresenterFields returns one field
 * binding. Its providePresenter asks the fragment to build the presenter, and bind stores the
 * result in the fragment's presenter property.
 */
package ru.rambler.buyticket.presentation.screens.goods.allgoods.snack.combo

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `ComboFinalFragment$$PresentersBinder` : PresenterBinder<ComboFinalFragment>() {
	override fun getPresenterFields(): MutableList<PresenterField<in ComboFinalFragment>> {
		val presenters = mutableListOf<PresenterField<in ComboFinalFragment>>()

		presenters.add(PresenterFieldBinding())
		return presenters
	}

	inner class PresenterFieldBinding : PresenterField<ComboFinalFragment>("presenter", null, ComboFinalPresenter::class.java) {
		override fun bind(delegate: ComboFinalFragment, presenter: MvpPresenter<*>) {
			// The cast throws ClassCastException if the presenter passed in is not a
			// ComboFinalPresenter.
			delegate.presenter = (presenter as ComboFinalPresenter)
		}

		override fun providePresenter(delegate: ComboFinalFragment): MvpPresenter<*> {
			return delegate.providePresenter()
		}
	}
}
