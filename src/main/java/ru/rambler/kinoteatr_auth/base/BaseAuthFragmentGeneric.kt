package ru.rambler.kinoteatr_auth.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Base of the sign-in screens: inflates layoutId and hands out the screen's view model. Screens
 * name the view model's source under different names; each default passes on to the next, ending
 * in createViewModel.
 */
abstract class BaseAuthFragmentGeneric<VM : BaseViewModel> : Fragment() {

    abstract val layoutId: Int

    open fun createViewModel(): VM =
        throw IllegalStateException("${javaClass.simpleName} has no view model")

    open fun getBaseViewModel(): BaseViewModel = createViewModel()

    open fun getPresenter(): BaseViewModel = getBaseViewModel()

    @Suppress("UNCHECKED_CAST")
    open val viewModel: VM
        get() = getPresenter() as VM

    fun obtainViewModel(): BaseViewModel = viewModel

    open fun findViewById(id: Int): View? = view?.findViewById(id)

    open fun clearViewCache() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layoutId, container, false)
}
