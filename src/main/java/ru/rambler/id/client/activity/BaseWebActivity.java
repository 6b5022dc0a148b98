/*
 * Base for screens that run a web login page. It builds a JavaScript-enabled WebView inside the
 * container layout and routes its page events to a WebAuthClient wrapping the subclass's
 * getCallback. On a fresh start it loads the subclass's getUrl.
 */
package ru.rambler.id.client.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import ru.rambler.id.R;
import ru.rambler.id.lib.WebAuthClient;
import ru.rambler.id.lib.WebAuthClient.WebAuthCallback;

public abstract class BaseWebActivity extends AppCompatActivity {

  private WebView webView;

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_webview);

    final ViewGroup container = (ViewGroup) findViewById(R.id.container);
    webView = new WebView(this);

    webView.setWebChromeClient(new WebChromeClient());

    // getCallback here and getUrl below are called during onCreate, so subclasses must have their
    // data ready before calling super.onCreate.
    webView.setWebViewClient(new WebAuthClient(getCallback()));

    final WebSettings webSettings = webView.getSettings();
    webSettings.setJavaScriptEnabled(true);

    container.addView(webView);
    if (savedInstanceState == null) {
      webView.loadUrl(getUrl());
    } else {
      // After recreation the page history saved in onSaveInstanceState is restored instead of
      // reloading the start URL.
      webView.restoreState(savedInstanceState);
    }
  }

  @Override
  protected void onSaveInstanceState(final Bundle outState) {
    super.onSaveInstanceState(outState);
    webView.saveState(outState);
  }

  @Override
  protected void onDestroy() {
    webView.destroy();
    super.onDestroy();
    webView = null;
  }


  @Override
  public void onBackPressed() {
    setResult(RESULT_CANCELED, new Intent());
    finish();
  }

  protected abstract String getUrl();

  protected abstract WebAuthCallback getCallback();
}
