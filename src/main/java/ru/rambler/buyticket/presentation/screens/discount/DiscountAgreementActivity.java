/*
 * Shows a discount campaign's agreement text in a full-screen web view. Callers build the launch
 * intent with AgreementLauncher.newIntent, which stores the HTML under the "discountDescription"
 * extra. onCreate reads that same extra back and loads it as inline HTML. The toolbar's back arrow
 * is tinted and finishes the activity.
 */
package ru.rambler.buyticket.presentation.screens.discount;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ru.rambler.buyticket.R;
import ru.rambler.kassa.ui.base.BaseActivity;

public final class DiscountAgreementActivity extends BaseActivity {
  /**
   * Shared launcher instance. The public constructor ignores its marker argument and only
   * delegates to the private one, so passing null is expected.
   */
  public static final AgreementLauncher Companion = new AgreementLauncher(null);
  /**
   * Assigned in onCreate from the R.id.content view. Every later read checks that it is set and
   * throws otherwise.
   */
  public WebView webView;

  public static final class AgreementLauncher {
    private AgreementLauncher() {
    }

    public AgreementLauncher(DefaultConstructorMarker marker) {
      this();
    }

    /**
     * The context is checked and must be non-null. str is not checked and is stored exactly as
     * given, null included.
     */
    public final Intent newIntent(Context context, String str) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      Intent intent = new Intent(context, (Class<?>) DiscountAgreementActivity.class);
      // The key must match the one read in onCreate. With any other key, getStringExtra there
      // returns null.
      intent.putExtra("discountDescription", str);
      return intent;
    }
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setContentView(R.layout.ticket_discount_agreement_webview);
    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    ActionBar supportActionBar = getSupportActionBar();
    // getSupportActionBar is queried before setSupportActionBar runs below, so it may be null
    // here, and then the up-arrow setting is skipped.
    if (supportActionBar != null) {
      supportActionBar.setDisplayHomeAsUpEnabled(true);
    }
    Intrinsics.checkExpressionValueIsNotNull((Object) toolbar, "toolbar");
    Drawable navigationIcon = toolbar.getNavigationIcon();
    // The layout's toolbar must already carry a navigation icon. Without one this throws a
    // NullPointerException before any tinting happens.
    if (navigationIcon == null) {
      Intrinsics.throwNpe();
    }
    // SRC_ATOP keeps the icon's shape and paints it in the back-button colour resource.
    navigationIcon.setColorFilter(getResources().getColor(R.color.discount_ticket_toolbar_back_button_color), PorterDuff.Mode.SRC_ATOP);
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override // android.view.View.OnClickListener
      public final void onClick(View view) {
        DiscountAgreementActivity.this.finish();
      }
    });
    // The toolbar becomes the action bar only after its tint and click listener are in place.
    setSupportActionBar(toolbar);
    View findViewById = findViewById(R.id.content);
    Intrinsics.checkExpressionValueIsNotNull((Object) findViewById, "findViewById(R.id.content)");
    this.webView = (WebView) findViewById;
    WebView webView = this.webView;
    if (webView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("webView");
    }
    WebSettings settings = webView.getSettings();
    Intrinsics.checkExpressionValueIsNotNull((Object) settings, "webView.settings");
    // JavaScript and DOM storage are enabled so that scripts inside the supplied HTML can run.
    // Overview mode zooms out to fit the page width.
    settings.setJavaScriptEnabled(true);
    WebView webView2 = this.webView;
    if (webView2 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("webView");
    }
    WebSettings settings2 = webView2.getSettings();
    Intrinsics.checkExpressionValueIsNotNull((Object) settings2, "webView.settings");
    settings2.setLoadWithOverviewMode(true);
    WebView webView3 = this.webView;
    if (webView3 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("webView");
    }
    WebSettings settings3 = webView3.getSettings();
    Intrinsics.checkExpressionValueIsNotNull((Object) settings3, "webView.settings");
    settings3.setDomStorageEnabled(true);
    WebView webView4 = this.webView;
    if (webView4 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("webView");
    }
    webView4.setWebViewClient(new DiscountAgreementWebViewClient());
    WebView webView5 = this.webView;
    if (webView5 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("webView");
    }
    // loadData takes the HTML string itself, not a URL. The MIME type names the UTF-8 charset so
    // that non-ASCII text renders correctly.
    webView5.loadData(getIntent().getStringExtra("discountDescription"), "text/html; charset=utf-8", "UTF-8");
  }
}
