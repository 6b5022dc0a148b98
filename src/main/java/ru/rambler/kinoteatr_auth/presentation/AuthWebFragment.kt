/*
 * Shows a social-network login page in a WebView and reports each URL change to AuthWebViewModel,
 * then renders the state it publishes. The SocialNetworkAuth comes in through the arguments set by
 * newInstance and is handed to the view model before the WebView is configured and state is
 * observed. The observer loads the auth URL when shouldLoadUrl is set and shows either the WebView
 * or the progress bar. On an error message it clears cookies and finishes the activity. The view
 * model is supplied by the app component through a factory that accepts only that class.
 */
package ru.rambler.kinoteatr_auth.presentation

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import ru.rambler.kinoteatr_auth.R
import ru.rambler.kinoteatr_auth.base.BaseAuthFragment
import ru.rambler.kinoteatr_auth.di.AppComponent
import ru.rambler.kinoteatr_auth.model.SocialNetworkAuth
import ru.rambler.kinoteatr_auth.presentation.viewmodel.AuthWebViewModel
import ru.rambler.kinoteatr_auth.util.LiveDataExtKt.observeNonNull

@SuppressLint("SetJavaScriptEnabled")
class AuthWebFragment : BaseAuthFragment<AuthWebViewModel>() {


    /**
     * Scoped to this fragment, so the factory runs only when no instance is cached yet.
     */
    override fun createViewModel(): AuthWebViewModel =
        ViewModelProviders.of(
            this,
            AuthWebViewModelFactory(
                AuthWebViewModel::class.java,
                this
            )
        ).get(AuthWebViewModel::class.java)

    override val layoutId: Int
        get() = R.layout.fragment_auth_web

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is a cast to a non-null type, so it throws if the arguments or the key are missing.
        // The fragment must therefore be built with newInstance.
        val socialNetworkAuth = arguments?.getSerializable(SOCIAL_NETWORK_AUTH) as SocialNetworkAuth
        viewModel.setSocialNetworkAuth(socialNetworkAuth)

        requireView().findViewById<WebView>(R.id.webViewAuthWebView).apply {
            settings.apply {
                javaScriptEnabled = true
            }

            webViewClient = object : WebViewClient() {
                // Every navigation is loaded inside this same WebView. Returning true tells the
                // WebView that the request has been handled here.
                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    view?.loadUrl(url)
                    return true
                }

                override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
                    super.doUpdateVisitedHistory(view, url, isReload)
                    // Reports the WebView's current url, which may be null, on each history
                    // update.
                    viewModel.onUrlChanged(view?.url)
                }
            }
        }

        observeNonNull(viewModel.state, viewLifecycleOwner) { state ->
            requireView().findViewById<WebView>(R.id.webViewAuthWebView).apply {
                if (state.shouldLoadUrl) {
                    loadUrl(state.socialNetworkAuth.url)
                }
                // Visibility is exclusive: while isLoading is true the progress bar is visible and
                // the WebView is gone, and the reverse otherwise.
                visibility = if (!state.isLoading)
                    View.VISIBLE
                else
                    View.GONE
            }
            requireView().findViewById<ProgressBar>(R.id.progressBarAuthWebView).apply {
                visibility = if (state.isLoading)
                    View.VISIBLE
                else
                    View.GONE
            }
            // On an error, the progress bar is hidden and the message is shown. Cookies are
            // cleared from the shared CookieManager, so a later login page starts without them,
            // and then the activity finishes.
            if (!TextUtils.isEmpty(state.errorMessage)) {
                requireView().findViewById<ProgressBar>(R.id.progressBarAuthWebView).visibility =
                    View.GONE
                requireView().findViewById<TextView>(R.id.textViewAuthWebView).text =
                    state.errorMessage
                clearCookies()
                requireActivity().finish()
            }
        }
    }

    private fun clearCookies() {
        // API 21 and later use the asynchronous removeAllCookies with an empty callback. Older
        // devices use the synchronous removeAllCookie.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().removeAllCookies { }
        } else CookieManager.getInstance().removeAllCookie()
    }

    private class AuthWebViewModelFactory(
        private val viewModelClass: Class<*>,
        private val fragment: Fragment
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only the class given at construction is accepted; any other class throws.
            if (modelClass != viewModelClass) {
                throw IllegalArgumentException("Unexpected argument: $modelClass")
            }
            return AppComponent.Companion.getAppComponent().authWebViewModel() as T
        }
    }


    companion object {

        private const val SOCIAL_NETWORK_AUTH = "AuthWeb"

        /**
         * Stores the auth under SOCIAL_NETWORK_AUTH, which is the key onViewCreated reads back.
         */
        fun newInstance(socialNetworkAuth: SocialNetworkAuth): AuthWebFragment {
            val fragment = AuthWebFragment()
            val args = Bundle()
            args.putSerializable(SOCIAL_NETWORK_AUTH, socialNetworkAuth)
            fragment.arguments = args
            return fragment
        }
    }
}
