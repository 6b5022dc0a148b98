/*
 * Shows a web page under a titled toolbar. newInstance packs the title and URL into arguments,
 * onCreate injects dependencies, and onViewCreated sets up the WebView, adds a session cookie for
 * certain host apps, then loads the URL. The inner WebLinkClient switches the fragment between its
 * loading, content and error states from page events, and it keeps navigation inside the same
 * WebView. The WebView's resume, pause and destroy calls follow the fragment's lifecycle.
 */
package ru.rambler.popcorn.sdk.presentation.screens.weblink;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;

import ru.rambler.buyticket.utils.IconTint;
import ru.rambler.kassa.DebugFlags;
import ru.rambler.kassa.sdk.ui.SessionController;
import ru.rambler.kassa.ui.base.StateViewFragment;
import ru.rambler.popcorn.sdk.AppComponent;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.data.model.theme.ColorSchemeExtra;
import ru.rambler.popcorn.sdk.data.model.theme.ThemeColors;
import ru.rambler.popcorn.sdk.di.SdkComponentHolder;
import ru.rambler.popcorn.sdk.presentation.screens.main.ToolbarHost;

public class WebLinkFragment extends StateViewFragment implements AppComponent.CardScheduleListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;

    @BindView(R.id.content)
    WebView webView;

    SessionController sessionHolder;
    AppComponent appComponent;

    /**
     * Both strings travel under the keys TITLE_ARG and LINK_ARG, which onViewCreated reads back.
     */
    public static WebLinkFragment newInstance(final String titleScreen, final String pageUrl) {
        final Bundle bundle = new Bundle();
        bundle.putString("TITLE_ARG", titleScreen);
        bundle.putString("LINK_ARG", pageUrl);
        final WebLinkFragment webLinkFragment = new WebLinkFragment();
        webLinkFragment.setArguments(bundle);
        return webLinkFragment;
    }

    @NonNull
    @Override
    public WebLinkPresenter createPresenter() {
        return SdkComponentHolder.getComponent().getWebLinkPresenter();
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before onViewCreated, which dereferences appComponent and sessionHolder.
        SdkComponentHolder.getComponent().injectWebLinkFragment(this);
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_weblink, container, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come first, because toolbar, appBarLayout and webView stay null until
        // ButterKnife assigns them; the cast that follows also requires the host activity to
        // implement ToolbarHost, or it throws ClassCastException.
        ButterKnife.bind(this, view);

        ((ToolbarHost) getActivity()).setupToolbar(appBarLayout);

        final WebSettings webSettings = webView.getSettings();
        // JavaScript is on and the page opens zoomed out to fit its wide viewport; pinch zoom
        // works, but the on-screen zoom buttons are hidden.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);

        // The client is installed and cookies are set before loadUrl, so the first request already
        // carries the rsid cookie and its page events reach WebLinkClient.
        webView.setWebViewClient(new WebLinkClient());
        applyCookies(getArguments().getString("LINK_ARG"));
        webView.loadUrl(getArguments().getString("LINK_ARG"));

        toolbar.setTitle(getArguments().getString("TITLE_ARG"));
        IconTint.tintNavigationIcon(toolbar,
                getResources().getColor(R.color.toolbar_navigation_icon_color));

        appComponent.addListener(this);
    }

    @Override
    public void onResume() {
        // The WebView is resumed and paused together with the fragment, so the page stops and
        // restarts its work along with it.
        webView.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        webView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The WebView is destroyed with the view and must not be touched after this point.
        webView.destroy();
        super.onDestroyView();
    }

    @Override
    public void applyTheme(ThemeColors themeColors, ColorSchemeExtra colorSchemeExtra) {
        // Only the toolbar background and title colours follow the theme; colorSchemeExtra is not
        // read.
        toolbar.setBackgroundColor(themeColors.getToolbarColor());
        toolbar.setTitleTextColor(themeColors.getToolbarTextColor());
    }

    /**
     * An rsid cookie is set for the URL only when the package is one of the two listed names and
     * the session's rsid is non-empty; otherwise no cookie is touched. For example, an rsid of abc
     * yields the cookie string rsid=abc.
     */
    private void applyCookies(String url) {
        String appPackage = getActivity().getPackageName();
        if ((TextUtils.equals(appPackage, "ru.rambler.kinoteatrru")
                || TextUtils.equals(appPackage, "ru.rambler.kinoteatrru.dev"))
                && !TextUtils.isEmpty(sessionHolder.getAuthBundleRsid())) {

            CookieManager.getInstance().setAcceptCookie(true);
            // setAcceptThirdPartyCookies exists only from API 21, so older devices skip this call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
            }
            String coockie = "rsid=" + sessionHolder.getAuthBundleRsid();

            CookieManager.getInstance().setCookie(url, coockie);
        }
    }

    private class WebLinkClient extends WebViewClient {
        @Override
        public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Each page start, including followed links, puts the fragment back into its loading
            // state.
            showLoading();
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Debug builds accept any certificate error; other builds cancel the load and show the
            // error state.
            if (DebugFlags.isDebug()) {
                handler.proceed();
            } else {
                handler.cancel();
                showError(new Exception());
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
            // Every link loads in this same WebView; returning true tells the WebView that this
            // call has already handled the load.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(final WebView view, final String url) {
            showContent();
        }
    }
}
