/*
 * Base class for sign-in screens that wires a shared header: a close control finishes the host
 * activity, an optional back control triggers back navigation, and up to three social-network
 * buttons forward taps to the host activity. The listener is captured in onAttach, and the wiring
 * runs in onViewCreated after the superclass call, once the view exists. Subclasses hide the back
 * control by overriding isBackButtonVisible. They can map a validation pair onto an input field
 * with applyPairState.
 */
package ru.rambler.kinoteatr_auth.base

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import ru.rambler.kinoteatr_auth.R
import ru.rambler.kinoteatr_auth.presentation.SocialNetworkListener
import ru.rambler.kinoteatr_auth.presentation.widgets.AuthEditText

abstract class BaseAuthFragment<VM : BaseViewModel> : BaseAuthFragmentGeneric<VM>() {

    private lateinit var socialNetworkListener: SocialNetworkListener

    /**
     * Показывать кнопу возврата назад на экране
     */
    protected open val isBackButtonVisible: Boolean = true


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must implement SocialNetworkListener, or this cast throws
        // ClassCastException. It has to run before initListeners, because the click handlers read
        // this lateinit field.
        socialNetworkListener = context as SocialNetworkListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListeners()
    }

    /**
     * The first value is the validity flag and the second is a string resource id. For example,
     * (false, someStringRes) shows that text as the field error, while (true, anything) clears the
     * error and ignores the id.
     */
    protected fun applyPairState(editText: AuthEditText, pair: Pair<Boolean, Int>) {
        when (pair.first) {
            true -> editText.clearErrorState()
            false -> editText.setErrorState(editText.context.getString(pair.second))
        }
    }

    private fun initListeners() {
        // signInClose and signInBack are dereferenced directly, so every subclass layout must
        // contain them. The social buttons use ?. and may be absent.
        requireView().findViewById<TextView>(R.id.signInClose)
            .setOnClickListener {
                activity?.finish()
            }
        if (isBackButtonVisible) {
            requireView().findViewById<TextView>(R.id.signInBack).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.signInBack).setOnClickListener {
                requireActivity().onBackPressed()
            }
        } else {
            requireView().findViewById<TextView>(R.id.signInBack).visibility = View.GONE
        }
        requireView().findViewById<ImageView>(R.id.btnSocialFb)?.setOnClickListener {
            socialNetworkListener.onFbClicked()
        }
        requireView().findViewById<ImageView>(R.id.btnSocialVk)?.setOnClickListener {
            socialNetworkListener.onVkClicked()
        }
        requireView().findViewById<ImageView>(R.id.btnSocialGmail)?.setOnClickListener {
            socialNetworkListener.onGmailClicked()
        }
    }
}
