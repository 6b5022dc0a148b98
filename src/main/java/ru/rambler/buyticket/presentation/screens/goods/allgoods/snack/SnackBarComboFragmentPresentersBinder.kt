/*
 * Wires the fragment's presenter field into Moxy. getPresenterFields returns one binding, for the
 * field named presenter. That binding creates the presenter through the fragment's
 * providePresenter and stores it in the fragment's lateinit field.
 */
package ru.rambler.buyticket.presentation.screens.goods.allgoods.snack

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `SnackBarComboFragment$$PresentersBinder` : PresenterBinder<SnackBarComboFragment>() {

    inner class PresenterFieldBinding : PresenterField<SnackBarComboFragment>("presenter", null, SnackBarComboPresenter::class.java) {

        override fun bind(target: SnackBarComboFragment, presenter: MvpPresenter<*>) {
            setPresenter(target, presenter)
        }

        override fun providePresenter(target: SnackBarComboFragment): MvpPresenter<*> {
            return instantiatePresenter(target)
        }

        fun instantiatePresenter(target: SnackBarComboFragment): MvpPresenter<*> {
            return target.providePresenter()
        }

        fun setPresenter(target: SnackBarComboFragment, presenter: MvpPresenter<*>) {
            // Throws ClassCastException if the presenter passed in is not a
            // SnackBarComboPresenter.
            target.presenter = presenter as SnackBarComboPresenter
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in SnackBarComboFragment>> {
        val presenters = ArrayList<PresenterField<in SnackBarComboFragment>>(1)
        presenters.add(PresenterFieldBinding())
        return presenters
    }
}
