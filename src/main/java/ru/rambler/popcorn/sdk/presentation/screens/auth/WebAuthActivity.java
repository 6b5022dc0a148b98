/*
 * Hosts the web sign-in page in a WebView and drives it through AuthFlowPresenter. onCreate binds
 * views, injects authManager and builds the sign-in URL by appending the deep-link scheme as a
 * redirect_to_scheme parameter. It then either restores the saved WebView state or loads that URL.
 * Each history update in the WebView goes to the presenter, which answers through the AuthFlowView
 * callbacks: finishing on success, starting registration, reloading on a generic error or showing
 * the contact-choice dialog. The dialog's selection returns through onContactsSelected to
 * updateUserInfo.
 */
package ru.rambler.popcorn.sdk.presentation.screens.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.inject.Inject;

import ru.rambler.buyticket.utils.IconTint;
import ru.rambler.id.client.activity.AuthGoogleNetworkActivity;
import ru.rambler.kassa.sdk.ui.CommonUtils;
import ru.rambler.kassa.ui.base.BasePresenter;
import ru.rambler.kassa.ui.base.BasePresenterActivity;
import ru.rambler.popcorn.sdk.AppComponent;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.data.model.theme.ColorSchemeExtra;
import ru.rambler.popcorn.sdk.data.model.theme.ThemeColors;
import ru.rambler.popcorn.sdk.di.SdkComponentHolder;

public class WebAuthActivity
    extends BasePresenterActivity
    implements AppComponent.CardScheduleListener, ContactsChoiceDialogFragment.OnContactsSelectedListener, AuthFlowView {

  @BindView(R.id.toolbar)
  Toolbar toolbar;

  @BindView(R.id.web_view)
  WebView webView;

  @BindView(R.id.progress_bar_auth)
  ProgressBar progressBar;

  @Inject
  AppComponent authManager;

  private String authUrl;

  @Override
  protected BasePresenter createPresenter() {
    return createAuthPresenter();
  }

  protected AuthFlowPresenter createAuthPresenter() {
    return SdkComponentHolder.getComponent().getAuthFlowPresenter();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_auth_web);
    // Views must be bound before setupWebView and the toolbar calls below, and injection must come
    // before authManager is used.
    ButterKnife.bind(this);
    SdkComponentHolder.getComponent().injectWebAuthActivity(this);
    setSupportActionBar(toolbar);

    setupHomeButton();

    setupWebView();

    String scheme;
    try {
      // The scheme is URL-encoded as UTF-8 for use as a query value. If encoding throws, the raw
      // string is used instead.
      scheme = URLEncoder.encode(getString(R.string.rambler_id_deep_link_scheme), StandardCharsets.UTF_8.name());
    } catch (final Throwable t) {
      scheme = getString(R.string.rambler_id_deep_link_scheme);
    }
    // This piece begins with &, because it is appended directly to the configured URL string as a
    // further query parameter.
    final String schemeParam = String.format("&redirect_to_scheme=%s", scheme);
    this.authUrl = getString(R.string.rambler_id_url) + schemeParam;
    // On recreation the WebView restores its own history instead of starting the flow again.
    if (savedInstanceState != null) {
      webView.restoreState(savedInstanceState);
    } else {
      webView.loadUrl(this.authUrl);
    }
    IconTint.tintNavigationIcon(toolbar, getResources().getColor(R.color.toolbar_navigation_icon_color));

    authManager.addListener(this);
  }

  private void setupWebView() {
    webView.getSettings().setJavaScriptEnabled(true);
    webView.setWebViewClient(new WebViewClient() {
      @Override
      public void doUpdateVisitedHistory(final WebView view, final String url, final boolean isReload) {
        // The presenter gets the view's current URL together with the raw, unencoded scheme, and
        // it runs on every history update.
        super.doUpdateVisitedHistory(view, url, isReload);
        ((AuthFlowPresenter) WebAuthActivity.this.getPresenter()).handleLink(WebAuthActivity.this, view.getUrl(),
                                  WebAuthActivity.this.getString(R.string.rambler_id_deep_link_scheme));
      }
    });
  }

  @Override
  protected void onSaveInstanceState(final Bundle outState) {
    super.onSaveInstanceState(outState);
    // This saved state is what restoreState reads in onCreate.
    webView.saveState(outState);
  }

  @Override
  public void showSuccess() {
    finish();
  }

  @Override
  public void showRegistration() {
    // The result comes back through onActivityResult under the same request code.
    startActivityForResult(AuthGoogleNetworkActivity.createIntent(this), 176);
  }

  @Override
  public void showCodeEntry() {
    // Only stops the page from loading; the WebView stays as it is.
    webView.stopLoading();
  }

  @Override
  public void showNetworkError() {
    CommonUtils.showConnectionInfoDialog(this);
  }

  @Override
  public void showGenericError() {
    // A generic error restarts the flow from the same sign-in URL built in onCreate.
    webView.loadUrl(this.authUrl);
  }

  @Override
  public void showConflicts(List<String> phones, List<String> emails) {
    ContactsChoiceDialogFragment.newInstance(phones, emails)
        .show(getSupportFragmentManager(), ContactsChoiceDialogFragment.TAG);
  }

  @Override
  public void setLoading(final boolean show) {
    // Exactly one of the page and the progress bar is visible at a time.
    if (show) {
      webView.setVisibility(View.GONE);
      progressBar.setVisibility(View.VISIBLE);
    } else {
      webView.setVisibility(View.VISIBLE);
      progressBar.setVisibility(View.GONE);
    }
  }

  @Override
  protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only the registration request code reaches the presenter; other codes go only to the
    // superclass.
    if (requestCode == 176) {
      ((AuthFlowPresenter) getPresenter()).handleResult(resultCode, data);
    }
  }

  public static void launch(final Activity context) {
    final Intent intent = new Intent(context, WebAuthActivity.class);
    // The caller receives the outcome in its own onActivityResult under request code 1000.
    context.startActivityForResult(intent, 1000);
  }

  @Override
  public void applyTheme(final ThemeColors themeColors, final ColorSchemeExtra extra) {
    // Only the toolbar takes theme colours; the extra scheme data is not read.
    toolbar.setBackgroundColor(themeColors.getToolbarColor());
    toolbar.setTitleTextColor(themeColors.getToolbarTextColor());
  }

  @Override
  public void onContactsSelected(final String phone, final String email) {
    ((AuthFlowPresenter) getPresenter()).updateUserInfo(phone, email);
  }
}
