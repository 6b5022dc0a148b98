/*
 * Lets Moxy create and inject the presenter of SnackBarMainFragment through a single
 * PresenterField for its presenter property. When Moxy needs a new presenter, providePresenter
 * calls the fragment's createPresenter. bind then casts the presenter it receives to
 * SnackBarMainPresenter and stores it in the fragment's presenter field.
 */
package ru.rambler.buyticket.presentation.screens.goods.allgoods.snack

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `SnackBarMainFragment$$PresentersBinder` : PresenterBinder<SnackBarMainFragment>() {
    public override fun getPresenterFields(): List<PresenterField<in SnackBarMainFragment>> {
        val binding = ArrayList<PresenterField<in SnackBarMainFragment>>(1)
        run {
            binding.add(PresenterBinding())
        }
        return binding as List<PresenterField<in SnackBarMainFragment>>
    }

    /**
     * The field is named "presenter", has a null tag, and is declared with the class
     * SnackBarMainPresenter.
     */
    inner class PresenterBinding : PresenterField<Any>("presenter", null, SnackBarMainPresenter::class.java) {
        override fun bind(target: Any, presenter: MvpPresenter<*>) {
            run {
                run {
                    assignPresenter(target as SnackBarMainFragment, presenter)
                }
            }
        }

        override fun providePresenter(delegateTarget: Any): MvpPresenter<*> {
            return run {
                run {
                    providePresenterFor(delegateTarget as SnackBarMainFragment)
                }
            }
        }

        public fun assignPresenter(target: SnackBarMainFragment, presenter: MvpPresenter<*>) {
            // Throws ClassCastException if Moxy hands over a presenter of any other type.
            target.presenter = presenter as SnackBarMainPresenter
        }

        public fun providePresenterFor(target: SnackBarMainFragment): MvpPresenter<*> {
            return run {
                target.createPresenter()
            }
        }
    }
}
